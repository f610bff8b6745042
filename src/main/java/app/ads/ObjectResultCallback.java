package app.ads;

/**
 * Accepts a value without acting on it.
 */
public final class ObjectResultCallback implements Consumer2 {
    public final SnapshotState source;

    public ObjectResultCallback(SnapshotState snapshotState, boolean flag) {
        this.source = snapshotState;
    }

    @Override
    public final void accept(Object obj) {
        // Only the type of the value is checked; nothing else is done with it.
        PlaybackEventListener listener = (PlaybackEventListener) obj;
    }
}
