/*
 * Names a file on disk under a key and reports whether that file can be used.
 */
package app.model3;

import android.text.TextUtils;

import java.io.File;

public class CachedFile {
    public String filePath;
    public String key;
    public String name;

    /**
     * True only when name and filePath are both non-empty and the file exists at call time; the
     * disk check runs last, after the cheap string checks.
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(this.name)) {
            return false;
        }
        if (TextUtils.isEmpty(this.filePath)) {
            return false;
        }
        if (!new File(this.filePath).exists()) {
            return false;
        }
        return true;
    }
}
