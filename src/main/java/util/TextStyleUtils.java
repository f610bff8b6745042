package util;

import android.widget.TextView;

/**
 * Sets a text view's text in a given colour.
 */
public class TextStyleUtils {

    public static void setTextWithColor(TextView textView, String text, int color) {
        textView.setText(text);
        // color is a colour value, not a resource id.
        textView.setTextColor(color);
    }
}
