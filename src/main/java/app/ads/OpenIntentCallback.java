/*
 * Reports the outcome of an intent-open attempt back to the listener once. The first result is
 * recorded under the event's id and dispatched as an openIntentAsync event; later results are
 * ignored. The listener must be both a ClickRecorder and a JsEventSink, or the casts throw.
 */
package app.ads;

import java.util.Map;

import adsettings.AdClickListener;
import overlay.IntentResultListener;

public final class OpenIntentCallback implements IntentResultListener {
    public final boolean notifyOnSuccess;
    public final AdClickListener listener;
    public final Map eventParams;
    public final Map eventData;
    /**
     * Set before dispatching, so repeat results are ignored.
     */
    public boolean dispatched;

    public OpenIntentCallback(OpenIntentHandler start, boolean isExperience, AdClickListener listener, Map extras, Map base) {
        this.notifyOnSuccess = isExperience;
        this.listener = listener;
        this.eventParams = extras;
        this.eventData = base;
        this.dispatched = false;
    }

    @Override
    public void onOpenIntentResult(boolean result) {
        if (!this.dispatched) {
            // The click recorder is told only when the open succeeded and the isExperience flag
            // was true.
            if (result && this.notifyOnSuccess) {
                ((ClickRecorder) this.listener).onIntentOpened();
            }
            this.dispatched = true;
            // The key comes from eventData's event_id, and the result is written into eventParams,
            // the map that is then sent.
            this.eventParams.put((String) this.eventData.get("event_id"), Boolean.valueOf(result));
            ((JsEventSink) this.listener).dispatchEvent("openIntentAsync", this.eventParams);
        }
    }

    @Override
    public void onErrorCode(int i) {
    }
}
