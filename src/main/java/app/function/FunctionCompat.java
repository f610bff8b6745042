/*
 * Declares a one-argument function mapping an untyped Object input to an Object.
 */
package app.function;

public interface FunctionCompat {
	
	Object apply(Object input);
}
