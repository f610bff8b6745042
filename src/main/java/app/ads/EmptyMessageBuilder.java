/*
 * Marker type with no members that only implements MarkerInterface.
 */
package app.ads;

public final class EmptyMessageBuilder implements MarkerInterface {
}
