/*
 * Broadcasts show outcomes to a listener set and enforces a show timeout. scheduleShowTimeout arms
 * a timer, in milliseconds from a flag, that reports a failure unless cancelled first.
 * onShowFailed cancels the timer before notifying, and cancelTimeout cancels it alone. The
 * showSucceeded flag is set only by the timer after it reports; once set, later onShowFailed calls
 * return without notifying.
 */
package app.ads;

import adsettings.FlagStore;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdev;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ShowTimeoutScheduler extends ListenerSet implements ShowCallback {
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture timeoutFuture;
    public boolean showSucceeded = false;

    public ShowTimeoutScheduler(ShowListener listenerHolder, Set listeners,
            Executor executor, ScheduledExecutorService scheduler) {
        super(listeners);
        this.scheduler = scheduler;
        // The given show listener is added with its own executor on top of the passed set.
        addListener(listenerHolder, executor);
    }

    @Override
    public final void onShowError(zze error) {
        notifyListeners(new ShowErrorNotification(error));
    }

    public final void scheduleShowTimeout() {
        // The timeout is read from the current flag store on each call, and each call overwrites
        // timeoutFuture with the new timer.
        int timeoutMs = ((Integer) FlagStore.current().read(AdConstants.SHOW_TIMEOUT_MS)).intValue();
        timeoutFuture = scheduler.schedule(
                () -> {
                    synchronized (ShowTimeoutScheduler.this) {
                        AdLog.warn("Timeout waiting for show call succeed to be called.");
                        // The timer reports through onShowFailed before setting the flag, so its
                        // own failure is still delivered and only later failures are dropped.
                        onShowFailed(new zzdev("Timeout for show call succeed."));
                        showSucceeded = true;
                    }
                }, timeoutMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onShowSucceeded() {
        notifyListeners(listener -> ((ShowCallback) listener).onShowSucceeded());
    }

    @Override
    public final void onShowFailed(zzdev exception) {
        if (showSucceeded) {
            return;
        }
        Future future = timeoutFuture;
        if (future != null) {
            future.cancel(true);
        }
        notifyListeners(new ShowFailureNotification(exception));
    }

    /**
     * Synchronized on this instance, the same lock the timer task holds while reporting.
     */
    public final synchronized void cancelTimeout() {
        Future future = timeoutFuture;
        if (future != null) {
            future.cancel(true);
        }
    }
}
