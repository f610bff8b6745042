package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Colours each place where a keyword stands in a view's text (letter case aside), as the search
 * results show what matched.
 */
public final class KeywordHighlighter {

    public static void highlight(TextView view, String keyword, int color) {
        CharSequence text = view == null ? null : view.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return;
        }
        // Lower-case copies are used only for finding; the spans go on the original text.
        // Locale.ROOT keeps locale rules, such as Turkish dotted i, out of the match.
        String lower = text.toString().toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        SpannableString spannable = new SpannableString(text);
        boolean found = false;
        // The next search starts after the whole match, so overlapping matches are coloured once:
        // "aa" in "aaa" only at 0.
        for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        // The view's text is replaced only when something matched.
        if (found) {
            view.setText(spannable);
        }
    }

    private KeywordHighlighter() {
    }
}
