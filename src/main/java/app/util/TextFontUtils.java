/*
 * Applies or resets a cached bold typeface on text views, and derives a one-character index letter
 * for a name: a lowercase a–z letter, or # for anything else. getIndexLetter uses the first
 * character directly when it is ASCII. Other characters go through charToInitial and
 * bytesToInitial, and normalizeLetter maps either result to the final letter.
 */
package app.util;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.tormedex.lib.utils.ALog;

public abstract class TextFontUtils {
    public static Typeface typeface;

    public static final int[] gbCodeBoundaries = {};
    public static final char[] pinyinInitials = {};

    public static void applyChineseFont(TextView textView) {
        if (textView == null) {
            return;
        }
        // The typeface is created on first use and then kept in the static field for every later
        // view.
        if (typeface == null) {
            typeface = Typeface.create("HwChinese-medium", Typeface.BOLD);
        }
        textView.setTypeface(typeface);
    }

    /**
     * 获取拼音
     *
     * @param name 字符串
     * @return 拼音
     */
    public static String getIndexLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String nameTemp = name.replaceAll("", "").trim();
        if (TextUtils.isEmpty(nameTemp)) {
            return "";
        }

        char c = nameTemp.charAt(0);
        // Shifting right by 7 leaves zero only for characters below 128, so "Apple" gives a and "9
        // lives" gives #.
        if (c >> 7 == 0) {
            return normalizeLetter(String.valueOf(nameTemp.charAt(0)));
        } else {
            char py = charToInitial(c);
            return normalizeLetter(String.valueOf(py));
        }
    }

    public static void resetFont(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

    public static String normalizeLetter(String indexStr) {
        if (TextUtils.isEmpty(indexStr) || TextUtils.isEmpty(indexStr.trim())) {
            return String.valueOf('#');
        }
        Character str = indexStr.toLowerCase().charAt(0);
        if (str < 'a' || str > 'z') {
            str = '#';
        }
        return String.valueOf(str);
    }

    /**
     * 汉字转拼音首字母.
     *
     * @param ch 字符
     * @return 首字母
     */
    public static Character charToInitial(char ch) {
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("");
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return ' ';
        }
        // A positive first byte yields a space, which normalizeLetter then turns into #.
        return bytes[0] > 0 ? ' ' : bytesToInitial(bytes);
    }

    public static char bytesToInitial(byte[] arrayOfByte) {
        int i = 0;
        for (; i < arrayOfByte.length; i++) {
            // Each byte is shifted down by 160 in the caller's own array. The loop compares
            // against boundary entries 0 to 23 and initial entries 0 to 22, and returns - (later
            // normalized to #) when no interval holds the code.
            arrayOfByte[i] = ((byte) (arrayOfByte[i] - 160));
        }
        char temp = '-';
        // 由前两个字节算出编码区间，再查对应的首字母
        int code = arrayOfByte[0] * 100 + arrayOfByte[1];
        for (i = 0; i < 23; i++) {
            if ((code >= gbCodeBoundaries[i]) && (code < gbCodeBoundaries[(i + 1)])) {
                temp = pinyinInitials[i];
                break;
            }
        }
        return temp;
    }

}
