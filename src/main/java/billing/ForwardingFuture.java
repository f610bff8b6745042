/*
 * Future that forwards isCancelled, isDone and both get overloads to whatever delegate() returns,
 * and blocks and throws exactly as that future does.
 */
package billing;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture extends AbstractValue implements Future {
  /**
   * Called anew by each forwarding method; these methods keep no reference of their own to the
   * delegate.
   */
  public abstract Future delegate();

  @Override
  public final boolean isCancelled() {
    return delegate().isCancelled();
  }

  @Override
  public final boolean isDone() {
    return delegate().isDone();
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    return delegate().get();
  }

  @Override
  public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return delegate().get(timeout, unit);
  }
}
