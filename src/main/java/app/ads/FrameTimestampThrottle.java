/*
 * Rate-limits SurfaceTexture frame notifications. A frame reaches the listener only if it is the
 * first since construction or reset, or if its timestamp differs from the last forwarded one by at
 * least a configured interval. The listener always runs on the main thread.
 */
package app.ads;

import android.graphics.SurfaceTexture;

import app.ads.AdSettings;
import app.util.MainThread;

import java.util.concurrent.TimeUnit;

public final class FrameTimestampThrottle {
    public boolean awaitingFrame = true;
    /**
     * Read once from a millisecond flag and converted to nanoseconds to match SurfaceTexture
     * timestamps; for example, 100 ms becomes 100,000,000 ns.
     */
    public final long minIntervalNanos = TimeUnit.MILLISECONDS.toNanos(((Long) AdSettings.flags().get(AdConstants.frameIntervalMillis)).longValue());
    public long lastTimestamp = 0;

    public final void reset() {
        this.awaitingFrame = true;
    }

    // Forwards a frame unless it arrives sooner than the minimum interval after the last one.
    public final void onFrameAvailable(SurfaceTexture surfaceTexture, FrameListener listener) {
        if (listener != null) {
            long timestamp = surfaceTexture.getTimestamp();
            // Math.abs lets a frame through after a backwards timestamp jump as well, provided the
            // jump is at least the interval.
            if (this.awaitingFrame || Math.abs(timestamp - this.lastTimestamp) >= this.minIntervalNanos) {
                this.awaitingFrame = false;
                this.lastTimestamp = timestamp;
                MainThread.handler.post(() -> listener.onFrame());
            }
        }
    }
}
