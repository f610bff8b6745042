/*
 * Tracks which media periods are playing, being read and current against a queue of PeriodId
 * values, and keeps a map from those periods to a MediaTimeline that contains them. onQueueChanged
 * replaces the queue and sets the playing and reading periods, onTimelineChanged and
 * updateCurrentPeriod recompute the current period from PlayerState, and updateTimelines rebuilds
 * the map. periodInfo is passed to every getPeriod lookup in findCurrentPeriod.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsc;
import com.google.android.gms.internal.ads.zzfsf;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PeriodTracker {
    public final PeriodInfo periodInfo;
    public zzfsc queue;
    public PeriodId playingPeriod;

    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public zzfsf timelines;

    public PeriodTracker(PeriodInfo periodInfo) {
        this.periodInfo = periodInfo;
        queue = zzfsc.zzl();
        timelines = zzfsf.zzd();
    }

    public static zzfsc getQueue(PeriodTracker tracker) {
        return tracker.queue;
    }

    public final PeriodId getPlayingPeriod() {
        return this.playingPeriod;
    }

    public final PeriodId getCurrentPeriod() {
        return this.currentPeriod;
    }

    public final PeriodId getReadingPeriod() {
        return this.readingPeriod;
    }

    /**
     * Returns null for an empty queue; a List is read by index, any other collection by walking
     * its iterator to the end.
     */
    public final PeriodId getLastQueuedPeriod() {
        if (this.queue.isEmpty()) {
            return null;
        }
        zzfsc queue = this.queue;
        Object last;
        if (queue instanceof List) {
            if (queue.isEmpty()) {
                throw new NoSuchElementException();
            }
            last = queue.get(queue.size() - 1);
        } else {
            Iterator iterator = queue.iterator();
            do {
                last = iterator.next();
            } while (iterator.hasNext());
        }
        return (PeriodId) last;
    }

    public final void updateCurrentPeriod(PlayerState player) {
        this.currentPeriod = findCurrentPeriod(player, this.queue, this.playingPeriod, this.periodInfo);
    }

    public final void onQueueChanged(List<PeriodId> list, PeriodId periodId,
                                     PlayerState player) {
        // With an empty list the playing and reading periods keep their earlier values.
        this.queue = zzfsc.zzj(list);
        if (!list.isEmpty()) {
            this.playingPeriod = (PeriodId) list.get(0);
            // periodId must not be null whenever the list is non-empty.
            periodId.getClass();
            this.readingPeriod = periodId;
        }

        // An existing current period is kept here; only onTimelineChanged or updateCurrentPeriod
        // replace it.
        if (this.currentPeriod == null) {
            this.currentPeriod = findCurrentPeriod(player, this.queue,
                    this.playingPeriod, this.periodInfo);
        }
        updateTimelines(player.getCurrentTimeline());
    }

    public final void onTimelineChanged(PlayerState player) {
        this.currentPeriod = findCurrentPeriod(player, this.queue, this.playingPeriod, this.periodInfo);
        updateTimelines(player.getCurrentTimeline());
    }

    public final MediaTimeline getTimeline(PeriodId periodId) {
        return (MediaTimeline) this.timelines.get(periodId);
    }

    public final void updateTimelines(MediaTimeline timeline) {
        com.google.android.gms.internal.ads.native__2 builder =
                new com.google.android.gms.internal.ads.native__2();
        // With an empty queue only the tracked periods are added, each compared with the earlier
        // ones so that no period is added twice.
        if (this.queue.isEmpty()) {
            addTimeline(builder, this.playingPeriod, timeline);
            if (!ObjectUtils.equal(this.readingPeriod,
                    this.playingPeriod)) {
                addTimeline(builder,
                        this.readingPeriod,
                        timeline);
            }
            if (!ObjectUtils.equal(this.currentPeriod,
                    this.playingPeriod)
                    && !ObjectUtils.equal(this.currentPeriod,
                    this.readingPeriod)) {
                addTimeline(builder,
                        this.currentPeriod,
                        timeline);
            }
        } else {
            // Every queued period is added, plus the current period when it lies outside the
            // queue.
            for (int i = 0; i < this.queue.size(); i++) {
                addTimeline(builder,
                        (PeriodId) this.queue.get(i),
                        timeline);
            }
            if (!this.queue.contains(this.currentPeriod)) {
                addTimeline(builder,
                        this.currentPeriod,
                        timeline);
            }
        }
        // Replaced only after all additions, because addTimeline reads the previous map as its
        // fallback.
        this.timelines = builder.O();
    }

    public final void addTimeline(com.google.android.gms.internal.ads.native__2 builder,
                                  PeriodId periodId,
                                  MediaTimeline timeline) {
        // A period not yet set is skipped.
        if (periodId == null) {
            return;
        }
        // Prefers the new timeline when it contains the period's uid; otherwise keeps the timeline
        // stored for that period earlier, and drops the period when there is none.
        if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
            builder.qbxsmfdq(periodId, timeline);
            return;
        }
        MediaTimeline knownTimeline = (MediaTimeline) this.timelines.get(periodId);
        if (knownTimeline != null) {
            builder.qbxsmfdq(periodId, knownTimeline);
        }
    }

    public static PeriodId findCurrentPeriod(PlayerState player,
                                             zzfsc zzfsc, PeriodId periodId,
                                             PeriodInfo periodInfo) {
        MediaTimeline timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives a null uid, which matches no candidate, so the result is null.
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(periodIndex);
        // -1 while an ad plays or when the timeline is empty; otherwise the ad group following the
        // content position, converted from milliseconds to microseconds.
        int adGroupIndex = (player.isPlayingAd() || timeline.isEmpty()) ? -1 : timeline.getPeriod(periodIndex, periodInfo, false)
                .getAdGroupIndexAfterPositionUs(TimeUtils.msToUs(player.getContentPosition()));
        // The first matching queued period wins, so queue order decides between candidates.
        for (int i = 0; i < zzfsc.size(); i++) {
            PeriodId candidate = (PeriodId) zzfsc.get(i);
            if (matches(candidate, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(),
                    player.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
                return candidate;
            }
        }
        // Only with an empty queue is the previously playing period checked as a fallback.
        if (zzfsc.isEmpty() && periodId != null &&
                matches(periodId, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(),
                        player.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
            return periodId;
        }
        return null;
    }

    public static boolean matches(PeriodId periodId, Object obj, boolean z,
                                  int i, int i2, int i3) {
        Object obj2 = obj;
        // The uid must match first; periodId.periodUid must not be null.
        if (!periodId.periodUid.equals(obj2)) {
            return false;
        }
        // During an ad, group and index must both match; during content, the period must be a
        // content period (adGroupIndex -1) whose nextAdGroupIndex equals i3. Example: content
        // playing before ad group 2 gives i3 = 2, so a period with nextAdGroupIndex 2 matches and
        // one with 1 does not.
        return (z && periodId.adGroupIndex == i && periodId.adIndexInGroup == i2) || (!z && periodId.adGroupIndex == -1 && periodId.nextAdGroupIndex == i3);
    }
}
