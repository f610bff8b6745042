package app.ads;

import android.os.SystemClock;

/**
 * Collects repeated failures and rethrows the first once the 100 ms window has ended.
 */
public final class ThrottledExceptionHolder {
    public Exception exception;
    public long firstSeenTime;

    /**
     * The argument is ignored; the window is fixed at 100 ms.
     */
    public ThrottledExceptionHolder(long j) {}

    // Keeps the first exception and rethrows it once 100 ms have passed since it was recorded,
    // attaching the latest one as suppressed.
    public final void throwIfThrottled(Exception exception) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.exception == null) {
            this.exception = exception;
            // Deadline, e.g. first seen at 5000 ms gives 5100 ms.
            this.firstSeenTime = 100L + elapsedRealtime;
        }
        if (elapsedRealtime >= this.firstSeenTime) {
            Exception exc = this.exception;
            if (exc != exception) {
                try {
                    // Called reflectively; if it fails, the latest exception is just dropped.
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(exc, exception);
                } catch (Exception e) {
                }
            }
            Exception exception2 = this.exception;
            // Cleared before throwing so the next failure starts a new window.
            this.exception = null;
            throw sneakyThrow(exception2);
        }
    }

    public final void clear() {
        this.exception = null;
    }

    // Throws a checked exception from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
