package app.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The memory that the system has free for apps, from /proc/meminfo's "MemAvailable".
 */
public final class MemoryUtils {

    /** Free memory in MB; Long.MAX_VALUE when the system does not tell. */
    public static long getAvailableMemoryMb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemAvailable:")) {
                    // The line reads like "MemAvailable:  123456 kB"; dropping all non-digits
                    // leaves the kB count, and 123456 / 1024 gives 120 MB.
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) / 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // unreadable: treated as plenty
        }
        // A meminfo without the MemAvailable line also ends here.
        return Long.MAX_VALUE;
    }

    private MemoryUtils() {
    }
}
