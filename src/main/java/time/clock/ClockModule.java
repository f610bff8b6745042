package time.clock;

/** Creates the different types of Clocks, wall clock and elapsed clock. */
public abstract class ClockModule {
  /** Provide a clock that returns time since system boot. Note that its precision is in millis. */
  public static Clock newElapsedClock() {
    // Each call returns a new instance, so no clock is shared between callers.
    return new ElapsedRealtimeClock();
  }

  /** Provide a wall clock that calls through to System.currentTimeMillis(). */
  public static Clock newWallClock() {
    return new WallClock();
  }
}
