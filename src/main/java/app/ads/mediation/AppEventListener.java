/*
 * Receives app events with a string payload, plus a separate onAppEventDone notification.
 */
package app.ads.mediation;

public interface AppEventListener {

    void onAppEvent(String callbackPayload);

    void onAppEventDone();
}
