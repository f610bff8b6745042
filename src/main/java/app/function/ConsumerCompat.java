/*
 * Declares a one-argument callback that takes an Object and returns nothing.
 */
package app.function;

public interface ConsumerCompat {
	
	void accept(Object value);
}
