/*
 * Reads from a window of a byte array with nested read limits: pushLimit narrows currentLimit by
 * the bytes already consumed, and recomputeBufferSizeAfterLimit trims bufferEnd to match.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzkb;

public final class ArrayDecoder extends BinaryInputStream {
    public final byte[] buffer;
    public int bufferEnd;
    public int bufferSizeAfterLimit;
    public int bufferStart;
    public int currentLimit;
    public int position;
    public final boolean immutable;

    // Entry point that always starts at offset 0 with the flag cleared.
    public ArrayDecoder(byte[] bArr, int i, int i2, boolean z, ConstructorMarker marker) {
        this(bArr, 0, i2, false);
    }

    public ArrayDecoder(byte[] bArr, int i, int i2, boolean z) {
        super(null);
        // Integer.MAX_VALUE means no limit until pushLimit sets one.
        this.currentLimit = Integer.MAX_VALUE;
        this.buffer = bArr;
        // bufferEnd is an absolute index one past the window, so offset 4 and length 10 give 14.
        this.bufferEnd = i + i2;
        this.bufferStart = i;
        this.position = i;
        this.immutable = z;
    }

    /**
     * Checks that i is non-negative, that the new limit is non-negative and that it does not
     * exceed the current limit, then returns the previous limit so it can be restored.
     */
    @Override
    public final int pushLimit(int i) throws zzkb {
        if (i >= 0) {
            // bufferStart is the read cursor and position the fixed start (see the constructor and
            // recomputeBufferSizeAfterLimit), so bufferStart - position is the bytes read so far.
            int bytesUntilLimit = (this.bufferStart - this.position) + i;
            if (bytesUntilLimit >= 0) {
                int i2 = this.currentLimit;
                if (bytesUntilLimit <= i2) {
                    this.currentLimit = bytesUntilLimit;
                    recomputeBufferSizeAfterLimit();
                    return i2;
                }
                throw zzkb.zzh();
            }
            throw zzkb.zzg();
        }
        throw zzkb.zzf();
    }

    @Override
    public final int getBytesUntilLimit() {
        return this.currentLimit - (this.bufferStart - this.position);
    }

    public final void recomputeBufferSizeAfterLimit() {
        // Adds back bytes cut by an earlier limit before trimming again; with position 0,
        // bufferEnd 100 and limit 30, bufferEnd becomes 30 and 70 bytes are held back.
        int i = this.bufferEnd + this.bufferSizeAfterLimit;
        this.bufferEnd = i;
        int i2 = i - this.position;
        int i3 = this.currentLimit;
        if (i2 > i3) {
            this.bufferSizeAfterLimit = i2 - i3;
            this.bufferEnd = i - this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }
}
