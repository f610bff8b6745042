/*
 * Wraps a media period that is created later from a MediaSource, so callers can hold and prepare
 * it before the real period exists. setMediaSource must come before createPeriod. prepare may come
 * before or after createPeriod, and whichever of the two runs second starts preparation of the
 * real period. A pending seek position can replace the start position, both for that preparation
 * and for the first track selection. Callbacks from the real period are passed on with this
 * wrapper as their source. Most other calls delegate directly and throw if the period has not been
 * created.
 */
package app.ads;

public final class ForwardingMediaPeriod implements MediaPeriod, MediaPeriodCallback {

    public final Allocator allocator;
    /**
     * Set by prepare; when it is non-null, createPeriod prepares the new period at once.
     */
    public MediaPeriodCallback callback;
    /**
     * Null until createPeriod runs, and most delegating methods use it without a null check.
     */
    public MediaPeriod mediaPeriod;
    public MediaSource mediaSource;
    /**
     * Replaces the start position when set; -9223372036854775807L means no override is pending.
     */
    public long pendingSeekUs;

    public final MediaPeriodId periodId;

    public final long startPositionUs;


    public ForwardingMediaPeriod(MediaPeriodId periodId, Allocator allocator, long startPositionUs) {
        this.periodId = periodId;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        this.pendingSeekUs = -9223372036854775807L;
    }

    public final long getStartPositionUs() {
        return this.startPositionUs;
    }

    public final long getPendingSeekUs() {
        return this.pendingSeekUs;
    }

    public final void setPendingSeekUs(long pendingSeekUs) {
        this.pendingSeekUs = pendingSeekUs;
    }

    public final void setMediaSource(MediaSource mediaSource) {
        // The source can be set once only; a second call fails the state check.
        Assertions.checkState(this.mediaSource == null);
        this.mediaSource = mediaSource;
    }

    public final void createPeriod(MediaPeriodId id) {
        // A pending seek set before creation wins over the start position. For example, start 0
        // with pendingSeekUs 5000000 creates the period at 5000000.
        long startPositionUs = resolveSeekPositionUs(this.startPositionUs);
        MediaSource source = this.mediaSource;
        // Throws a NullPointerException when setMediaSource was never called.
        source.getClass();

        this.mediaPeriod = source.createPeriod(id, this.allocator, startPositionUs);

        // If prepare has already run, the new period is prepared now with this wrapper as its
        // callback; otherwise prepare will do it later.
        if (this.callback != null) {
            this.mediaPeriod.prepare(this, startPositionUs);
        }
    }

    public final void releasePeriod() {
        MediaPeriod period = this.mediaPeriod;
        // Does nothing before createPeriod; after that, the source must still be set.
        if (period != null) {
            MediaSource source = this.mediaSource;
            source.getClass();
            source.releasePeriod(period);
        }
    }

    @Override
    public final void maybeThrowPrepareError() {
        MediaPeriod period = this.mediaPeriod;
        // The period's own error takes priority; before the period exists, the source's refresh
        // error is reported if a source is set.
        if (period != null) {
            period.maybeThrowPrepareError();
            return;
        }
        MediaSource source = this.mediaSource;
        if (source != null) {
            source.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public final boolean isLoading() {
        MediaPeriod period = this.mediaPeriod;
        // Returns false before createPeriod instead of throwing.
        return period != null && period.isLoading();
    }

    @Override
    public final long getBufferedPositionUs() {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        // Delegates directly, so calling this before createPeriod throws a NullPointerException.
        return period.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        return period.getNextLoadPositionUs();
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        MediaPeriod period = this.mediaPeriod;
        // Returns false rather than throwing when no period exists yet.
        return period != null && period.continueLoading(positionUs);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        period.reevaluateBuffer(positionUs);
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        period.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        return period.getTrackGroups();
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        // The callback is stored even when no period exists yet, so that createPeriod can finish
        // preparation later.
        this.callback = callback;

        MediaPeriod period = this.mediaPeriod;
        if (period != null) {
            // Prepares at the pending seek if one is set, otherwise at the original start; the
            // positionUs argument is not used.
            long resolvedPositionUs = resolveSeekPositionUs(this.startPositionUs);
            period.prepare(this, resolvedPositionUs);
        }
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        return period.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final long readDiscontinuity() {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        return period.readDiscontinuity();
    }

    @Override
    public final long seekToUs(long positionUs) {
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        return period.seekToUs(positionUs);
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long j = this.pendingSeekUs;
        long j2 = j;
        // The first selection at the original start position uses up the pending seek. For
        // example, with pendingSeekUs 5000000 and positionUs equal to startPositionUs, 5000000 is
        // passed on and the pending value is cleared; any other position is passed on unchanged.
        if (j != -9223372036854775807L && positionUs == this.startPositionUs) {
            this.pendingSeekUs = -9223372036854775807L;
        } else {
            j2 = positionUs;
        }
        MediaPeriod period = this.mediaPeriod;
        int i = Util.SDK_INT;
        return period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, j2);
    }

    public final long resolveSeekPositionUs(long positionUs) {
        long j = this.pendingSeekUs;
        // Returns the pending seek when one is set, else the given position.
        return j != -9223372036854775807L ? j : positionUs;
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        MediaPeriodCallback localCallback = this.callback;
        int i = Util.SDK_INT;
        // Reports this wrapper, not the inner period, as prepared; prepare must already have set
        // the callback.
        localCallback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader source) {
        MediaPeriod period = (MediaPeriod) source;
        LoaderCallback localCallback = this.callback;
        int i = Util.SDK_INT;
        // Forwards the load request with this wrapper, not the inner period, as the source.
        localCallback.onContinueLoadingRequested(this);
    }
}
