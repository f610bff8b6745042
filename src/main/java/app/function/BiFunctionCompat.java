/*
 * Declares a two-argument function over untyped Object values, returning an Object.
 */
package app.function;

public interface BiFunctionCompat {
	
	Object apply(Object first, Object second);
}
