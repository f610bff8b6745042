/*
 * Playback callback whose completion and status-change handlers both do nothing.
 */
package app.ads;

public final class NoOpPlaybackCallback extends PlaybackCallback {
    public NoOpPlaybackCallback(PlaybackHost host) {}

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onStatusChanged(int i) {
    }
}
