/*
 * Holds an int four-character code and renders it as text, one char per byte, most significant
 * first.
 */
package app.ads;

public abstract class FourCc {
    public final int code;

    public FourCc(int i) {
        this.code = i;
    }

    /**
     * Example: 0x61626364 gives "abcd"; each byte is masked to 0–255 first.
     */
    public static String toFourCc(int i) {
        char c = (char) (i & 255);
        return "" + ((char) ((i >> 24) & 255)) + ((char) ((i >> 16) & 255)) + ((char) ((i >> 8) & 255)) + c;
    }

    public static int firstByte(int i) {
        return (i >> 24) & 255;
    }

    @Override
    public String toString() {
        return toFourCc(this.code);
    }
}
