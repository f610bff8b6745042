/*
 * Consumer2 that pairs a SnapshotState with a string key. Its invoke expects a
 * PlaybackEventListener argument.
 */
package app.ads;

public final class StringSignalHandler implements Consumer2 {
   

    public final SnapshotState snapshotState;
    public final String key;

    public StringSignalHandler(SnapshotState snapshotState, String key) {
        this.snapshotState = snapshotState;
        this.key = key;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackEventListener eventListener = (PlaybackEventListener) obj;
    }
}
