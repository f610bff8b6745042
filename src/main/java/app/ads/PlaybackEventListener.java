/*
 * Callback contract for playback and media-load events. Most callbacks take a SnapshotState first,
 * alongside the data for that event, such as load data, format updates, video size, buffering
 * progress, position discontinuities or metadata. ListenerNotifier uses this interface to deliver
 * metadata to listeners.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcf;

import java.io.IOException;

public interface PlaybackEventListener {

    void onPlayerError(SnapshotState snapshotState, LoadData loadData);

    void onLoadError(SnapshotState snapshotState, CacheEntry cacheEntry, LoadData loadData, IOException error, boolean wasCanceled);

    void onStopped(SnapshotState snapshotState, int reason);

    void onFormatChanged(SnapshotState snapshotState, FormatUpdate formatUpdate);

    void onRenderedFirstFrame(SnapshotState snapshotState, Object output, long renderTimeMs);

    void onVideoSizeChanged(SnapshotState snapshotState, VideoSizeInfo videoSize);

    void onTracksSelected(SnapshotState snapshotState, ValueHolder oldValue, ValueHolder newValue, int reason);

    /**
     * The only callback that receives no SnapshotState; it takes a PlaybackSource and its
     * IndexedEntries instead.
     */
    void onDecoderInitialized(PlaybackSource source, IndexedEntries entries);

    void onLoadStarted(SnapshotState snapshotState, MediaFormat mediaFormat, FormatHolder formatHolder);

    void onLoadCompleted(SnapshotState snapshotState, MediaFormat mediaFormat, FormatHolder formatHolder);

    void onBufferingProgress(SnapshotState snapshotState, int progress, long positionMs, long durationMs);

    void onPositionDiscontinuity(SnapshotState snapshotState, int reason, long positionMs);

    /**
     * ListenerNotifier calls this with the sender and payload it captured at construction.
     */
    void onMetadataReceived(SnapshotState snapshotState, zzcf metadata);
}
