/*
 * Pairs a forwarding future with a scheduled future so the pair can be used as a ScheduledFuture.
 * Delay and ordering queries go to the scheduled future, while cancellation starts with the future
 * held by the base class.
 */
package app.ads;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureWrapper extends ForwardingFutureBase implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledFutureWrapper(ConvertedValue future, ScheduledFuture scheduledFuture) {
        super(future);
        this.delegate = scheduledFuture;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelledSuccessfully = delegateFuture().cancel(mayInterruptIfRunning);

        // The scheduled task is canceled only after the wrapped future accepts cancellation, so a
        // future that has already completed leaves the scheduled task running.
        if (cancelledSuccessfully) {
            this.delegate.cancel(mayInterruptIfRunning);
        }

        return cancelledSuccessfully;
    }

    @Override
    public final int compareTo(Object other) {
        return this.delegate.compareTo((Delayed) other);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.delegate.getDelay(unit);
    }
}
