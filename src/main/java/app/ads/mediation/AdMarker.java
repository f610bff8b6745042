/*
 * Marker interface that declares no methods and only tags the types that implement it.
 */
package app.ads.mediation;

public interface AdMarker {}
