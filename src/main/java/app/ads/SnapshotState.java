/*
 * Immutable snapshot of ten playback values: two positions, two timelines, an index, a count and
 * four microsecond longs. Equality and hashing are based on these values.
 */
package app.ads;

import java.util.Arrays;

public final class SnapshotState {
    public final int count;
    public final TimelineInfo endTimeline;
    public final PositionInfo endPosition;
    public final TimelineInfo timeline;
    public final PositionInfo startPosition;
    public final int index;
    public final long totalUs;
    public final long durationUs;

    public final long startTimeUs;
    public final long offsetUs;

    /**
     * The parameter order differs from the field declaration order, so callers must pass values in
     * the order this signature gives.
     */
    public SnapshotState(long startTimeUs,   PositionInfo startPosition,
                         int index, TimelineInfo timeline, long durationUs, PositionInfo endPosition, int count, TimelineInfo endTimeline, long offsetUs, long totalUs) {
        this.startTimeUs = startTimeUs;
        this.startPosition = startPosition;
        this.index = index;
        this.timeline = timeline;
        this.durationUs = durationUs;
        this.endPosition = endPosition;
        this.count = count;
        this.endTimeline = endTimeline;
        this.offsetUs = offsetUs;
        this.totalUs = totalUs;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SnapshotState.class == obj.getClass()) {
            SnapshotState other = (SnapshotState) obj;
            // The primitives are compared first, so cheap mismatches return false before any
            // object comparison runs.
            if (startTimeUs == other.startTimeUs && index == other.index && durationUs == other.durationUs && count == other.count && offsetUs == other.offsetUs && totalUs == other.totalUs && ObjectCompat.equal(startPosition, other.startPosition) && ObjectCompat.equal(timeline, other.timeline) && ObjectCompat.equal(endPosition, other.endPosition)) {
                return ObjectCompat.equal(endTimeline, other.endTimeline);
            }
            return false;
        }
        return false;
    }

    @Override 
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal snapshots always get equal
        // hashes. The order of the array changes the resulting value.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.startTimeUs), this.startPosition, Integer.valueOf(this.index), this.timeline, Long.valueOf(this.durationUs), this.endPosition, Integer.valueOf(this.count), this.endTimeline, Long.valueOf(this.offsetUs), Long.valueOf(this.totalUs)});
    }
}
