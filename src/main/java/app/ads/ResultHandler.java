/*
 * Consumer built with a snapshot state, a cache entry and load data; it casts each delivered value
 * to EventPayload, so any other type throws ClassCastException.
 */
package app.ads;

public final class ResultHandler implements Consumer2 {
    public final SnapshotState state;
    public final CacheEntry entry;
    public final LoadData loadData;

    public ResultHandler(SnapshotState state, CacheEntry entry, LoadData loadData) {
        this.state = state;
        this.entry = entry;
        this.loadData = loadData;
    }

    @Override
    public final void accept(Object obj) {
        // Only checks the type of the delivered value.
        EventPayload payload = (EventPayload) obj;
    }
}
