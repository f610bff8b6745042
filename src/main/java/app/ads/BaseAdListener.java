/*
 * Abstract base type with no members; subclasses supply all behavior.
 */
package app.ads;

public abstract class BaseAdListener {
}
