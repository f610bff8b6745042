package app.util;

import android.content.Context;

/**
 * Converts dp to pixels with the screen's density, and gives the layout units that views size
 * themselves in.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive dp: 3dp at density
        // 1.5 is 4.5 + 0.5, giving 5. Negative dp rounds toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp2px, dpToPx, dipToPx and dipToPxInt all give exactly what dip2px gives.
     */
    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPxInt(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The unit that labels are measured in: 2dp. */
    public static int getBaseUnit(Context context) {
        return dip2px(context, 2);
    }

    public static int getHorizontalUnit(Context context) {
        // The same as the base unit: 2dp.
        return getBaseUnit(context);
    }

    public static int getHorizontalSpacing(Context context) {
        return dip2px(context, 16);
    }

    public static int getVerticalSpacing(Context context) {
        return dip2px(context, 4);
    }

    /** Height of the shelf's top view without its rows. */
    public static int getBaseHeight(Context context) {
        return dip2px(context, 40);
    }

    public static int getRowHeight(Context context) {
        return dip2px(context, 20);
    }
}
