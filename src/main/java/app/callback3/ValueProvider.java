/*
 * Declares one method that supplies a value as an untyped Object.
 */
package app.callback3;

public interface ValueProvider {
	Object get();
}
