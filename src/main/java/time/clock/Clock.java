package time.clock;

/**
 * A source of the current time in milliseconds.
 */
public interface Clock extends com.google.android.datatransport.runtime.time.Clock {
  /**
   * Returns the current time of this clock in milliseconds.
   */
  long nowMillis();

  @Override
  default long getTime() {
    return nowMillis();
  }
}
