/*
 * Each get() call creates a new WallClock through ClockModule, while create() always returns the
 * one shared factory held by InstanceHolder.
 */
package time.clock;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

/**
 * Supplies the wall {@link Clock} from {@link ClockModule}.
 */
public final class WallClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideWallClock();
  }

  public static WallClockFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Clock provideWallClock() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return (Clock) Preconditions.checkNotNull(ClockModule.newWallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public abstract static class InstanceHolder {
    public static final WallClockFactory INSTANCE = new WallClockFactory();

    public static WallClockFactory getInstance() {
      return INSTANCE;
    }
  }
}
