/*
 * Relays media load events from one child of a CompositeSource to dispatchers created by that
 * owner, using the child's key. Each listener callback first calls ensureWindow, which maps the
 * incoming period id through the owner and swaps in new dispatchers when the mapped id differs; if
 * a non-null id cannot be mapped the event is dropped. The load data then passes through
 * adjustMediaTime before it is dispatched. Both dispatchers live in mutable fields and are
 * replaced over time, so the instance carries state from one event to the next.
 */
package app.ads;

import java.io.IOException;

public final class LoadEventForwarder implements MediaLoadListener, DrmEventListener {
    /**
     * Replaced by ensureWindow whenever its mediaPeriodId differs from the newly mapped child id.
     */
    public LoadEventDispatcher eventListener;
    public final Object key;
    /**
     * Kept in step with eventListener: replaced under the same id comparison in ensureWindow.
     */
    public DrmEventDispatcher mediaState;
    public final CompositeSource owner;

    public LoadEventForwarder(CompositeSource owner, Object key) {
        this.owner = owner;
        this.eventListener = owner.createLoadDispatcher(null);
        this.mediaState = owner.createDrmDispatcher(null);
        this.key = key;
    }

    // Maps the period id to the child's and refreshes the dispatchers when it changed.
    public final boolean ensureWindow(int windowIndex, PeriodId mediaPeriodId) {
        // A null incoming id stays null, so events without a period are still forwarded, with a
        // null child id.
        PeriodId childPeriodId = null;
        if (mediaPeriodId != null) {
            childPeriodId = this.owner.mapPeriodId(this.key, mediaPeriodId);
            if (childPeriodId == null) {
                return false;
            }
        }
        // The windowIndex argument is not read; window 0 is used here and for any new dispatcher.
        this.owner.mapWindowIndex(this.key, 0);
        LoadEventDispatcher dispatcher = this.eventListener;
        // A dispatcher is recreated only when the mapped id changes, so repeated events for one
        // period reuse the existing one.
        if (!Util.areEqual(dispatcher.mediaPeriodId, childPeriodId)) {
            this.eventListener = this.owner.createLoadDispatcherForWindow(0, childPeriodId);
        }
        DrmEventDispatcher drmDispatcher = this.mediaState;
        if (!Util.areEqual(drmDispatcher.mediaPeriodId, childPeriodId)) {
            this.mediaState = this.owner.createDrmDispatcherForWindow(0, childPeriodId);
        }
        return true;
    }

    /**
     * Asks the owner to map the start and end media times for this key, then returns the same
     * LoadData unless a compared time differs.
     */
    public final LoadData adjustMediaTime(LoadData loadData) {
        CompositeSource source = this.owner;
        Object ownerKey = this.key;
        long startTime = loadData.startTime;
        source.mapMediaTime(ownerKey, startTime);
        CompositeSource source2 = this.owner;
        Object ownerKey2 = this.key;
        long endTime = loadData.endTime;
        source2.mapMediaTime(ownerKey2, endTime);
        if (startTime != loadData.startTime || endTime != loadData.endTime) {
            // A rebuilt copy keeps trackType and trackFormat and carries the compared start and
            // end times.
            loadData = new LoadData(1, loadData.trackType, loadData.trackFormat, 0, null, startTime, endTime);
        }
        return loadData;
    }

    /**
     * Every callback below follows one pattern: pass ensureWindow, then forward with adjusted load
     * data; the given windowIndex is ignored.
     */
    @Override // app.ads.MediaLoadListener
    public final void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
        if (ensureWindow(0, mediaPeriodId)) {
            this.eventListener.loadCompleted(loadInfo, adjustMediaTime(loadData));
        }
    }

    @Override // app.ads.MediaLoadListener
    public final void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        if (ensureWindow(0, mediaPeriodId)) {
            // The error and wasCanceled flag are forwarded unchanged.
            this.eventListener.loadError(loadInfo, adjustMediaTime(loadData), error, wasCanceled);
        }
    }

    @Override // app.ads.MediaLoadListener
    public final void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
        if (ensureWindow(0, mediaPeriodId)) {
            this.eventListener.loadStarted(loadInfo, adjustMediaTime(loadData));
        }
    }

    @Override // app.ads.MediaLoadListener
    public final void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
        if (ensureWindow(0, mediaPeriodId)) {
            this.eventListener.loadCanceled(loadInfo, adjustMediaTime(loadData));
        }
    }

    @Override // app.ads.MediaLoadListener
    public final void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData loadData) {
        if (ensureWindow(0, mediaPeriodId)) {
            // Discard events carry no LoadInfo, only the adjusted load data.
            this.eventListener.upstreamDiscarded(adjustMediaTime(loadData));
        }
    }
}
