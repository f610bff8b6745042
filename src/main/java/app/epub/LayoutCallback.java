/*
 * Every hook here has an empty body, the constructor ignores its ReaderContext, getCurrentChapter
 * returns null and getPriority returns 1 whatever entry and context it is given.
 */
package app.epub;

import listener.LayoutContext;
import app.model3.BookEntry;
import app.model3.CharLine;
import reader.popup.ReaderContext;

public class LayoutCallback {
    /**
     * Starts at 1 and getMode reads it back; nothing in this class changes it.
     */
    public int mode = 1;

    public LayoutCallback(ReaderContext readerContext) {
    }

    public void onInfo(String key, String value) {
    }

    public void onPageChanged(int page) {
    }

    public void onChapterStart(CharLine chapter) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onTitle(String title) {
    }

    public void onClose() {
    }


    public void onReset() {
    }

    public CharLine getCurrentChapter() {
        return null;
    }

    public int getPriority(BookEntry entry, LayoutContext layoutContext) {
        return 1;
    }
    public int getMode() {
        return this.mode;
    }
}
