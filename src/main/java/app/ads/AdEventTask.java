/*
 * Wraps one ad event in a Runnable that, when run, hands the event to the runtime's event tracker.
 */
package app.ads;

import app.internal.AdsRuntime;

public final class AdEventTask implements Runnable {
    public final AdEvent adEvent;

    public AdEventTask(AdEvent adEvent) {
        this.adEvent = adEvent;
    }

    @Override
    public final void run() {
        AdEvent event = adEvent;
        AdsRuntime.getEventTracker().track(event);
    }
}
