package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * What kind of device the app runs on, and how this build presents itself to the server.
 */
public class ChannelUtil {

    /**
     * A tablet: a screen of the large size class or bigger.
     */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The app code that the manifest's APP_CODE meta-data names, or "" for none. */
    public static String getAppCode(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
            Object code = meta == null ? null : meta.get("APP_CODE");
            return code == null ? "" : String.valueOf(code);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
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
