/*
 * Pair of boolean flags whose clone is an independent copy, since boolean fields are copied by
 * value.
 */
package app.ads;

public final class CloneableFlags implements Cloneable {
    public boolean flagTwo;
    public boolean flagOne;

    public CloneableFlags() {
    }

    @Override
    public final CloneableFlags clone() {
        try {
            return (CloneableFlags) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable and Object.clone therefore
            // does not throw.
            throw new AssertionError();
        }
    }
}
