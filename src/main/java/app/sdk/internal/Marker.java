/*
 * Interface with no methods, so implementing it imposes no obligations.
 */
package app.sdk.internal;

public interface Marker {
}
