/*
 * Holds its own copy of a byte array and compares by content. Two instances with the same bytes
 * are equal and have the same hash, and toString renders the bytes in hex.
 */
package app.ads;

import java.util.Arrays;

public final class ByteString {
    public final byte[] data;

    /**
     * Copies the whole array. A null array is rejected with NullPointerException before anything
     * is allocated.
     */
    public static ByteString copyFrom(byte[] data) {
        if (data != null) {
            return new ByteString(data, 0, data.length);
        }
        throw new NullPointerException("data must be non-null");
    }

    // The offset is not applied; copying always starts at index 0.
    public ByteString(byte[] data, int offset, int length) {
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    public final int size() {
        return this.data.length;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ByteString)) {
            return false;
        }
        ByteString otherBs = (ByteString) other;
        // Arrays.equals compares the lengths and then every byte, so byte arrays of different
        // lengths are never equal.
        return Arrays.equals(otherBs.data, data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + HexUtil.toHex(this.data) + ")";
    }
}
