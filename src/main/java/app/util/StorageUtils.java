/*
 * Checks whether the app's files directory has more than a given amount of free space, returning
 * false whenever external storage is not mounted or a check throws.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import com.tormedex.lib.utils.ALog;

import java.io.File;

public abstract class StorageUtils {

    public static File getStorageDir() {
        return FileUtils2.getFilesDirFile();
    }

    public static boolean hasSpaceAtLeast(long minSpace) {
        StatFs statFs;
        try {
            if (isExternalStorageMounted()) {
                try {
                    File storageDir = getStorageDir();
                    statFs = new StatFs(storageDir.getPath());
                } catch (Exception ignored) {
                    // If StatFs cannot be built for the files directory, the fixed sdcard path is
                    // measured instead.
                    statFs = new StatFs("/mnt/sdcard/");
                }
                long blockSize = statFs.getBlockSize();
                long blocks = statFs.getAvailableBlocks();
                // Free bytes are available blocks times block size and must be strictly larger
                // than minSpace. For example, 3,000 blocks of 4,096 bytes give 12,288,000, which
                // is above the 10,485,760 that hasEnoughSpace asks for.
                return blocks * blockSize > minSpace;
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return false;
    }

    public static boolean hasEnoughSpace() {
        long TEN_MB = 10 * 1024 * 1024;
        return hasSpaceAtLeast(TEN_MB);
    }

    public static boolean isExternalStorageMounted() {
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return false;
    }

}
