/*
 * Reads single bits, fixed-width fields and Exp-Golomb codes from a byte array between an offset
 * and an exclusive limit, skipping emulation prevention bytes so that reads follow the unescaped
 * bitstream. State is a byte position plus a bit index inside that byte, with the most significant
 * bit first. Every reading method moves both values forward and then runs checkInvariants, which
 * fails once the position passes the limit.
 */
package app.ads;

public final class BitReader2 {

    /**
     * Bit index within the current byte, from 0 (most significant) to 7.
     */
    public int bitPos;

    public int bytePos;
    public byte[] data;

    /**
     * Exclusive end of the readable bytes; the position may equal it only while bitPos is 0.
     */
    public int limit;

    public BitReader2(byte[] data, int offset, int limit) {
        this.data = data;
        this.bytePos = offset;
        this.limit = limit;
        this.bitPos = 0;
        checkInvariants();
    }

    /**
     * Skips whole bytes first and then the leftover bits, carrying into the next byte when the bit
     * index passes 7. Example: bitPos 6 and skipBits(11) give one whole byte plus 6 + 3 = 9 bits,
     * so the byte position moves two bytes and bitPos becomes 1.
     */
    public final void skipBits(int numBits) {
        int pos = this.bytePos;
        int bytesToSkip = numBits / 8;
        int pos2 = pos + bytesToSkip;
        this.bytePos = pos2;
        int bits = this.bitPos + (numBits - (bytesToSkip * 8));
        this.bitPos = bits;
        if (bits > 7) {
            this.bytePos = pos2 + 1;
            this.bitPos = bits - 8;
        }
        // Each emulation prevention byte inside the skipped range moves the position one byte further.
        for (int i = pos + 1; i <= this.bytePos; i++) {
            if (isEmulationPrevention(i)) {
                this.bytePos++;
                // Jumps past this escape so the bytes right after it are not checked again in the
                // same pass.
                i += 2;
            }
        }
        checkInvariants();
    }

    public final int readUe() {
        return readUnsignedExpGolomb();
    }

    public final boolean readBit() {
        boolean result = (this.data[this.bytePos] & (128 >> this.bitPos)) != 0;
        advanceBit();
        return result;
    }

    // Exp-Golomb code: count the leading zero bits, then read that many bits as the suffix.
    public final int readUnsignedExpGolomb() {
        int length = 0;
        while (!readBit()) {
            length++;
        }
        int i = 1 << length;
        // readBits is not called with zero, because Java masks a shift by 32 - 0 down to 0, which
        // would leave the partial byte unmasked instead of giving 0.
        int j = length > 0 ? readBits(length) : 0;
        // Example: bits 00101 give length 2 and suffix 01, so the result is 4 - 1 + 1 = 4.
        return i + (-1) + j;
    }

    public final void checkInvariants() {
        boolean valid = false;
        int pos = this.bytePos;
        // Valid when the position lies in [0, limit), or sits exactly at limit with no bits of
        // that byte consumed.
        if (pos >= 0 && (pos < this.limit || pos == this.limit && this.bitPos == 0)) {
            valid = true;
        }
        Assertions.checkState(valid);
    }

    // An emulation prevention byte is a 0x03 that follows two zero bytes.
    public final boolean isEmulationPrevention(int bytePosition) {
        // Positions below 2 have no two preceding bytes, and positions at or past limit lie
        // outside the data.
        if (2 <= bytePosition && bytePosition < this.limit) {
            byte[] bArr = this.data;
            return bArr[bytePosition] == 3 && bArr[bytePosition - 2] == 0 && bArr[bytePosition - 1] == 0;
        }
        return false;
    }

    public final void advanceBit() {
        int bits = this.bitPos + 1;
        this.bitPos = bits;
        if (bits == 8) {
            this.bitPos = 0;
            int i = this.bytePos;
            // When the next byte is an escape byte, the reader steps over it as well and lands two
            // bytes ahead.
            this.bytePos = i + (true == isEmulationPrevention(i + 1) ? 2 : 1);
        }
        checkInvariants();
    }

    public final int readSignedExpGolomb() {
        int result = readUnsignedExpGolomb();
        // Maps codes 1, 2, 3, 4 to 1, -1, 2, -2: odd codes become positive, even codes negative,
        // and code 0 gives 0.
        int result2 = (result + 1) / 2;
        return (result % 2 != 0 ? 1 : -1) * result2;
    }

    /**
     * Adds numBits to bitPos first. While bitPos exceeds 8, each whole byte is taken and shifted
     * left by the bits still owed; the last byte is shifted right to keep only its consumed bits.
     * Example: from bitPos 5, readBits(6) takes the low 3 bits of this byte and the top 3 bits of
     * the next, and leaves bitPos at 3.
     */
    public final int readBits(int numBits) {
        this.bitPos += numBits;
        int value = 0;
        while (this.bitPos > 8) {
            int i = this.bitPos - 8;
            this.bitPos = i;
            value |= (this.data[this.bytePos] & 255) << i;
            int i2 = this.bytePos;
            this.bytePos = i2 + (true == isEmulationPrevention(i2 + 1) ? 2 : 1);
        }
        int value2 = value | ((this.data[this.bytePos] & 255) >> (8 - this.bitPos));
        int value3 = 32 - numBits;
        // Ending exactly on a byte boundary moves on to the next byte, which keeps bitPos within 0
        // to 7.
        if (this.bitPos == 8) {
            this.bitPos = 0;
            int i3 = this.bytePos;
            this.bytePos = i3 + (true == isEmulationPrevention(i3 + 1) ? 2 : 1);
        }
        // The left and then unsigned right shift clear everything above the low numBits bits.
        int value4 = (value2 << value3) >>> value3;
        checkInvariants();
        return value4;
    }
}
