/*
 * Sends diagnostic events, with optional message, stack trace and codes, through a shared static
 * event logger. Each instance queues an initialization task on its host's executor as soon as it
 * is built. logEvent then blocks on the shared condition variable until that condition is opened.
 * The class also gives out random ints, falling back to a lazily created shared Random.
 */
package app.ads;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class AdLogger {
    /**
     * Shared by every instance, so a single open releases all waiting logEvent calls.
     */
    public static final ConditionVariable initialized = new ConditionVariable();
    public static volatile EventLogger logger = null;
    public static volatile Random random = null;
    public final AdRequestContext host;
    /**
     * Stays null until assigned; booleanValue() on null throws, and the catch below then drops the
     * event.
     */
    public volatile Boolean enabled;

    public AdLogger(AdRequestContext host) {
        this.host = host;
        // Initialization runs on the executor, not the caller's thread.
        host.getExecutor().execute(new InitRunnable(this));
    }

    /**
     * Double-checked locking on the volatile field, so at most one Random is kept even under
     * concurrent first calls.
     */
    public static Random getRandom() {
        if (random == null) {
            synchronized (AdLogger.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    /**
     * Any exception here, including one while blocked or building, is swallowed, so callers never
     * see a failure.
     */
    public final void logEvent(int i, int i2, long j, String str, Exception exc) {
        try {
            // Waits until the background initialization has finished.
            initialized.block();
            if (this.enabled.booleanValue() && logger != null) {
                EventBuilder builder = com.google.android.gms.internal.ads.O_2.O0I();
                builder.setPackageName(this.host.ERROR.getPackageName());
                builder.setDuration(j);
                if (str != null) {
                    builder.setMessage(str);
                }
                if (exc != null) {
                    StringWriter stringWriter = new StringWriter();
                    exc.printStackTrace(new PrintWriter(stringWriter));
                    builder.setStackTrace(stringWriter.toString());
                    builder.setExceptionClass(exc.getClass().getName());
                }
                EventRequest request = logger.newRequest(((com.google.android.gms.internal.ads.O_2) builder.build()).Il());
                request.setEventCode(i);
                // -1 means no secondary code, so none is set.
                if (i2 != -1) {
                    request.setSecondaryCode(i2);
                }
                request.log();
            }
        } catch (Exception e) {
        }
    }

    public static final int nextRandomInt() {
        try {
            return ThreadLocalRandom.current().nextInt();
        } catch (RuntimeException e) {
            return getRandom().nextInt();
        }
    }

    public static AdRequestContext getHost(AdLogger adLogger) {
        return adLogger.host;
    }

    public static ConditionVariable getInitialized() {
        return initialized;
    }
}
