/*
 * Declares an empty marker interface.
 */
package app.ads;

public interface Marker {
}
