/*
 * Static helpers that build AdSize values and forward flag and height queries to a given AdSize.
 * Most are one-line pass-throughs; the anchored and fixed factories create the size, then set a
 * flag and store the height a second time.
 */
package app.ads2;

public abstract class AdSizes {
    public static AdSize createNamedSize(int width, int height, String name) {
        return new AdSize(width, height, name);
    }

    public static int getMaxHeight(AdSize size) {
        return size.getMaxHeight();
    }

    public static int getMaxAutoHeight(AdSize size) {
        return size.getMaxAutoHeight();
    }

    public static boolean isFluid(AdSize size) {
        return size.isFluid();
    }

    public static boolean isAutoHeight(AdSize size) {
        return size.isAutoHeight();
    }

    public static boolean isFullWidth(AdSize size) {
        return size.isFullWidth();
    }

    /**
     * maxHeight serves both as the size's height and as its anchored max height.
     */
    public static AdSize createAnchoredSize(int width, int maxHeight) {
        AdSize size = new AdSize(width, maxHeight);
        size.setAnchored(true);
        size.setAnchoredMaxHeight(maxHeight);
        return size;
    }

    /**
     * height is used both for the size itself and for the stored fixed height.
     */
    public static AdSize createFixedSize(int width, int height) {
        AdSize size = new AdSize(width, height);
        size.setFixed(true);
        size.setFixedHeight(height);
        return size;
    }
}
