/*
 * Marker interface that adds no members to AdFilter, so implementers satisfy both types.
 */
package app.ads;

public interface AdSignalSource extends AdFilter {
}
