/*
 * Implements the Future reads (get, timed get, isDone, isCancelled) by forwarding each to the
 * Future that getDelegate returns.
 */
package app.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture extends ForwardingObject implements Future {
    /**
     * Called afresh on each forwarded call, so a subclass may hand back a different delegate over
     * time; a null result fails the call.
     */
    public abstract Future getDelegate();

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return getDelegate().get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return getDelegate().isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return getDelegate().isDone();
    }

    /**
     * Timeout and unit pass through unchanged, so blocking, interruption and TimeoutException all
     * come from the delegate.
     */
    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return getDelegate().get(timeout, timeUnit);
    }
}
