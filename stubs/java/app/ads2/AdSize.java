package app.ads2;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's AdSize: a size in dp, -1 wide for the full width, -2
 * high for an automatic height.
 */
public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;
    public final String name;
    public boolean anchored;
    public int anchoredMaxHeight;
    public boolean fixed;
    public int fixedHeight;

    public AdSize(int width, int height) {
        this(width, height, width + "x" + height);
    }

    public AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return width == FULL_WIDTH ? context.getResources().getDisplayMetrics().widthPixels
                : Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        int dp = isAutoHeight() && !anchored && !fixed ? getMaxAutoHeight() : getMaxHeight();
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public boolean isFullWidth() {
        return width == FULL_WIDTH;
    }

    public boolean isAutoHeight() {
        return height == AUTO_HEIGHT;
    }

    public boolean isFluid() {
        return width == -3 && height == -4;
    }

    public int getMaxHeight() {
        return anchored ? anchoredMaxHeight : fixed ? fixedHeight : height;
    }

    /**
     * Always 90 dp here; the SDK picks an automatic height from the screen's height.
     */
    public int getMaxAutoHeight() {
        return isAutoHeight() ? 90 : height;
    }

    public void setAnchored(boolean anchored) {
        this.anchored = anchored;
    }

    public void setAnchoredMaxHeight(int maxHeight) {
        anchoredMaxHeight = maxHeight;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setFixedHeight(int height) {
        fixedHeight = height;
    }
}
