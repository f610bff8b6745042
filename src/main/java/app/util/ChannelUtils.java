package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The channel that the app was built for, from the manifest's UMENG_CHANNEL meta-data, and which
 * branded package this is.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /** The channel id, or "" when the manifest names none. */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /** The manifest's meta-data value under key, or "" when it names none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A manifest with no meta-data at all gives a null Bundle, so the key is looked up
            // only when one exists.
            Object value = meta == null ? null : meta.get(key);
            // String.valueOf because a numeric meta-data value comes back as a number, not a
            // String.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isYjPackage(Context context) {
        // A substring test: any package name holding "yj" anywhere, not only as a whole part,
        // counts.
        return context.getPackageName().contains("yj");
    }

    public static boolean isRmxsPackage(Context context) {
        return context.getPackageName().contains("rmxs");
    }
}
