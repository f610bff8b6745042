/*
 * Groups the laid-out characters of one line with the id and title of its chapter, handing
 * elements back as LayoutChar.
 */
package app.model3;

import java.util.ArrayList;

import app.util3.ThrowableUtil;

public class CharLine {
    public String chapterId;
    public String chapterTitle;
    /**
     * Raw list; both getters cast each element to LayoutChar.
     */
    public ArrayList chars;

    public CharLine(String chapterId, String chapterTitle, ArrayList chars) {
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.chars = chars;
    }

    public LayoutChar getLast() {
        try {
            // On an empty list the get throws, so the catch logs it and returns null; a
            // non-LayoutChar element ends the same way.
            return (LayoutChar) this.chars.get(this.chars.size() - 1);
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
            return null;
        }
    }

    public LayoutChar getChar(int index) {
        // Indexes outside 0..size-1 return null without logging; the catch below only covers a
        // failed cast.
        if (index < 0 || index >= this.chars.size()) {
            return null;
        }
        try {
            return (LayoutChar) this.chars.get(index);
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
            return null;
        }
    }
}
