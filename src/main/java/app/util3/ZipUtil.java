/*
 * Extracts every entry of a zip archive into a destination directory and creates parent
 * directories and files as needed. unzip walks the entries, rejects any name that contains "../",
 * and passes each entry to extractEntry. extractEntry checks that the canonical target lies under
 * the destination, then creates a directory or copies the entry's bytes. Checked exceptions come
 * out unwrapped through sneakyThrow. If an entry's directory or file cannot be created, extraction
 * stops quietly and earlier entries stay on disk.
 */
package app.util3;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class ZipUtil {
    public static void unzip(File zipFile, final File destDirectory)
            throws IOException {

        // Null arguments return without doing anything or throwing.
        if ((zipFile == null) || (destDirectory == null)) {
            return;
        }

        ZipFile zip = null;
        ZipEntry zipEntry;
        String destPath;
        List files = new ArrayList();

        try {
            zip = new ZipFile(zipFile);
            for (Enumeration entries = zip.entries(); entries
                    .hasMoreElements(); ) {
                zipEntry = (ZipEntry) entries.nextElement();
                destPath = zipEntry.getName();
                if (destPath.contains("../")) {
                    // This checked Exception is not declared, but it leaves the method unchanged
                    // through sneakyThrow.
                    throw new Exception("unsecurity zipfile!");
                }

                // A false result ends the whole extraction without any error.
                if (!extractEntry(destDirectory, files, zip, zipEntry, destPath))
                    return;
            }
            zip.close();
        } catch (Throwable localThrowable) {
            // rethrow unchanged, including the undeclared checked exception above
            throw ZipUtil.<RuntimeException>sneakyThrow(localThrowable);
        }
    }

    public static boolean extractEntry(File destDirectory, List localList, ZipFile zip,
                                       ZipEntry zipEntry, String destPath) throws IOException {
        String outFilename = destDirectory
                + File.separator + destPath;

        File file = new File(outFilename);
        // The canonical comparison resolves ".", ".." and existing links, which the substring
        // check above does not do.
        if (!isInside(destDirectory, file)) {
            throw new IOException("unsecurity zipfile!");
        }
        localList.add(file);
        if (zipEntry.isDirectory()) {
            if (ensureDir(file)) {
                return true;
            }
            return false;
        }
        // An existing regular file passes and is overwritten. An existing directory at that path
        // fails and stops the unzip.
        if (ensureFile(file)) {
            BufferedInputStream inStream = null;
            BufferedOutputStream outStream = null;
            try {
                inStream = new BufferedInputStream(zip.getInputStream(zipEntry));
                outStream = new BufferedOutputStream(new FileOutputStream(
                        file));

                // Copies the entry in 8 KB chunks, and the finally block closes both streams even
                // if a read or write throws.
                byte[] arrayOfByte = new byte[8192];
                int j = 0;
                while ((j = inStream.read(arrayOfByte)) != -1)
                    outStream.write(arrayOfByte, 0, j);
                return true;
            } finally {
                IoUtil.close(inStream, outStream);
            }
        }

        return false;
    }

    public static boolean ensureDir(File localFile) {
        if (localFile != null) {
            if (localFile.exists()) {
                // A path that already exists as a file counts as failure, because a directory
                // cannot be created there.
                return localFile.isDirectory();
            }
            return localFile.mkdirs();
        }
        return false;
    }

    public static boolean ensureFile(File localFile) {
        if (localFile == null)
            return false;
        if (localFile.exists()) {
            return localFile.isFile();
        }

        // A file with no parent path fails here, because ensureDir(null) returns false.
        if (!ensureDir(localFile.getParentFile())) {
            return false;
        }
        try {
            return localFile.createNewFile();
        } catch (IOException ex) {
            // Rethrows the IOException unchecked, so the method never returns false for this case.
            ZipUtil.<RuntimeException>sneakyThrow(ex);
        }

        return false;
    }

    private static boolean isInside(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(basePath)) {
            return true;
        }
        // Adding the separator stops a sibling from matching. For example, the base "/data/out"
        // does not accept "/data/outside/x".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
