package app.search;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Converts text between the server's script and the one the app shows. The server writes
 * simplified Chinese; the app shows traditional unless the locale is simplified Chinese (zh_CN,
 * the test that chooses the "lan" field). Mode 0 turns server text into the shown script
 * (responses, and keywords that are matched against shown titles); mode 1 turns text the user typed
 * into the server's script. Other characters are left as they are, so converting twice changes
 * nothing more.
 */
public class SearchRequestBuilder {

    private static Transliterator toTraditional;
    private static Transliterator toSimplified;

    public static String decodeString(String text, int mode) {
        // Null and empty text come back unchanged, and no transliterator is built for them.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Mode 1 converts whatever the locale is; every other mode acts as 0.
        if (mode == 1) {
            return simplified().transliterate(text);
        }
        // Locale equality is exact, so only zh_CN skips this step; a locale with a script or
        // variant added still converts.
        if (Locale.SIMPLIFIED_CHINESE.equals(Locale.getDefault())) {
            return text;
        }
        return traditional().transliterate(text);
    }

    /**
     * Built lazily and then shared; the method is synchronized so that two threads never build two
     * instances.
     */
    private static synchronized Transliterator traditional() {
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional;
    }

    private static synchronized Transliterator simplified() {
        if (toSimplified == null) {
            toSimplified = Transliterator.getInstance("Hant-Hans");
        }
        return toSimplified;
    }
}
