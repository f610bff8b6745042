/*
 * Represents elements of a prime field as seven-int limb arrays and implements FieldElement with
 * StoragePaths, Uint224 and ModArith. Each arithmetic method writes into a fresh array and wraps
 * it in a new element, so the receiver is never changed. sqrt first tests x with isSquare. It then
 * calls sqrtStep from a random start, adding one to the start each time sqrtStep fails. sqrtStep
 * runs invertChain and further squareStep calls, which share the d, e, f and g working arrays,
 * with multiplyStep merging saved state between rounds.
 */
package crypto.ec;

import java.math.BigInteger;

import crypto.bignum.ModArith;
import crypto.bignum.Uint;
import crypto.bignum.Uint224;
import crypto.math.FieldElement;
import crypto.util.IntArrays;

public class P224FieldElement
    extends FieldElement
{
    /**
     * The modulus; BigInteger inputs are checked against it, and getFieldSize reports its bit
     * length.
     */
    public static final BigInteger fieldPrime = FailureCallbacksWrapper.Q;

    public int[] limbs;

    /**
     * Accepts only values in [0, fieldPrime); null, negative or too-large inputs throw
     * IllegalArgumentException.
     */
    public P224FieldElement(BigInteger x)
    {
        if (x == null || x.signum() < 0 || x.compareTo(fieldPrime) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SecP224R1FieldElement");
        }

        this.limbs = StoragePaths.fromBigInteger(x);
    }

    /**
     * Keeps the caller's array rather than a copy, so the caller must not change it afterwards.
     */
    public P224FieldElement(int[] limbs)
    {
        this.limbs = limbs;
    }

    /**
     * Sets f to x, then over seven rounds runs 1, 2, 4, …, 64 squareStep calls, 127 in all. Before
     * each round, d and e are saved into r1 and r2, and multiplyStep merges the saved and current
     * values back into d, e and f, using g as scratch.
     */
    public static void invertChain(int[] x, int[] d, int[] e, int[] f, int[] g)
    {
        // Each round runs 2^j square steps, then folds the saved state back in
        Uint224.copy(x, f);
        int[] r1 = Uint224.create();
        int[] r2 = Uint224.create();

        for (int j = 0; j < 7; ++j)
        {
            Uint224.copy(d, r1);
            Uint224.copy(e, r2);
            int count = 1 << j;
            while (--count >= 0)
            {
                squareStep(d, e, f, g);
            }
            multiplyStep(x, r1, r2, d, e, f, g);
        }
    }

    /**
     * Replaces e with a value from e and d, sets g to d squared, then d to f plus g and f to f
     * times g; the last line brings f back into range.
     */
    public static void squareStep(int[] d, int[] e, int[] f, int[] g)
    {
        StoragePaths.multiply(e, d, e);
        StoragePaths.twice(e, e);
        StoragePaths.square(d, g);
        StoragePaths.add(f, g, d);
        StoragePaths.multiply(f, g, f);
        StoragePaths.reduce32(Uint.shiftUpBits(7, f, 2, 0), f);
    }

    /**
     * Each round squares r1 2^i times and multiplies by the round's starting value, so r1 goes
     * from x to x^3, x^15, x^255 and so on. The result is squared 95 more times and compared with
     * one.
     */
    public static boolean isSquare(int[] x)
    {
        int[] r1 = Uint224.create();
        int[] r2 = Uint224.create();

        Uint224.copy(x, r1);
        for (int i = 0; i < 7; i++)
        {
            Uint224.copy(r1, r2);
            StoragePaths.squareN(r1, 1 << i, r1);
            StoragePaths.multiply(r1, r2, r1);
        }

        StoragePaths.squareN(r1, 95, r1);
        return Uint224.isOne(r1);
    }
    /**
     * d starts from the caller's r1 and e from one, and r2 serves as scratch for both helpers and
     * then as the output. When d reaches zero, r2 is set to the previous d times the inverse of
     * the previous e and the method returns true; after 95 steps without zero it returns false.
     */
    public static boolean sqrtStep(int[] x, int[] r1, int[] r2)
    {
        int[] d = Uint224.create();
        Uint224.copy(r1, d);
        int[] e = Uint224.create();
        e[0] = 1;
        int[] f = Uint224.create();

        invertChain(x, d, e, f, r2);

        int[] r3 = Uint224.create();
        int[] r4 = Uint224.create();

        for (int i = 1; i < 96; ++i)
        {
            Uint224.copy(d, r3);
            Uint224.copy(e, r4);
            squareStep(d, e, f, r2);
            if (Uint224.isZero(d))
            {
                ModArith.invert(StoragePaths.P, r4, r2);
                StoragePaths.multiply(r2, r3, r2);
                return true;
            }
        }
        return false;
    }

    public static void multiplyStep(int[] x, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i)
    {
        StoragePaths.multiply(g, e, i);
        StoragePaths.multiply(i, x, i);

        StoragePaths.multiply(f, d, h);
        StoragePaths.add(h, i, h);

        StoragePaths.multiply(f, e, i);
        Uint224.copy(h, f);
        StoragePaths.multiply(g, d, g);
        StoragePaths.add(g, i, g);
        StoragePaths.square(g, h);

        StoragePaths.multiply(h, x, h);
    }

    @Override
    public BigInteger toBigInteger()
    {
        return Uint224.toBigInteger(limbs);
    }

    @Override
    public int getFieldSize()
    {
        return fieldPrime.bitLength();
    }

    @Override
    public FieldElement invert()
    {
        int[] r = Uint224.create();
        // The inverse is computed modulo StoragePaths.P into a fresh array.
        ModArith.invert(StoragePaths.P, this.limbs, r);
        return new P224FieldElement(r);
    }

    @Override
    public boolean isZero()
    {
        return Uint224.isZero(limbs);
    }

    @Override
    public boolean isOne()
    {
        return Uint224.isOne(limbs);
    }

    @Override
    public boolean testBitZero()
    {
        return Uint224.getBit(limbs, 0) == 1;
    }

    @Override
    public FieldElement divide(FieldElement b)
    {
        int[] r = Uint224.create();
        // Division is done as multiplication by the inverse of b.
        ModArith.invert(StoragePaths.P, ((P224FieldElement)b).limbs, r);
        StoragePaths.multiply(r, this.limbs, r);
        return new P224FieldElement(r);
    }

    @Override
    public FieldElement subtract(FieldElement b)
    {
        int[] r = Uint224.create();
        StoragePaths.subtract(this.limbs, ((P224FieldElement)b).limbs, r);
        return new P224FieldElement(r);
    }

    @Override
    public FieldElement negate()
    {
        int[] r = Uint224.create();
        StoragePaths.negate(this.limbs, r);
        return new P224FieldElement(r);
    }

    @Override
    public FieldElement square()
    {
        int[] r = Uint224.create();
        StoragePaths.square(this.limbs, r);
        return new P224FieldElement(r);
    }

    @Override
    public FieldElement addOne()
    {
        int[] r = Uint224.create();
        StoragePaths.addOne(this.limbs, r);
        return new P224FieldElement(r);
    }

    @Override
    public FieldElement sqrt()
    {
        int[] x = this.limbs;
        // Zero and one are their own roots, so the element itself is returned.
        if (Uint224.isZero(x) || Uint224.isOne(x))
        {
            return this;
        }

        int[] d = Uint224.create();
        StoragePaths.negate(x, d);
        int[] e = ModArith.random(StoragePaths.P);
        int[] r2 = Uint224.create();

        if (!isSquare(x))
        {
            // The element is not square.
            return null;
        }

        // Each failed attempt moves the random start e up by one and tries again.
        while (!sqrtStep(d, e, r2))
        {
            StoragePaths.addOne(e, e);
        }

        // Test that (S2 == x)
        StoragePaths.square(r2, e);
        if (Uint224.equal(x, e))
        {
            // Square root
            return new P224FieldElement(r2);
        }
        return null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof P224FieldElement))
        {
            return false;
        }

        P224FieldElement o = (P224FieldElement)obj;
        return Uint224.equal(this.limbs, o.limbs);
    }

    @Override
    public int hashCode()
    {
        // Combines the modulus hash with a hash of all seven limbs, so elements that are equal by
        // limbs hash alike.
        return fieldPrime.hashCode() ^ IntArrays.hashCode(limbs, 0, 7);
    }

    @Override
    public FieldElement add(FieldElement b)
    {
        int[] r = Uint224.create();
        StoragePaths.add(this.limbs, ((P224FieldElement)b).limbs, r);
        return new P224FieldElement(r);
    }

    @Override
    public FieldElement multiply(FieldElement b)
    {
        int[] r = Uint224.create();
        StoragePaths.multiply(this.limbs, ((P224FieldElement)b).limbs, r);
        return new P224FieldElement(r);
    }
}
