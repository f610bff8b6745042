/*
 * Declares a predicate over int indexes: accept reports whether an index passes.
 */
package app.ads;

public interface IndexFilter {
    boolean accept(int index);
}
