/*
 * Declares an empty abstract base class with no members.
 */
package app.ads;

public abstract class BaseMarker2 {
}
