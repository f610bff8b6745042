/*
 * Holds one static method, noop, which does nothing when called.
 */
package app.measurement;

public abstract class Placeholder {
    public static void noop() {}
}
