/*
 * The superclass gets a copy of the first 25 bytes (zero-padded if shorter), while getBytes
 * returns the full array.
 */
package app.common;

import java.util.Arrays;

public final class CertificateBytes extends ByteArrayBase {

    public final byte[] data;

    public CertificateBytes(byte[] data) {
        super(Arrays.copyOfRange(data, 0, 25));
        this.data = data;
    }

    @Override
    public final byte[] getBytes() {
        return this.data;
    }
}
