package app.util;

import android.graphics.Color;

/**
 * Colours and pictures that pages draw over or under their content.
 */
public class BitmapUtils {

    /**
     * The eye-care filter: a warm amber with the given opacity (0 to 255).
     */
    public static int maskColor(int alpha) {
        return Color.argb(alpha, 255, 160, 0);
    }
}
