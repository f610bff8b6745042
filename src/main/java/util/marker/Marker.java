package util.marker;

/**
 * Declares an empty interface that has no methods or constants.
 */
public interface Marker {
}
