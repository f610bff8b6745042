package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Colours the searched words where they stand in a view's text.
 */
public class KeywordHighlighter {

    /**
     * Each occurrence of keyword in the text the view shows, in any case, takes the colour.
     */
    public static void highlight(TextView view, String keyword, int color) {
        CharSequence text = view.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return;
        }
        String lower = text.toString().toLowerCase();
        String key = keyword.toLowerCase();
        SpannableString spannable = new SpannableString(text);
        for (int start = lower.indexOf(key); start >= 0; start = lower.indexOf(key, start + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }
}
