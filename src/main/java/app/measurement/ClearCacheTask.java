/*
 * Runnable that replays two calls on a held O0_2 object, using the timestamp fixed at
 * construction.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.O0_2;
import java.util.concurrent.atomic.AtomicReference;

public final class ClearCacheTask implements Runnable {

    public final long timestamp;
    public final O0_2 originalApi;

    public ClearCacheTask(O0_2 api, long timestamp) {
        this.timestamp = timestamp;
        originalApi = api;
    }

    @Override
    public final void run() {
        originalApi.aww(this.timestamp, true);
        // Runs only after aww returns; the AtomicReference passed in starts empty.
        originalApi.Il().O0l(new AtomicReference<>());
    }
}
