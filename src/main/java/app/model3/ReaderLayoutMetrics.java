/*
 * Computes the reader's page margins, header height, status-bar paddings, line sizes and fixed
 * colors in pixels for a view of the given width and height. Every dp value goes through
 * DensityUtil. On a device with a notch, the constructor enlarges the paddings in landscape, or
 * shifts the header and margins in portrait.
 */
package app.model3;

import android.content.Context;

import app.util.DensityUtil;
import app.util3.ScreenBarUtil;

public class ReaderLayoutMetrics {
    public final int marginSmall;
    public final int marginMedium;

    public int lineGap;
    public int topMargin;

    public int bottomMargin;
    public final int chapterTopMargin;
    public final int chapterBottomMargin;

    public int headerHeight;

    public int maxLineHeight;

    public int statusBarPaddingPortrait;

    public int statusBarPaddingLandscape;
    public boolean hasNotchInset;

    public final int strokeWidth;
    public final int dividerHeight;
    public final int iconSize;
    public final int iconMargin;
    public final int hairlineWidth;
    public final int borderWidth;

    public final int textColor;
    public final int overlayColor;

    public final int backgroundColor;

    /**
     * width and height are read only to tell landscape, where width exceeds height, from portrait.
     */
    public ReaderLayoutMetrics(Context context, int width, int height) {
        marginSmall = DensityUtil.dpToPx(context, 12.0f);
        marginMedium = DensityUtil.dpToPx(context, 13.0f);
        lineGap = DensityUtil.dpToPx(context, 1.5f);
        topMargin = DensityUtil.dpToPx(context, 20.0f);
        bottomMargin = DensityUtil.dpToPx(context, 10.0f);

        chapterTopMargin = DensityUtil.dpToPx(context, 40.0f);
        chapterBottomMargin = DensityUtil.dpToPx(context, 40.0f);

        headerHeight = DensityUtil.dpToPx(context, 30.0f);
        maxLineHeight = DensityUtil.dpToPx(context, 40.0f);


        statusBarPaddingPortrait = DensityUtil.dpToPx(context, 16.0f);
        statusBarPaddingLandscape = DensityUtil.dpToPx(context, 16.0f);

        // In landscape both status-bar paddings are raised to at least the status bar height, and
        // the header and margins stay unchanged.
        if (ScreenBarUtil.hasNotch(context)) {
            int statusBarHeight = ScreenBarUtil.getStatusBarHeight(context);
            boolean isLandscape = width > height;
            if (isLandscape) {
                statusBarPaddingPortrait = Math.max(statusBarPaddingPortrait, statusBarHeight);
                statusBarPaddingLandscape = Math.max(statusBarPaddingLandscape, statusBarHeight);
            } else {
                // Only this portrait branch sets hasNotchInset. topMargin is replaced by the
                // status bar height rather than added to it, and bottomMargin follows the enlarged
                // maxLineHeight: with maxLineHeight 120 px and a 96 px status bar, maxLineHeight
                // stays 120 and bottomMargin becomes 40.
                hasNotchInset = true;
                headerHeight += statusBarHeight;
                maxLineHeight = Math.max(maxLineHeight, statusBarHeight);
                topMargin = statusBarHeight;
                bottomMargin = (int) (maxLineHeight / 3.0f);
            }
        }
        strokeWidth = DensityUtil.dpToPx(context, 1.0f);
        dividerHeight = DensityUtil.dpToPx(context, 20.0f);
        iconSize = DensityUtil.dpToPx(context, 9.0f);
        iconMargin = DensityUtil.dpToPx(context, 5.0f);
        hairlineWidth = DensityUtil.dpToPx(context, 0.5f);
        borderWidth = DensityUtil.dpToPx(context, 1.0f);
        // Packed ARGB ints, the same for every theme and screen.
        textColor = 0x500058BF;
        overlayColor = 0xFF1379D6;
        backgroundColor = 0xFF3EB0FF;
    }
}
