/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package app.ads;

public abstract class AbstractAdHelper {
}
