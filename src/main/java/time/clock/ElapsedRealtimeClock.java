package time.clock;

import android.os.SystemClock;

/**
 * A {@link Clock} implementation that calls through to {@link SystemClock#elapsedRealtime()}.
 */
public class ElapsedRealtimeClock implements Clock {
  /**
   * Milliseconds since the device booted.
   */
  @Override
  public long nowMillis() {
    // Keeps counting through deep sleep and ignores wall-time changes, so it suits measuring
    // intervals.
    return SystemClock.elapsedRealtime();
  }
}
