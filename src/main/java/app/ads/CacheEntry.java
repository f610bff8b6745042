/*
 * Keeps the request spec, URI and response headers of one load. The task id, timing and byte count
 * arguments are not stored.
 */
package app.ads;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CacheEntry {
    public static final AtomicLong idCounter = new AtomicLong();
    public final AdResponse3 dataSpec;
    public final Uri uri;
    public final Map responseHeaders;

    public CacheEntry(long loadTaskId, AdResponse3 dataSpec, Uri uri, Map responseHeaders, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
    }

    /**
     * Returns ids that increase by one from 0, without repeats even across threads.
     */
    public static long nextId() {
        return idCounter.getAndIncrement();
    }
}
