package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import app.image.AppGlobals;

/**
 * How this build of the app is set up (its channel, its page styles, its built-in book) and how
 * much room the screen gives.
 */
public final class TimeUtils {
    /** The page style of this build: "style1", with "style2" and "style3" its other looks. */
    private static final String STYLE = "style1";
    /** When this build was made; a new build shows as a change of version. */
    private static final long BUILD_TIME = 20261212L;

    private TimeUtils() {
    }

    public static String getChannelCode(Context context) {
        return ChannelUtils.getChannel(context);
    }

    /**
     * Reads the same UMENG_CHANNEL value as getChannelCode, through the app context, for callers
     * with no context at hand.
     */
    public static String getBuildChannel() {
        return ChannelUtils.getChannel(AppGlobals.getAppContext());
    }

    public static long getBuildTime() {
        return BUILD_TIME;
    }

    /**
     * getStyle, getMainStyle and getStyleName all give the same value.
     */
    public static String getStyle() {
        return STYLE;
    }

    public static String getMainStyle() {
        return STYLE;
    }

    public static String getStyleName() {
        return STYLE;
    }

    /** The book that this build opens on its first start; "" for none. */
    public static String getDefaultBookId() {
        return "";
    }

    /** Whether the built-in book opens at once on the first start, before the shelf. */
    public static boolean isDirectOpen() {
        return false;
    }

    /** Whether the screen is wide enough (600dp) for pages to use its whole width. */
    public static boolean useFullScreenWidth(Context context) {
        // smallestScreenWidthDp does not change with rotation, so a phone stays below 600 in
        // landscape too.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isCompactScreen(Activity activity) {
        // Unlike useFullScreenWidth, this and isCompactHeight follow the current orientation, so
        // rotating the screen can change the answer.
        return activity.getResources().getConfiguration().screenWidthDp < 360;
    }

    public static boolean isCompactHeight(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        return configuration.screenHeightDp < 640;
    }

    /**
     * Example: 1500 ms gives 1,500,000 us. Values above Long.MAX_VALUE / 1000 wrap.
     */
    public static long msToUs(long ms) {
        return ms * 1000L;
    }
}
