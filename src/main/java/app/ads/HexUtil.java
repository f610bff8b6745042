/*
 * Converts bytes to lowercase hex, two characters per byte.
 */
package app.ads;

public abstract class HexUtil {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length + bytes.length);
        for (byte b : bytes) {
            // Masks to unsigned first, so byte -1 becomes 255 and prints "ff".
            int i = b & 255;
            sb.append("0123456789abcdef".charAt(i >> 4)).append("0123456789abcdef".charAt(i & 15));
        }
        return sb.toString();
    }
}
