/*
 * Holds a sender snapshot and a metadata payload so that accept can later deliver both to each
 * listener it is given.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcf;

public final class ListenerNotifier implements Consumer2 {

    public final SnapshotState sender;
    public final zzcf payload;

    public ListenerNotifier(SnapshotState sender, zzcf payload) {
        this.sender = sender;
        this.payload = payload;
    }

    /**
     * Each object passed to accept must be a PlaybackEventListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object listener) {
        ((PlaybackEventListener) listener).onMetadataReceived(sender, payload);
    }
}
