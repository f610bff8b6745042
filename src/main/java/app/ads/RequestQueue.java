/*
 * Serializes prefetch work. Payloads wait in pending, and pump starts a PrefetchTask only when
 * none is running, skipping payloads the config rejects. The monitor on this queue guards pending,
 * current and state.
 */
package app.ads;

import java.util.ArrayDeque;

public final class RequestQueue {

    public final QueueConfig config;
    public final RequestSource source;
    public final MediaCallback executor;
    /**
     * Holds 1 after construction or reset and 2 once execute has run.
     */
    public int state = 1;

    public PrefetchTask current;

    public final ArrayDeque<PrefetchPayload> pending;

    public RequestQueue(QueueConfig config, RequestSource source, MediaCallback executor) {

        this.config = config;
        this.source = source;
        this.executor = executor;
        this.pending = new ArrayDeque<>();
        source.setListener(new QueueListener(this));
    }

    /**
     * The task argument is ignored, so current is cleared whatever task is passed.
     */
    public static void clearCurrent(RequestQueue queue, PrefetchTask task) {
        queue.current = null;
    }

    public static int getState(RequestQueue queue) {
        return queue.state;
    }

    public static void drain(RequestQueue queue) {
        queue.pump();
    }

    public static ArrayDeque getPending(RequestQueue queue) {
        return queue.pending;
    }

    public final synchronized void enqueue(PrefetchPayload payload) {
                this.pending.add(payload);
    }

    public final void reset() {
        synchronized (this) {
                        this.state = 1;
                        this.pump();
        }
    }

    // Starts the next accepted payload when no task is running.
    public final synchronized void pump() {

        AdFlag clearFlag = AdConstants.QUEUE_CLEAR_FLAG;
        // When the clear flag is on and the stored settings are disabled, every queued payload is
        // dropped and nothing starts.
        if ((Boolean) AdSettings.INSTANCE.flags().getValue(clearFlag)
                && !MobileAds2.INSTANCE.getRuntime().getSettingsStore().getSettings().isEnabled()) {
            this.pending.clear();
            return;
        }
        if (this.isIdle()) {
            while (!this.pending.isEmpty()) {
                PrefetchPayload payload = this.pending.pollFirst();
                // A null payload, or one whose non-null key the config accepts, starts a task. Any
                // other payload is discarded and the loop moves to the next.
                if (payload == null || payload.getKey() != null && this.config.accepts(payload.getKey())) {
                    this.current = new PrefetchTask(this.config, this.executor, payload);
                    this.current.start(new QueueCallback(this, payload));
                    return;
                }
            }
        }

    }


    public final boolean isIdle() {
        PrefetchTask task;
        synchronized (this) {
            task = this.current;
        }
        return task == null;
    }

    /**
     * Sets state to 2 even when idle, then returns null if no task is running.
     */
    public final synchronized ConvertedValue execute
            (PrefetchPayload payload) {
        this.state = 2;
        return !this.isIdle() ? this.current.request(payload) : null;
    }


}
