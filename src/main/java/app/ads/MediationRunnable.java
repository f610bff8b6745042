/*
 * Captures a load event's Pair, cache entry and load data, and when run forwards them to the
 * listener taken from the forwarding listener's source list. The listener is looked up at run
 * time, not when the runnable is built.
 */
package app.ads;

import android.util.Pair;

public final class MediationRunnable implements Runnable {
    public final ForwardingListener listener;
    public final Pair pair;
    public final CacheEntry cacheEntry;
    public final LoadData callback;

    public MediationRunnable(ForwardingListener listener, Pair pair, CacheEntry cacheEntry, LoadData callback) {
        this.listener = listener;
        this.pair = pair;
        this.cacheEntry = cacheEntry;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ForwardingListener listener = this.listener;
        Pair pair = this.pair;
        CacheEntry cacheEntry = this.cacheEntry;
        LoadData callback = this.callback;
        // pair.first must be an Integer and pair.second a PeriodId; other types throw
        // ClassCastException only when run executes.
        SourceList.listenerOf(listener.sourceList).onLoadEvent((Integer) pair.first,
            (PeriodId) pair.second,
            cacheEntry,
            callback);
    }
}
