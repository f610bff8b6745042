/*
 * Collects touch statistics from MotionEvents and turns them into encoded signal strings on
 * request. onTouch and onMeasure update counters, path length and a bounded buffer of recent
 * ACTION_UP copies, each holding the instance lock. Subclasses supply the signal builders, the
 * stack hashing and the per-event extraction. getSignalInternal picks a builder by mode (3 click,
 * 2 view, anything else default), can log timings through the shared AdRequestContext's logger,
 * and encodes the built message with SignalUtils. A successful click-mode build sets resetPending,
 * so the next onTouch clears the counters before it counts that event.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AdSettings;

import com.google.android.gms.internal.ads.zzarj;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class AbstractSignalCollector implements AbstractSignalCollector2 {
    /**
     * Read only by getSignalInternal to reach a logger; while it is null, no timing events are
     * logged even when the flag is on.
     */
    public static volatile AdRequestContext sharedInstance = null;
    public DisplayMetrics displayMetrics = null;
    /**
     * Holds MotionEvent copies taken on ACTION_UP, oldest first, capped at 6; every entry is
     * recycled when it is evicted or when reset runs.
     */
    public final LinkedList recentEvents = new LinkedList();
    public long downCount = 0;
    public long historyCount = 0;
    public long touchCount = 0;
    public long upCount = 0;
    /**
     * Replaced by computeStackHash of the current call stack on each ACTION_UP, and zeroed by
     * reset.
     */
    public long lastStackValue = 0;
    public long totalDelta = 0;
    public long totalDeltaExtra = 0;
    public double totalDistance = 0.0d;
    public double lastX = 0.0d;
    public double lastY = 0.0d;
    /**
     * Set by a click-mode signal request whose builder returned; onTouch clears it after calling
     * reset.
     */
    public boolean resetPending = false;
    /**
     * True after onTouch, false after onMeasure, so it shows which of the two last set lastEvent's
     * context.
     */
    public boolean hasEvent = false;
    public float downX = 0.0f;
    public float downY = 0.0f;
    public float downRawX = 0.0f;
    public float downRawY = 0.0f;
    /**
     * Either the most recent ACTION_UP copy, which is also in recentEvents, or a synthetic event
     * built by onMeasure.
     */
    public MotionEvent lastEvent = null;
    /**
     * Created only if the logging flag is on at construction; onStackTrace also checks the flag
     * again on each call.
     */
    public StackTraceLogger stackTraceLogger = null;

    public abstract ConfigBuilder createClickSignals(Context context, View view, Activity activity);

    public abstract long computeStackHash(StackTraceElement[] stackTraceElementArr) throws zzarj;

    public abstract ConfigBuilder createDefaultSignals(Context context, com.google.android.gms.internal.ads.l_2 options);

    public abstract ConfigBuilder createViewSignals(Context context, View view, Activity activity);

    public abstract EventData extractEventData(MotionEvent motionEvent) throws zzarj;

    /**
     * Any Throwable during setup is swallowed, so displayMetrics and stackTraceLogger may stay
     * null; onTouch and onMeasure check displayMetrics before using it.
     */
    public AbstractSignalCollector(Context context) {
        try {
            SignalUtils.init();
            this.displayMetrics = context.getResources().getDisplayMetrics();
            if (((Boolean) AdSettings.getValues().get(AdConstants.stackTraceLoggingEnabled)).booleanValue()) {
                this.stackTraceLogger = new StackTraceLogger();
            }
        } catch (Throwable unused) {
        }
    }

    @Override // app.ads.AbstractSignalCollector2
    public final String resolveKey(Context context, String requestId, View view, Activity activity) {
        return getSignalInternal(context, requestId, 3, view, activity, null);
    }

    @Override // app.ads.AbstractSignalCollector2
    public final String getScreenName(Context context) {
        if (ByteUtils.isMainThread()) {
            throw new IllegalStateException("The caller must not be called from the UI thread.");
        }
        return getSignalInternal(context, null, 1, null, null, null);
    }

    @Override // app.ads.AbstractSignalCollector2
    public final synchronized void onTouch(MotionEvent motionEvent) {
        if (this.resetPending) {
            reset();
            this.resetPending = false;
        }
        int action = motionEvent.getAction();
        // ACTION_DOWN (0) restarts the path at the raw position; ACTION_UP (1) and ACTION_MOVE (2)
        // add the straight step, so moving from (0,0) to (3,4) adds 5.0.
        if (action != 0) {
            if (action == 1 || action == 2) {
                double rawX = motionEvent.getRawX();
                double rawY = motionEvent.getRawY();
                double d = rawX - this.lastX;
                double d2 = rawY - this.lastY;
                this.totalDistance += Math.sqrt((d * d) + (d2 * d2));
                this.lastX = rawX;
                this.lastY = rawY;
            }
        } else {
            this.totalDistance = 0.0d;
            this.lastX = motionEvent.getRawX();
            this.lastY = motionEvent.getRawY();
        }
        int action2 = motionEvent.getAction();
        if (action2 != 0) {
            if (action2 != 1) {
                if (action2 != 2) {
                    if (action2 == 3) {
                        // Counts ACTION_CANCEL (3) events.
                        this.upCount++;
                    }
                } else {
                    // Counts the batched history samples plus the current one: a move carrying 3
                    // historical samples adds 4.
                    this.historyCount += motionEvent.getHistorySize() + 1;
                    try {
                        // If extraction throws zzarj, this event adds nothing to the delta sums,
                        // but the history count above has already been added.
                        EventData extractEventData = extractEventData(motionEvent);
                        if (extractEventData.delta != null && extractEventData.deltaExtra != null) {
                            this.totalDelta += extractEventData.delta.longValue() + extractEventData.deltaExtra.longValue();
                        }
                        // The distance pair is summed only when display metrics exist and both
                        // values are present.
                        if (this.displayMetrics != null && extractEventData.distance != null && extractEventData.distanceExtra != null) {
                            this.totalDeltaExtra += extractEventData.distance.longValue() + extractEventData.distanceExtra.longValue();
                        }
                    } catch (zzarj unused) {
                    }
                }
            } else {
                // Keeps an obtained copy because the caller's event is not held past this call;
                // adding a seventh entry recycles the oldest one.
                this.lastEvent = MotionEvent.obtain(motionEvent);
                this.recentEvents.add(this.lastEvent);
                if (this.recentEvents.size() > 6) {
                    ((MotionEvent) this.recentEvents.remove()).recycle();
                }
                this.touchCount++;
                try {
                    this.lastStackValue = computeStackHash(new Throwable().getStackTrace());
                } catch (zzarj unused2) {
                }
            }
        } else {
            // ACTION_DOWN stores both view-local and screen-raw coordinates and counts the press.
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.downRawX = motionEvent.getRawX();
            this.downRawY = motionEvent.getRawY();
            this.downCount++;
        }
        this.hasEvent = true;
    }

    @Override // app.ads.AbstractSignalCollector2
    public final String getActivityLabel(Context context, View view, Activity activity) {
        return getSignalInternal(context, null, 2, view, activity, null);
    }

    @Override // app.ads.AbstractSignalCollector2
    public final String getLabel(Context context, String requestId, View view) {
        return getSignalInternal(context, requestId, 3, view, null, null);
    }

    @Override // app.ads.AbstractSignalCollector2
    public final synchronized void onMeasure(int x, int y, int eventTime) {
        // The previous lastEvent is recycled by reset or on its own, unless the buffer still holds
        // it and will recycle it later.
        if (this.lastEvent != null) {
            // With the flag on, the full reset zeroes all counters and recycles the buffer, not
            // just the old lastEvent.
            if (((Boolean) AdSettings.getValues().get(AdConstants.resetOnMeasureEnabled)).booleanValue()) {
                reset();
            } else if (!this.recentEvents.contains(this.lastEvent)) {
                this.lastEvent.recycle();
            }
        }
        if (this.displayMetrics != null) {
            DisplayMetrics displayMetrics = this.displayMetrics;
            this.lastEvent = MotionEvent.obtain(0L, eventTime, 1, x * displayMetrics.density, y * displayMetrics.density, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0, 0);
        } else {
            this.lastEvent = null;
        }
        this.hasEvent = false;
    }

    /**
     * Returns the encoded signal, "5" when there is no builder or qwk() of the built message is 0,
     * or "7" when building or encoding throws. Build and encode are timed separately. Logged ids
     * are 1002, 1008, 1000 for a built builder, 1003, 1009, 1001 when creating it fails, 1006,
     * 1010, 1004 for encoding, and 1007, 1011, 1005 when encoding fails, each trio ordered click,
     * view, default.
     */
    public final String getSignalInternal(Context context, String requestId, int mode, View view, Activity activity, byte[] data) {
        AdLogger adLogger;
        String source;
        String encode;
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is read on every call; logging needs both the flag and a non-null
        // sharedInstance.
        boolean booleanValue = ((Boolean) AdSettings.getValues().get(AdConstants.signalTimingEnabled)).booleanValue();
        AdLogger adLogger2 = null;
        GeneratedBuilder generatedBuilder = null;
        if (booleanValue) {
            if (sharedInstance != null) {
                adLogger2 = sharedInstance.getLogger();
            }
            adLogger = adLogger2;
            source = "be";
        } else {
            adLogger = null;
            source = null;
        }
        int eventId;
        try {
            if (mode == 3) {
                generatedBuilder = createClickSignals(context, view, activity);
                eventId = 1002;
                // Set only after createClickSignals returns; if it throws, the pending reset is
                // not requested.
                this.resetPending = true;
            } else if (mode == 2) {
                generatedBuilder = createViewSignals(context, view, activity);
                eventId = 1008;
            } else {
                generatedBuilder = createDefaultSignals(context, null);
                eventId = 1000;
            }
            if (booleanValue && adLogger != null) {
                adLogger.logEvent(eventId, -1, System.currentTimeMillis() - currentTimeMillis, source, null);
            }
        } catch (Exception e) {
            if (booleanValue && adLogger != null) {
                if (mode == 3) {
                    eventId = 1003;
                } else if (mode == 2) {
                    eventId = 1009;
                } else {
                    eventId = 1001;
                }
                adLogger.logEvent(eventId, -1, System.currentTimeMillis() - currentTimeMillis, source, e);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        try {
            if (generatedBuilder == null || ((com.google.android.gms.internal.ads.ll_2) generatedBuilder.build()).qwk() == 0) {
                encode = Integer.toString(5);
            } else {
                // build() is invoked a second time here to get the message that is encoded.
                com.google.android.gms.internal.ads.w0_2 message = (com.google.android.gms.internal.ads.ll_2) generatedBuilder.build();
                // requestId is null in modes 1 and 2 and is passed to SignalUtils.encode as is.
                encode = SignalUtils.encode(message.Il(), requestId);
                if (booleanValue && adLogger != null) {
                    adLogger.logEvent(mode == 3 ? 1006 : mode == 2 ? 1010 : 1004, -1, System.currentTimeMillis() - currentTimeMillis2, source, null);
                }
            }
            return encode;
        } catch (Exception e2) {
            String num = Integer.toString(7);
            if (booleanValue && adLogger != null) {
                adLogger.logEvent(mode == 3 ? 1007 : mode == 2 ? 1011 : 1005, -1, System.currentTimeMillis() - currentTimeMillis2, source, e2);
                return num;
            }
            return num;
        }
    }

    /**
     * Zeroes the counters but leaves totalDistance, the last and down positions and hasEvent as
     * they are.
     */
    public final void reset() {
        this.lastStackValue = 0L;
        this.downCount = 0L;
        this.historyCount = 0L;
        this.touchCount = 0L;
        this.upCount = 0L;
        this.totalDelta = 0L;
        this.totalDeltaExtra = 0L;
        // When the buffer has entries, lastEvent is not recycled on its own here; when the buffer
        // is empty, lastEvent is recycled by itself.
        if (this.recentEvents.size() > 0) {
            Iterator it = this.recentEvents.iterator();
            while (it.hasNext()) {
                ((MotionEvent) it.next()).recycle();
            }
            this.recentEvents.clear();
        } else if (this.lastEvent != null) {
            this.lastEvent.recycle();
        }
        this.lastEvent = null;
    }

    @Override // app.ads.AbstractSignalCollector2
    public final void onStackTrace(StackTraceElement[] stackTraceElementArr) {
        if (((Boolean) AdSettings.getValues().get(AdConstants.stackTraceLoggingEnabled)).booleanValue() && this.stackTraceLogger != null) {
            this.stackTraceLogger.log(Arrays.asList(stackTraceElementArr));
        }
    }
}
