/*
 * Records ad lifecycle events into one shared AdSink held for the reporter's lifetime and passes
 * that same sink to the AdNotifier. Failures and loads put an action entry and then call store;
 * signal and rendered events only update the sink and call no store themselves.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbue;

public final class AdEventReporter implements AdListener, AdLoadedListener, AdStatusListener {
    public final AdClock clock;
    public final AdSink reporter;
    public final AdNotifier notifier;

    public AdEventReporter(AdSink adSink, AdNotifier adSender, AdClock adClock) {
        this.reporter = adSink;
        this.notifier = adSender;
        this.clock = adClock;
    }

    @Override
    public final void reportFailure(zze error) {
        // The action key is written before the two error fields, and all three entries go into the
        // same sink that is then stored.
        reporter.put("action", "ftl");
        reporter.put("ftl", String.valueOf(error.O));
        reporter.put("ed", error.I);
        notifier.store(reporter);
    }

    @Override
    public final void reportSignal(zzbue adTimer) {
        reporter.applySignal(adTimer.O);
    }

    @Override
    public final void reportLoaded() {
        reporter.put("action", "loaded");
        notifier.store(reporter);
    }

    @Override
    public final void reportRendered(AdPayload adContext) {
        reporter.applyPayload(adContext, clock);
    }
}
