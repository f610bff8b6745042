/*
 * Picks the app's external cache directory, or the internal one when external is unavailable, and
 * makes sure it exists. It logs the absolute path and exposes it through getCachePath.
 */
package app.util;

import android.app.Activity;

import com.tormedex.lib.utils.ALog;

import java.io.File;

public class SpecialTopicImageCache {
    public String cachePath = "";
    public Activity activity;

    public SpecialTopicImageCache(Activity mContext) {
        activity = mContext;
        // getExternalCacheDir returns null when shared storage is not available, hence the
        // fallback.
        File cacheDir = activity.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = activity.getCacheDir();
        }
        cachePath = cacheDir.getAbsolutePath();
        File file = new File(cachePath);
        boolean isDirectory = file.isDirectory();
        if (!isDirectory && !file.exists()) {
            file.mkdirs();
        }
        ALog.print("SpecialTopicImageLoadUtils:cancheRootPath:" + cachePath);
    }

    public String getCachePath() {
        return cachePath;
    }
}
