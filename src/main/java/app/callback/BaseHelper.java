/*
 * Empty abstract base type; it declares no fields or methods, so subclasses supply everything.
 */
package app.callback;

public abstract class BaseHelper {
}
