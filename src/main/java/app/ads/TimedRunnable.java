/*
 * Reads a long through a reflected static method and records it in a builder shared with other
 * tasks. When the task was given an earlier reading, it also records the change since that reading
 * and the reading itself. The constructor passes fixed strings and numbers to the base task.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class TimedRunnable extends AbstractTask {
    public final long previousTime;

    public TimedRunnable(AdRequestContext adRequestContext, String str, String str2, ConfigBuilder builder, long previousTime, int i, int i2) {
        super(adRequestContext, "NMP1pkZrrrrQ0P+ZBWjqO+z0j/WpBuzawmkUKjAkUeiPRyMNSyS1dkwhVpRyfOJm", "AZMD/mGrEYmMNAgrqG/aC8rQLooaM7BFn42uxO3SldA=", builder, i, 25);
        this.previousTime = previousTime;
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        // The method is invoked with a null receiver, so it must be static. Its result is cast to
        // Long and unboxed.
        long longValue = ((Long) method.invoke(null));
        // Locking the builder keeps the writes together against other tasks that write to it.
        synchronized (builder) {
            builder.setLongValue20(longValue);
            long previousTime = this.previousTime;
            // Only record the difference when an earlier value exists.
            if (previousTime != 0) {
                // For example, a reading of 1500 after a previousTime of 1000 stores 500 here and
                // 1000 on the next line.
                builder.setLongValue31(longValue - previousTime);
                builder.setLongValue35(this.previousTime);
            }
        }
    }
}
