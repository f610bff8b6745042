package app.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * What kind of device the app runs on, and how this build presents itself to the server.
 */
public class ChannelUtil {

    /**
     * A tablet: a screen of the large size class or bigger.
     */
    public static boolean isPad(Context context) {
        // screenLayout packs other flags as well; the mask keeps only the size class bits.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size constants rise from small to xlarge, so an xlarge screen counts as a tablet
        // too.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The app code that the manifest's APP_CODE meta-data names, or "" for none. */
    public static String getAppCode(Context context) {
        return ChannelUtils.getMetaData(context, "APP_CODE");
    }

    /** This build carries the ad SDK (app/ads, the AdMob client). */
    public static boolean isAdSdkEnabled() {
        return true;
    }

    /** The build's sadu mark; this build sets none. */
    public static String getSadu() {
        return "";
    }

    /** The page style of this build. */
    public static String getChannelStyle() {
        return TimeUtils.getStyle();
    }
}
