/*
 * Chainable comparison result: a chain starts from EQUAL, each compare step returns a result, and
 * signum gives the final sign. Three shared constants stand for equal, less and greater. start()
 * and equal() both return the same EQUAL instance.
 */
package app.ads;

import java.util.Comparator;

public abstract class ComparatorResult {
    /**
     * EQUAL is a different subclass from LESS and GREATER, which are FixedComparatorResult
     * instances holding -1 and 1.
     */
    public static final ComparatorResult EQUAL = new ActiveComparatorResult();
    public static final ComparatorResult LESS = new FixedComparatorResult(-1);
    public static final ComparatorResult GREATER = new FixedComparatorResult(1);

    public ComparatorResult(ComparatorResultMarker marker) {
    }

    public static ComparatorResult equal() {
        return EQUAL;
    }

    public static ComparatorResult greater() {
        return GREATER;
    }

    public static ComparatorResult less() {
        return LESS;
    }

    public static ComparatorResult start() {
        return EQUAL;
    }

    public abstract ComparatorResult compareInts(int left, int right);

    public abstract ComparatorResult compareWith(Object left, Object right, Comparator comparator);

    public abstract ComparatorResult nullsFirst(boolean left, boolean right);

    public abstract ComparatorResult reverseNulls(boolean left, boolean right);

    public abstract int signum();
}
