/*
 * Builds a GradientDrawable filled with a color whose corner radius equals the given width; a
 * negative width returns an unstyled drawable.
 */
package app.util;

import android.graphics.drawable.GradientDrawable;

public abstract class DrawableUtils {

    public static GradientDrawable createRoundDrawable(int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        if (strokeWidth < 0) {
            return drawable;
        }
        drawable.setCornerRadius(strokeWidth);
        drawable.setColor(strokeColor);
        return drawable;
    }
}
