/*
 * Declares a no-argument callback that produces a primitive boolean result.
 */
package app.function;

public interface BooleanSupplierCompat {
	
	boolean getAsBoolean();
}
