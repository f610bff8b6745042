/*
 * Consumer2 built from a snapshot state and a video size. Its invoke expects a
 * PlaybackEventListener argument, since the cast fails otherwise.
 */
package app.ads;

public final class SignalsHandler implements Consumer2 {
    public final SnapshotState snapshotState;
    public final VideoSizeInfo videoSize;

    public SignalsHandler(SnapshotState snapshotState, VideoSizeInfo videoSize) {
        this.snapshotState = snapshotState;
        this.videoSize = videoSize;
    }

    @Override
    public final void invoke(Object listener) {
        PlaybackEventListener eventListener = (PlaybackEventListener) listener;
    }
}
