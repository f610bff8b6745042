/*
 * Copies length bytes starting at start into a new array of exactly that size.
 */
package app.measurement.ipc;

public final class ByteArrayCopier implements ByteCopier {
    @Override
    public final byte[] copyRange(byte[] source, int start, int length) {
        byte[] result = new byte[length];
        // An out-of-range start or length throws rather than truncating.
        System.arraycopy(source, start, result, 0, length);
        return result;
    }

    public ByteArrayCopier(AbstractMarker marker) {
        this();
    }

    public ByteArrayCopier() {
    }
}
