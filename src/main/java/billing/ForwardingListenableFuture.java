/*
 * Adds listener forwarding to ForwardingFuture: addListener goes to delegateListenable(), while
 * the inherited Future methods still go to delegate().
 */
package billing;

import java.util.concurrent.Executor;

public abstract class ForwardingListenableFuture extends ForwardingFuture implements ListenableFuture
{
  public abstract ListenableFuture delegateListenable();

  @Override
  public final void addListener(Runnable paramRunnable, Executor paramExecutor)
  {
    delegateListenable().addListener(paramRunnable, paramExecutor);
  }
}
