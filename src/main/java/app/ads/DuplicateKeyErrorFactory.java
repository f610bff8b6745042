/*
 * Holds a key and its two conflicting values so the duplicate-key error can be built later.
 */
package app.ads;

public final class DuplicateKeyErrorFactory {
    public final Object firstKey;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyErrorFactory(Object obj, Object obj2, Object obj3) {
        this.firstKey = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
    }

    public final IllegalArgumentException create() {
        // Example: key a with values 1 and 2 gives "Multiple entries with same key: a=1 and a=2".
        return new IllegalArgumentException("Multiple entries with same key: " + this.firstKey + "=" + this.firstValue + " and " + this.firstKey + "=" + this.secondValue);
    }
}
