/*
 * Consumer holding a SnapshotState; on each result it casts the received object to
 * PlaybackEventListener, and other types throw ClassCastException.
 */
package app.ads;

public final class SessionCompletionHandler implements Consumer2 {
    public final SnapshotState session;

    public SessionCompletionHandler(SnapshotState session, boolean success, int reason) {
        this.session = session;
    }

    @Override
    public void onResult(Object obj) {
        PlaybackEventListener eventListener = (PlaybackEventListener) obj;

    }
}
