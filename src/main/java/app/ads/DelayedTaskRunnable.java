/*
 * Captures every argument of one LoadCoordinator.load call so that the call can run later as a
 * Runnable, on whichever thread or executor runs it.
 */
package app.ads;

public final class DelayedTaskRunnable implements Runnable {
    public final LoadCoordinator owner;
    public final RequestType requestType;
    public final Object payload;
    public final String tag;
    public final ErrorCallback callback;
    public final long timeoutMillis;

    public DelayedTaskRunnable(LoadCoordinator owner, Object payload, RequestType requestType, String tag, long timeoutMillis, ErrorCallback callback) {
        this.owner = owner;
        this.payload = payload;
        this.requestType = requestType;
        this.tag = tag;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Each run repeats the same call with the same captured values; nothing is cleared
        // afterwards, so running the task twice loads twice.
        owner.load(payload, requestType, tag, timeoutMillis, callback);
    }
}
