/*
 * Null-safe equality: the same reference, including two nulls, is equal; a null first argument is
 * otherwise unequal; else first.equals(second) decides.
 */
package app.collect;

public abstract class EqualityHelper extends HelperBase {
    public static boolean equal(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null) {
            return false;
        }
        return first.equals(second);
    }
}
