package time.clock;

/**
 * A {@link Clock} implementation that calls through to {@link System#currentTimeMillis()}.
 */
public class WallClock implements Clock {
  @Override
  public long nowMillis() {
    // This can jump when the system time is changed, so it is unfit for intervals.
    return System.currentTimeMillis();
  }
}
