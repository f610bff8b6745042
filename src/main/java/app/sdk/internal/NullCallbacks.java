/*
 * A Callbacks implementation that declares no members of its own.
 */
package app.sdk.internal;

public final class NullCallbacks implements Callbacks {
}
