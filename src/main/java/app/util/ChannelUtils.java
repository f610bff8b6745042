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
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isYjPackage(Context context) {
        return context.getPackageName().contains("yj");
    }

    public static boolean isRmxsPackage(Context context) {
        return context.getPackageName().contains("rmxs");
    }
}
