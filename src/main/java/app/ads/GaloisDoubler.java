/*
 * Multiplies a 16-byte block by x in GF(2^128) by shifting the whole block left one bit and
 * reducing with 0x87.
 */
package app.ads;

public abstract class GaloisDoubler {
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < result.length; ++i) {
            byte originalBit = block[i];
            result[i] = (byte)(originalBit + originalBit & 254);
            if (i >= 15) continue;
            byte nextBit = block[i + 1];
            result[i] = (byte)(result[i] | nextBit >> 7 & 1);
        }
        // block[0] >> 7 is -1 when the top bit is set, so an input of 0x80 followed by zeros gives
        // result[15] = 0x87.
        result[15] = (byte)(result[15] ^ block[0] >> 7 & 135);
        return result;
    }
}
