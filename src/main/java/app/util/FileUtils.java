/*
 * Deletes the files and directory trees passed in, recursing into subdirectories so that each
 * directory is emptied before its own delete call.
 */
package app.util;

import com.tormedex.lib.utils.ALog;

import java.io.File;

/**
 * @description 文件操作工具类
 */
public abstract class FileUtils {

    /**
     * 删除文件
     */
    public static void deleteFiles(File... files) {
        try {
            for (int i = 0; i < files.length; i++) {
                if (files[i].exists()) {
                    File[] listFiles = files[i].listFiles();
                    // listFiles returns null for a plain file, which is deleted as it is.
                    if (listFiles != null) {
                        for (File f : listFiles) {
                            if (f.isDirectory()) {
                                // File.delete does not remove a non-empty directory, so children
                                // are deleted first.
                                deleteFiles(f);
                            } else {
                                f.delete();
                            }
                        }
                    }
                    files[i].delete();
                }
            }
        } catch (Exception e) {
            // The catch is outside the loop, so one failure skips all later arguments.
            ALog.printException(e);
        }
    }
}
