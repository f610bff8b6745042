/*
 * Callback with one no-argument method, onEvent, for signalling an event to a listener.
 */
package ads.rewarded;

public interface AdListener {

    void onEvent();
}
