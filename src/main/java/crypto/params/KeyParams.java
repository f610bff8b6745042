/*
 * Holds two unsigned byte values, their difference and four short arrays, and gives the set value
 * equality. equals and hashCode both cover the two values, the difference and all four arrays,
 * handing array comparison and hashing to helpers for each dimension.
 */
package crypto.params;

import common.ArrayUtils;

import compare.ShortArrayEquality;

public class KeyParams {
    public int major;
    public int minor;
    /**
     * Set by the constructor to minor minus major, so it starts between -255 and 255.
     */
    public int delta;
    public short[][][] sectionsA;
    public short[][][] sectionsB;
    public short[][] lookup;
    public short[] vector;

    public KeyParams(byte majorByte, byte minorByte, short[][][] sectionsA, short[][][] sectionsB, short[][] lookup, short[] vector) {
        // Masking with 255 reads the byte as unsigned: byte -16 becomes 240, so with minorByte 10
        // the delta is 10 - 240 = -230.
        int majorValue = majorByte & 255;
        this.major = majorValue;
        int minorValue = minorByte & 255;
        this.minor = minorValue;
        this.delta = minorValue - majorValue;
        // The arrays are stored as given, so later changes by the caller show through the getters,
        // equals and hashCode.
        this.sectionsA = sectionsA;
        this.sectionsB = sectionsB;
        this.lookup = lookup;
        this.vector = vector;
    }

    public int getDelta() {
        return this.delta;
    }

    public short[] getVector() {
        return this.vector;
    }

    public int getMajor() {
        return this.major;
    }

    public int getMinor() {
        return this.minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof KeyParams)) {
            return false;
        }
        KeyParams keyParams = (KeyParams) obj;
        return this.major == keyParams.getMajor() && this.minor == keyParams.getMinor() && this.delta == keyParams.getDelta() && ShortArrayEquality.equals3d(this.sectionsA, keyParams.getSectionsA()) && ShortArrayEquality.equals3d(this.sectionsB, keyParams.getSectionsB()) && ShortArrayEquality.equals2d(this.lookup, keyParams.getLookup()) && ShortArrayEquality.equals1d(this.vector, keyParams.getVector());
    }

    @Override
    public int hashCode() {
        // Each field is folded in as h * 37 + next, in the same order that equals compares them.
        return (((((((((((this.major * 37) + this.minor) * 37) + this.delta) * 37) + ArrayUtils.hash3d(this.sectionsA)) * 37) + ArrayUtils.hash3d(this.sectionsB)) * 37) + ArrayUtils.hash2d(this.lookup)) * 37) + ArrayUtils.hash1d(this.vector);
    }

    public short[][] getLookup() {
        return this.lookup;
    }

    public short[][][] getSectionsB() {
        return this.sectionsB;
    }

    public short[][][] getSectionsA() {
        return this.sectionsA;
    }
}
