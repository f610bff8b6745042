/*
 * Null-tolerant equality: true for the same reference or two nulls, otherwise left.equals(right).
 */
package app.ipc;

public abstract class ObjectUtils {
    public static boolean equal(Object left, Object right) {
        if (left == right) {
            return true;
        }
        return left != null && left.equals(right);
    }
}
