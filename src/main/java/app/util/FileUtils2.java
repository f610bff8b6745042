package app.util;

import android.content.Context;

import app.image.AppGlobals;

import com.tormedex.lib.utils.ALog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Files of the app: its folders (all under the app's files folder, so they need no permission),
 * and copying, reading and removing files.
 */
public final class FileUtils2 {
    private static final FileUtils2 INSTANCE = new FileUtils2();
    /** The room that preallocateCacheFile keeps free for the app. */
    private static final long PREALLOCATED_SIZE = 1024 * 1024;

    private FileUtils2() {
    }

    public static FileUtils2 getInstance() {
        return INSTANCE;
    }

    public static File getFilesDirFile() {
        return AppGlobals.getAppContext().getFilesDir();
    }

    public static String getFilesDirAbsolutePath() {
        return getFilesDirFile().getAbsolutePath();
    }

    /** The app's files folder, ending with a separator. */
    public static String getFilesDirPath() {
        // Callers append relative names straight onto this, so the trailing separator must stay.
        return getFilesDirAbsolutePath() + File.separator;
    }

    public static String getSdcardRoot() {
        // The app's private files folder, the same path as getFilesDirPath.
        return getFilesDirPath();
    }

    /** Where the shelf's books are kept, ending with a separator. */
    public static String getShelfDirPath() {
        return getFilesDirPath() + "melroro/books/";
    }

    /** The folder at path under the files folder, made when missing. */
    public File getOrCreateDir(String path) {
        File dir = new File(getFilesDirPath() + path);
        // The folder is made only when missing; on failure the File is still returned, so callers
        // can't assume it exists.
        if (!dir.exists() && !dir.mkdirs()) {
            ALog.warn("cannot make " + dir);
        }
        return dir;
    }

    /** Keeps room for the app by making a file of a fixed size at path under the files folder. */
    public void preallocateCacheFile(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result is not checked; a missing parent shows up as the IOException below.
            parent.mkdirs();
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Only grows the file to 1,048,576 bytes; a file already that large or larger keeps
            // its size.
            if (raf.length() < PREALLOCATED_SIZE) {
                raf.setLength(PREALLOCATED_SIZE);
            }
        } catch (IOException e) {
            ALog.printStackTrace(e);
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isRegularFile(String path) {
        // Unlike isFileExists, a folder gives false here.
        return path != null && new File(path).isFile();
    }

    /** The file's text as UTF-8, or null when it can't be read. */
    public static String readFileAsString(String path) {
        File file = new File(path);
        // Folders and missing files give null before any stream opens.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // One read may return fewer bytes than asked, so it loops until the buffer is full.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // A file that shrank since its length was taken ends early; only the bytes read
                // are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ALog.printStackTrace(e);
            return null;
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        // Null entries are skipped, so callers can pass streams that never opened.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // closing is best effort
                }
            }
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // An existing target is overwritten; both streams close even when a write fails.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Copies the folder's files and folders into another folder; false when one can't be copied. */
    public static boolean copyDirectory(String from, String to) {
        File source = new File(from);
        File[] children = source.listFiles();
        // listFiles gives null for a missing path or a plain file.
        if (children == null) {
            return false;
        }
        new File(to).mkdirs();
        boolean copied = true;
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                // One failed child marks the whole copy failed, but the rest are still copied.
                copied &= copyDirectory(child.getPath(), target.getPath());
            } else {
                try {
                    copyFile(child, target);
                } catch (IOException e) {
                    ALog.printStackTrace(e);
                    copied = false;
                }
            }
        }
        return copied;
    }

    /** Removes the file, or the folder with all it holds. */
    public static boolean deletePath(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean deleteDirectory(String path) {
        return deletePath(path);
    }

    private static boolean delete(File file) {
        // Children go first because File.delete removes only empty folders; their results are not
        // checked, since the folder's own delete then fails.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** A size in bytes for people: "512B", "1.5K", "2.0M", "1.2G". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"K", "M", "G"};
        double value = size;
        // Starts at -1 because the loop runs at least once when size is 1024 or more.
        int unit = -1;
        // Stops at G, so 2 TB reads as "2048.0G". Example: 5,000,000 bytes is 5,000,000 / 1024 /
        // 1024 = 4.77, shown as "4.8M".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps "." as the decimal mark whatever the device's language.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
