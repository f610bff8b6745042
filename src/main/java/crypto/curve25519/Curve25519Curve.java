/*
 * Describes a prime curve over the field modulo 2^255 - 19 for the generic EllipticCurve
 * framework, and produces BaseTempletAdapter points and Curve25519FieldElement values. The
 * constructor passes the prime to the superclass and then sets the inherited coefficient, order,
 * cofactor and coordinate-system fields for the framework to read.
 */
package crypto.curve25519;

import ec.CurvePoint;
import ec.EllipticCurve;
import ec.FieldElement;
import math.UInt256;

import java.math.BigInteger;

public class Curve25519Curve extends EllipticCurve.PrimeCurve
{
    public static final BigInteger PRIME = UInt256.toBigInteger(Curve25519Field.PRIME_LIMBS);

    /**
     * The point at infinity has null coordinates; getInfinity returns this same object on every
     * call, and each curve instance holds its own.
     */
    public BaseTempletAdapter infinity = new BaseTempletAdapter(this, null, null);

    public Curve25519Curve()
    {
        super(PRIME);

        this.coefficientA = createFieldElement(
                new BigInteger(1, codec.HexCodec.decode("")));
        this.coefficientB = createFieldElement(
                new BigInteger(1, codec.HexCodec.decode("")));
        this.order = new BigInteger(1,
                codec.HexCodec.decode(""));
        this.cofactor = BigInteger.valueOf(8);
        this.coordinateSystem = 4;
    }

    @Override
    public EllipticCurve cloneCurve()
    {
        // Builds a fresh curve rather than copying this one, so the clone gets its own infinity
        // point.
        return new Curve25519Curve();
    }

    @Override
    public int getFieldSize()
    {
        // For 2^255 - 19 the bit length is 255.
        return PRIME.bitLength();
    }

    @Override
    public CurvePoint createRawPoint(FieldElement x, FieldElement y, boolean withZ)
    {
        return new BaseTempletAdapter(this, x, y, withZ);
    }

    @Override
    public CurvePoint createRawPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs, boolean withZ)
    {
        return new BaseTempletAdapter(this, x, y, zs, withZ);
    }

    @Override
    public CurvePoint getInfinity()
    {
        return infinity;
    }

    @Override
    public FieldElement createFieldElement(BigInteger x)
    {
        return new Curve25519FieldElement(x);
    }

    @Override
    public boolean supportsCoordinateSystem(int coordinateSystem)
    {
        // Only the coordinate-system value set in the constructor is accepted.
        return coordinateSystem == 4;
    }
}
