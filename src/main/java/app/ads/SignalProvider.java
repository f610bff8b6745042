/*
 * Single-method contract for objects that can hand out a Signals value.
 */
package app.ads;

public interface SignalProvider {
    Signals getSignals();
}
