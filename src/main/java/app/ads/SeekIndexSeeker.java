/*
 * Chooses a position from a seek table for a requested time and hands it out once through
 * readSeekPosition. seekTo stores, as pending, the times entry found by a floor binary search for
 * the target time. readSeekPosition returns that entry encoded and clears it. getSeekMap needs
 * setSeekTimeUs to have been called first.
 */
package app.ads;

public final class SeekIndexSeeker implements Seeker {
    public final StreamMetadata index;
    public final SeekTable sampleTimes;
    public long pendingSampleOffset;
    public long seekTimeUs;

    public SeekIndexSeeker(StreamMetadata index, SeekTable sampleTimes) {
        this.index = index;
        this.sampleTimes = sampleTimes;
        this.seekTimeUs = -1L;
        this.pendingSampleOffset = -1L;
    }

    public final void setSeekTimeUs(long seekTimeUs) {
        this.seekTimeUs = seekTimeUs;
    }

    // Returns a pending offset encoded as -(offset + 2), or -1 when nothing is pending.
    @Override
    public final long readSeekPosition(ClientCallbacksWrapper clientCallbacksWrapper) {
        long j = this.pendingSampleOffset;
        if (j >= 0) {
            this.pendingSampleOffset = -1L;
            // Example: a pending value of 100 returns -102, so any encoded value is at most -2 and
            // never equals the -1 that means nothing is pending.
            return -(j + 2);
        }
        return -1L;
    }

    @Override
    public final void seekTo(long timeUs) {
        long[] times = this.sampleTimes.times;
        this.pendingSampleOffset = times[Util.binarySearchFloor(times, timeUs, true, true)];
    }

    @Override
    public final TimeSource getSeekMap() {
        // Fails until setSeekTimeUs has replaced the initial -1.
        Assertions.checkState(this.seekTimeUs != -1);
        return new IndexSeekMap(this.index, this.seekTimeUs);
    }
}
