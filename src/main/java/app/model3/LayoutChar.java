/*
 * Models one laid-out character, image or control element on a page. kind selects how it is
 * measured, turned back into text and hit-tested; codeUnit, plus lowSurrogate for kind 5, holds
 * its text, and x, width and y give its horizontal extent. measure fills width and height from a
 * Paint and the PageRenderer singleton. The factory methods build the kind 11 and kind 12 elements
 * that appendTo and isVisible skip, and the touch tests compare a point with the stored geometry.
 */
package app.model3;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.reader.css.PageRenderer;

public class LayoutChar {

    public float clipLeft;
    public float clipRight;
    /**
     * Second half of a surrogate pair; read only when kind is 5.
     */
    public char lowSurrogate;
    public char codeUnit;
    public byte kind;
    public long timestamp;
    public float width;
    public float height;
    public float x;
    public float y;
    public boolean hasBreak;

    public LayoutChar(char ch) {
        this.codeUnit = ch;
    }

    //创建占位元素，宽度为视图宽度
    public static LayoutChar createPlaceholder(int height, long timestamp) {
        // The width is read from the renderer when the placeholder is made, so a placeholder built
        // before a resize keeps the old view width.
        PageRenderer paint = PageRenderer.getInstance();
        LayoutChar placeholder = new LayoutChar((char) 0xF001);
        placeholder.kind = 12;//占位类型
        placeholder.timestamp = timestamp;
        placeholder.width=paint.getViewWidth();
        placeholder.height=height;
        placeholder.x=0;
        placeholder.y=0;
        return placeholder;
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    public static void normalizeKind(LayoutChar lc) {
        // Maps kind 0 to 4 and kind 2 to 1, leaving every other kind and a null argument
        // untouched.
        if (lc == null) return;

        if (lc.kind == 0) {
            lc.kind = 4;
        } else if (lc.kind == 2) {
            lc.kind = 1;
        }
    }

    public static LayoutChar createLineBreak(int kind) {
        // The argument becomes the stored character, while the kind is always 11, so appendTo and
        // isVisible skip the element.
        LayoutChar lineBreak = new LayoutChar((char) kind);
        lineBreak.kind = 11;
        return lineBreak;
    }

    public static boolean isSurrogatePair(char high, char low) {
        return Character.isHighSurrogate(high) && Character.isLowSurrogate(low);
    }

    public static boolean isCasedLetter(char c) {
        return Character.isLowerCase(c) || Character.isUpperCase(c);
    }

    public boolean isMarker() {
        return kind == 8 || kind == 9;
    }

    public boolean isSeparatorKind() {
        return kind == 7;
    }

    public void setBitmap(Bitmap image) {
        // A null bitmap resets the size to zero.
        if (image != null) {
            this.width = image.getWidth();
            this.height = image.getHeight();
        } else {
            this.width = 0;
            this.height = 0;
        }
    }

    public boolean isBreakable() {
        // Kinds 6 and 7; measure gives these zero width.
        return kind == 7 || kind == 6;
    }

    public int getCodePoint() {
        // Kind 5 joins the pair into one code point, e.g. 0xD83D and 0xDE00 give 0x1F600; other
        // kinds return codeUnit as is.
        if (kind == 5) {
            return Character.toCodePoint(codeUnit, lowSurrogate);
        }
        return codeUnit;
    }

    /**
     * Adds y to the right edge; measure and the layout store the letter spacing in y, which
     * justification widens.
     */
    public float getExtent() {
        return x + width + y;
    }

    public char[] toChars() {
        // Kind 3 yields the character followed by a hyphen, kind 5 both surrogates, and every
        // other kind one char. Unlike this, appendTo never adds the hyphen and drops kinds 11 and
        // 12.
        if (kind == 3) {
            return new char[]{codeUnit, '-'};
        } else if (kind == 5) {
            return new char[]{codeUnit, lowSurrogate};
        }
        return new char[]{codeUnit};
    }

    public float getRight() {
        return x + width;
    }

    public void setPosition(float left, float top) {
        this.x = left;
        this.y = top;
    }

    public void setSize(float w, float h) {
        this.width = w;
        this.height = h;
    }

    public boolean containsPoint(int touchX, int touchY) {
        // Only the horizontal span from x up to but excluding getExtent is tested; touchY is not
        // read.
        if (touchX >= this.x && touchX < this.getExtent()) {
            return true;
        }
        return false;
    }

    public boolean isPunctuation() {
        // Checks the single codeUnit against a fixed set of ASCII and full-width marks; the low
        // surrogate of kind 5 is not checked.
        return ",.!?:;，。！？：；、”》".contains(String.valueOf(codeUnit));
    }

    /**
     * 检查当前元素是否可见
     * 排除类型11和占位类型12
     */
    public boolean isVisible() {
        return kind != 11 &&
                kind != 12;   // 占位
    }

    /**
     * 检查当前元素是否是文本元素
     * 类型0、1、2、4为文本
     */
    public boolean isTextKind() {
        switch (kind){
            case 0:
            case 1:
            case 2:
            case 4:
                return true;
            default:
                return false;
        }
    }

    public boolean isBefore(int touchX, int touchY) {
        // True when touchY lies below clipLeft, or between clipLeft and clipRight inclusive with
        // touchX left of x.
        if (touchY < this.clipLeft|| (touchY >= this.clipLeft && touchY <= this.clipRight && touchX < this.x)) {
            return true;
        }
        return false;
    }

    public void appendTo(StringBuilder sb) {
        // Kind 5 appends both surrogates so the pair stays intact in the built text.
        switch (kind) {
            case 12:
            case 11:
                break;
            default:
                sb.append(codeUnit);
                if (kind == 5) {
                    sb.append(lowSurrogate);
                }
        }
    }

    /**
     * Breakable kinds and kind 8 take no width; kind 5 measures its surrogate pair and other
     * kinds measure only codeUnit.
     */
    public void measure(Paint paint) {
        // Zero-width kinds also clear y, so getExtent equals x for them.
        if (isBreakable() || kind == 8) {
            width = 0;
            y = 0;
        } else {
            char[] chars = kind == 5 ? new char[]{codeUnit, lowSurrogate} : new char[]{codeUnit};
            width = paint.measureText(chars, 0, chars.length);
            PageRenderer pm = PageRenderer.getInstance();
            y = pm.getMarginTop();
        }

        // Height comes from the font for every kind, zero-width ones included: descent minus the
        // negative ascent gives the full line height.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        height = metrics.descent - metrics.ascent;
    }

}
