/*
 * Each of its schedule methods decorates the task before scheduling it on a wrapped
 * ScheduledExecutorService. One-shot runnables go through qwk_2.yu0, periodic runnables into a new
 * IO_2, and callables into a new qwk_2. The delegate runs the decorated object. The caller gets a
 * ScheduledFutureWrapper pairing that object with the delegate's future.
 */
package billing;

import com.google.android.gms.internal.play_billing.IO_2;
import com.google.android.gms.internal.play_billing.qwk_2;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper class for {@link ScheduledExecutorService} that decorates each
 * scheduled {@link Runnable} or {@link Callable} before handing it on.
 */
public final class ListeningScheduledExecutor extends ScheduledWrapper implements ListeningScheduledExecutorService {
  public final ScheduledExecutorService delegate;

  public ListeningScheduledExecutor(ScheduledExecutorService createClientInternal) {
    super(createClientInternal);
    // Keeps its own reference to the service that is also given to the base class, so delegate is
    // never null.
    this.delegate = Objects.requireNonNull(createClientInternal);
  }

  /**
   * Despite the nanos names, delays and periods are in the given unit and are passed through
   * unchanged.
   */
  @Override
  public ScheduledFuture<?> schedule(Runnable command, long delayNanos, TimeUnit unit) {
    qwk_2 decorated = qwk_2.yu0(command, null);
    // Scheduling the decorated task rather than command means the command only ever runs through
    // the decorator.
    return new ScheduledFutureWrapper(decorated, delegate.schedule(decorated, delayNanos, unit));
  }

  @Override
  public ScheduledFuture<?> scheduleAtFixedRate(
      Runnable command, long initialDelayNanos, long periodNanos, TimeUnit unit) {
    // Fixed-rate and fixed-delay scheduling both wrap with IO_2 rather than qwk_2.
    IO_2 decorated = new IO_2(command);
    return new ScheduledFutureWrapper(
        decorated, delegate.scheduleAtFixedRate(decorated, initialDelayNanos, periodNanos, unit));
  }

  @Override
  public ScheduledFuture<?> scheduleWithFixedDelay(
      Runnable command, long initialDelayNanos, long delayNanos, TimeUnit unit) {
    IO_2 decorated = new IO_2(command);
    return new ScheduledFutureWrapper(
        decorated,
        delegate.scheduleWithFixedDelay(decorated, initialDelayNanos, delayNanos, unit));
  }

  @Override
  public ScheduledFuture schedule(Callable callable, long delayNanos, TimeUnit unit) {
    qwk_2 decorated = new qwk_2(callable);
    return new ScheduledFutureWrapper(
        decorated, delegate.schedule(decorated, delayNanos, unit));
  }
}
