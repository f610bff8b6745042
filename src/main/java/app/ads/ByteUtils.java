/*
 * Static helpers for hex conversion in both directions, display density checks, pixel-to-dp
 * conversion and testing whether the caller is on the main thread.
 */
package app.ads;

import android.os.Looper;
import android.util.DisplayMetrics;

public abstract class ByteUtils {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    public static boolean hasDensity(DisplayMetrics metrics) {
        return metrics != null && metrics.density != 0.0f;
    }

    public static boolean isMainThread() {
        // Threads without a Looper get null from myLooper, so they report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if (len % 2 != 0) throw new IllegalArgumentException("String must be of even-length");
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of characters forms one byte, high nibble first: "3f" gives (3 << 4) + 15
            // = 63, and Character.digit accepts both upper and lower case.
            out[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return out;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes the byte unsigned, so -1 becomes 255 and prints as "ff"
            // instead of producing a negative index.
            int v = bytes[i] & 0xFF;
            hex[i * 2] = hexDigits[v >>> 4];
            hex[i * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hex);
    }

    public static long pxToDp(double px, int ignored, DisplayMetrics metrics) {
        // Divides by density and rounds to the nearest whole number: 300 px at density 2.0 gives
        // 150; hasDensity can be used beforehand to rule out a zero density.
        return Math.round(px / metrics.density);
    }
}
