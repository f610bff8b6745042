/*
 * Declares an AdCallback implementation with no body of its own.
 */
package app.ads;

public final class EmptyAdCallback2 implements AdCallback {
}
