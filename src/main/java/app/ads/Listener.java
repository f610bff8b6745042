/*
 * Callback with a single no-argument method, run when an event occurs.
 */
package app.ads;

public interface Listener {
    void onEvent();
}
