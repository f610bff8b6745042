/*
 * Each get() call creates a new ElapsedRealtimeClock through ClockModule, while create() always
 * returns the one shared factory held by InstanceHolder.
 */
package time.clock;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

/**
 * Supplies the elapsed-time {@link Clock} from {@link ClockModule}.
 */
public final class ElapsedClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideElapsedClock();
  }

  public static ElapsedClockFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Clock provideElapsedClock() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return (Clock) Preconditions.checkNotNull(ClockModule.newElapsedClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public abstract static class InstanceHolder {
    public static final ElapsedClockFactory INSTANCE = new ElapsedClockFactory();

    public static ElapsedClockFactory getInstance() {
      return INSTANCE;
    }
  }
}
