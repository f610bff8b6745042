/*
 * Declares a one-argument test on an untyped Object, returning a primitive boolean.
 */
package app.function;

public interface PredicateCompat {
	
	boolean test(Object value);
}
