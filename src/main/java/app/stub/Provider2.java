/*
 * Interface exposing a shared Empty singleton whose getDelegate returns null.
 */
package app.stub;

public interface Provider2 {
    public static final Empty EMPTY = Empty.INSTANCE;

    public static final class Empty {
        public static final Empty INSTANCE = new Empty();

        public final Provider2 getDelegate() {
            return null;
        }
    }
}
