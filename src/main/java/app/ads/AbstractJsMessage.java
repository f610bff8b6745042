/*
 * Empty abstract class with no fields or methods for subclasses to inherit.
 */
package app.ads;

public abstract class AbstractJsMessage {
}
