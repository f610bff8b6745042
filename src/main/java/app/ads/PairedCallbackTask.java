/*
 * Delivers one event when run: the listener found through ListenerRelay for the dispatcher's
 * target receives the pair's Integer and PeriodId together with the load data.
 */
package app.ads;

import android.util.Pair;

public final class PairedCallbackTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final Pair pair;
    public final LoadData loadData;

    public PairedCallbackTask(EventDispatcher dispatcher, Pair pair, LoadData loadData) {
        this.dispatcher = dispatcher;
        this.pair = pair;
        this.loadData = loadData;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        Pair pair = this.pair;
        LoadData loadData = this.loadData;
        // The pair is unpacked only at run time, so first must be an Integer and second a
        // PeriodId, or the casts throw ClassCastException.
        ListenerRelay.listenerOf(dispatcher.target).onEvent((Integer) pair.first, (PeriodId) pair.second, loadData);
    }
}
