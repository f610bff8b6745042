/*
 * Empty abstract class with no members; it can only be subclassed.
 */
package app.ads;

public abstract class AbstractMarker {
}
