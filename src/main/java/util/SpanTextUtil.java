package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import app.image.AppGlobals;

/**
 * Colours a part of a text.
 */
public class SpanTextUtil {

    /** The text, with the first place where part stands in the colour of colorRes. */
    public static SpannableString getColoredText(String text, String part, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        // A null or empty part colours nothing, and only the first match is coloured; text itself
        // must not be null.
        int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
        if (start >= 0) {
            // colorRes is resolved against AppGlobals' context, which must be set first.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppGlobals.getAppContext(), colorRes)),
                    start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
