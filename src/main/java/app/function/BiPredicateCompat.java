/*
 * Declares a two-argument test over untyped Object values that returns a primitive boolean.
 */
package app.function;

public interface BiPredicateCompat {
	
	boolean test(Object first, Object second);
}
