/*
 * Consumer bound to a SnapshotState and a request id; onResult casts its argument to
 * PlaybackEventListener, so other types throw ClassCastException.
 */
package app.ads;

public final class SessionResultHandler implements Consumer2 {
    public final SnapshotState session;
    public final String requestId;

    public SessionResultHandler(SnapshotState session, String requestId) {
        this.session = session;
        this.requestId = requestId;
    }

    @Override
    public void onResult(Object obj) {
        PlaybackEventListener eventListener = (PlaybackEventListener) obj;
    }
}
