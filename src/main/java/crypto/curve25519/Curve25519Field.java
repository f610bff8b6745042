/*
 * Static arithmetic modulo p = 2^255 - 19 on 8-word little-endian int arrays, with 16-word arrays
 * holding full products. After an addition or doubling, one conditional subtraction keeps the
 * result below p. Wide products are folded back using 2^255 ≡ 19 (mod p), which is why 19 recurs
 * throughout. Every method writes into arrays the caller supplies.
 */
package crypto.curve25519;

import math.ModelLoader;
import math.UInt256;

import java.math.BigInteger;

public abstract class Curve25519Field
{
    // 2^255 - 19 as little-endian 32-bit words
    public static final int[] PRIME_LIMBS = new int[]{ -19, -1, -1, -1, -1, -1, -1, Integer.MAX_VALUE };
    // (2^255 - 19)^2 as little-endian 32-bit words, the bound of a 16-word product
    public static final int[] EMPTY_LIMBS = new int[]{ 361, 0, 0, 0, 0, 0, 0, 0, -19, -1, -1, -1, -1, -1, -1, 1073741823 };

    /**
     * Subtracts the 16-word bound EMPTY_LIMBS from z in place and returns the final borrow. Its
     * run of all-ones middle words is handled as +19 at word 8 plus one subtraction at the top
     * word.
     */
    public static int subtractModulus(int[] z)
    {
        long c = (z[0] & 4294967295L) - (EMPTY_LIMBS[0] & 4294967295L);
        z[0] = (int)c;
        c >>= 32;
        if (c != 0)
        {
            c = ModelLoader.decrementAt(8, z, 1);
        }
        c += (z[8] & 4294967295L) + 19;
        z[8] = (int)c;
        c >>= 32;
        if (c != 0)
        {
            c = ModelLoader.incrementAt(15, z, 9);
        }
        c += (z[15] & 4294967295L) - ((EMPTY_LIMBS[15] + 1) & 4294967295L);
        z[15] = (int)c;
        return (int)(c >> 32);
    }

    /**
     * Adds p by subtracting 19 at the bottom and adding 2^255 at word 7; this undoes the 2^256
     * wrap left by a borrow in subtractMod.
     */
    public static int normalizeTop(int[] z)
    {
        long c = (z[0] & 4294967295L) - 19;
        z[0] = (int)c;
        c >>= 32;
        if (c != 0)
        {
            c = ModelLoader.decrementAt(7, z, 1);
        }
        c += (z[7] & 4294967295L) + 2147483648L;
        z[7] = (int)c;
        return (int)(c >> 32);
    }

    public static void negate(int[] x, int[] z)
    {
        // Zero maps to zero rather than to p, so the result stays below p.
        if (UInt256.isZero(x))
        {
            UInt256.setZero(z);
        }
        else
        {
            UInt256.sub(PRIME_LIMBS, x, z);
        }
    }

    /**
     * Folds a 16-word product into 8 words below p. The upper half, shifted up one bit, counts
     * multiples of 2^255; each is worth 19, so it is multiplied by 19 and added to the lower half.
     */
    public static void reduceProduct(int[] Z, int[] z)
    {
        int x7 = Z[7];
        ModelLoader.shiftUpBitWithCarry(8, Z, 8, x7, z, 0);
        int cc = UInt256.mulWordAddTo(19, Z, z) << 1;
        int z7 = z[7];
        // Bit 31 of the original word 7 was already shifted into the upper half, so it is
        // subtracted here to avoid counting it twice. The new bit 255 and the carry are then
        // folded once more, each worth 19.
        cc += (z7 >>> 31) - (x7 >>> 31);
        cc *= 19;
        z[7] = (z7 & 0x7FFFFFFF) + ModelLoader.addWordTo(7, cc, z);

        if (UInt256.gte(z, PRIME_LIMBS))
        {
            addModulusCorrection(z);
        }
    }

    public static void squareMod(int[] x, int[] y)
    {
        int[] t = UInt256.createExt();
        UInt256.square(x, t);
        reduceProduct(t, y);
    }

    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = UInt256.createExt();
        UInt256.mul(x, y, tt);
        reduceProduct(tt, z);
    }

    /**
     * The name says add, but the code subtracts p from x: it adds 19 at word 0 and takes 2^255
     * from word 7. For example, x = p + 5 becomes 5.
     */
    public static int addModulusCorrection(int[] x)
    {
        long sum0 = (x[0] & 4294967295L) + 19;
        x[0] = (int)sum0;
        long c0 = (sum0 >> 32);
        if (c0 != 0)
        {
            c0 = ModelLoader.incrementAt(7, x, 1);
        }
        long sum7 = (x[7] & 4294967295L) - 2147483648L + c0;
        x[7] = (int)sum7;
        return (int)(sum7 >> 32);
    }

    public static void subtractMod(int[] x, int[] y, int[] z)
    {
        if (UInt256.sub(x, y, z) != 0)
        {
            normalizeTop(z);
        }
    }

    /**
     * Despite its name, this adds x and y. With both inputs below p, the sum is below 2p, so one
     * subtraction of p is enough.
     */
    public static void multiplyChecked(int[] x, int[] y, int[] z)
    {
        UInt256.add(x, y, z);
        if (UInt256.gte(z, PRIME_LIMBS))
        {
            addModulusCorrection(z);
        }
    }

    public static void multiplyMod(int[] x, int[] y, int[] z)
    {
        // Accumulates the full product x*y into the 16-word z and subtracts the bound once if z
        // has reached it.
        UInt256.mulAddTo(x, y, z);
        if (ModelLoader.gte(16, z, EMPTY_LIMBS))
        {
            subtractModulus(z);
        }
    }

    public static void squareReduced(int[] x, int[] y)
    {
        ModelLoader.shiftUpBit(8, x, 0, y);
        // One conditional subtraction of p is enough only while the shifted value stays below 2p.
        if (UInt256.gte(y, PRIME_LIMBS))
        {
            addModulusCorrection(y);
        }
    }

    public static void mulSmallWord(int[] x, int[] y)
    {
        ModelLoader.increment(8, x, y);
        if (UInt256.gte(y, PRIME_LIMBS))
        {
            addModulusCorrection(y);
        }
    }

    public static int[] fromBigInteger(BigInteger x)
    {
        int[] z = UInt256.fromBigInteger(x);
        // Repeats the subtraction of p until the value is below p; for example, p + 5 takes one
        // pass and ends as 5.
        while (UInt256.gte(z, PRIME_LIMBS))
        {
            UInt256.subFrom(PRIME_LIMBS, z);
        }
        return z;
    }

    public static void squareRepeated(int[] x, int count, int[] z)
    {
        int[] t = UInt256.createExt();
        UInt256.square(x, t);
        reduceProduct(t, z);
        // The first squaring runs unconditionally, so count 0 or below still squares once; count 3
        // yields x^8.
        while (--count > 0)
        {
            UInt256.square(z, t);
            reduceProduct(t, z);
        }
    }

    public static void mulSmallMod(int x, int[] z)
    {
        int z7 = z[7];
        // Folds x, an overflow count above 2^256, together with z's bit 255 back in as multiples
        // of 19, then clears bit 255. For example, x = 1 with the top bit set adds (2 + 1) * 19 =
        // 57.
        z[7] = (z7 & 0x7FFFFFFF) + ModelLoader.addWordTo(7, ((x << 1) | (z7 >>> 31)) * 19, z);
        if (UInt256.gte(z, PRIME_LIMBS))
        {
            addModulusCorrection(z);
        }
    }
}
