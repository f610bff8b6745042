package app.util3;

import java.io.Closeable;

public class IoUtil {

    /**
     * Close failures are swallowed and null is ignored, so this can run in a finally before the
     * stream was ever opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do once the stream is gone
            }
        }
    }

    /**
     * Each is closed on its own, so one failing close does not stop the rest.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }
}
