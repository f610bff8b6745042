/*
 * Reads bits from a byte array, least significant bit first within each byte. The position is kept
 * as bytePos plus bitPos (0 to 7). Every read advances it through skipBits, which checks that it
 * never passes the end.
 */
package app.ads;

public final class BitReader {

    public int bytePos;
    public int bitPos;
    public final byte[] buffer;
    public final int length;

    public BitReader(byte[] buffer) {

        this.buffer = buffer;
        this.length = buffer.length;

    }

    public final void skipBits(int bits) {

        this.bytePos = this.bytePos + (bits / 8);
        // Adds the remainder bits; a sum above 7 carries into the next byte, e.g. bitPos 6 plus 3
        // gives byte+1, bitPos 1.
        this.bitPos = this.bitPos + (bits - (bits / 8) * 8);
        if (this.bitPos > 7) {
            this.bytePos = this.bytePos + 1;
            this.bitPos = this.bitPos - 8;
        }
        // The position may end exactly at the end of the buffer, but not beyond it.
        Checks.checkState(this.bytePos >= 0 && this.bytePos < this.length || this.bytePos == this.length && this.bitPos == 0);

    }

    public final boolean readBit() {

        boolean bit = 1 == (((this.buffer[this.bytePos] & 255) >> this.bitPos) & 1);
        skipBits(1);
        return bit;

    }

    /**
     * Example: bitPos 6, numBits 4 takes the top 2 bits of the current byte as the low bits, then
     * the next byte shifted left by 2; the final mask keeps 4 bits.
     */
    public final int readBits(int numBits) {

        int returnValue = 0;
        int bitsLeft = 8 - this.bitPos;
        int byteOffset = this.bytePos + 1;
        int bitsRead = Math.min(numBits, bitsLeft);
        returnValue = (((this.buffer[this.bytePos] & 255) >> this.bitPos) & (255 >> (8 - bitsRead))) | returnValue;
        // May pull in more bits than asked for; the extra high bits are cleared by the mask at
        // return.
        while (bitsRead < numBits) {
            returnValue = ((this.buffer[byteOffset] & 255) << bitsRead) | returnValue;
            bitsRead = bitsRead + 8;
            byteOffset = byteOffset + 1;
        }
        skipBits(numBits);
        return returnValue & (-1 >>> (32 - numBits));

    }

    /**
     * Total bits consumed, e.g. bytePos 2 and bitPos 3 give 19.
     */
    public final int getBitPosition() {

        return (this.bytePos * 8) + this.bitPos;

    }

}
