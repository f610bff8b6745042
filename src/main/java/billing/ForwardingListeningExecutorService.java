/*
 * Executor service base whose three submit methods return the AbstractExecutorService result cast
 * to ListenableFuture. AbstractExecutorService.submit wraps each task with newTaskFor, so these
 * casts hold only if the RunnableFuture built there also implements ListenableFuture.
 */
package billing;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

public abstract class ForwardingListeningExecutorService extends AbstractExecutorService implements TaskExecutorService {
  @Override
  public final Future submit(Runnable task) {
    return (ListenableFuture) super.submit(task);
  }

  @Override
  public final Future submit(Runnable task, Object result) {
    return (ListenableFuture) super.submit(task, result);
  }

  @Override
  public final Future submit(Callable task) {
    return (ListenableFuture) super.submit(task);
  }

  @Override
  public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
    // Runnable tasks with a fixed result go through the static yu0 factory, while callables use
    // the qwk_2 constructor directly.
    return com.google.android.gms.internal.play_billing.qwk_2.yu0(runnable, value);
  }

  @Override
  public final RunnableFuture newTaskFor(Callable callable) {
    return new com.google.android.gms.internal.play_billing.qwk_2(callable);
  }
}
