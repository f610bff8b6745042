/*
 * Runnable that, once a future has finished, reports its outcome to a FutureCallback: onFailure
 * with the failure cause, or onSuccess with the value. For an AbstractFuture it first asks
 * FutureHelper.getFailure, and a failure found there is reported without calling get. Otherwise it
 * requires the future to be done, reads the value with get, and turns an ExecutionException into
 * its cause and any other throwable into onFailure.
 */
package billing;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

  public final class CallbackListener
  implements Runnable
  {
    public final Future future;
    public final FutureCallback callback;
    
    public CallbackListener(Future paramFuture, FutureCallback paramFutureCallback)
    {
      this.future = paramFuture;
      this.callback = paramFutureCallback;
    }
    
    public final void run()
    {
      if ((this.future instanceof AbstractFuture))
      {
        Throwable localThrowable1 = FutureHelper.getFailure((AbstractFuture)this.future);
        if (localThrowable1 != null)
        {
          this.callback.onFailure(localThrowable1);
          return;
        }
      }
      Object localObject;
      try
      {
        Future localFuture = this.future;
        // Meant to run after completion; a future that is still pending is reported as onFailure
        // with an IllegalStateException, because the throw is caught by the Throwable handler
        // below.
        if (!localFuture.isDone())
          throw new IllegalStateException(Strings2.format("Future was expected to be done: %s", new Object[] { localFuture }));
        boolean bool = false;
        try
        {
          // wait for the value without giving up on interrupts, restoring the flag afterwards
          for (;;)
          {
            try
            {
              localObject = localFuture.get();
              break;
            }
            catch (InterruptedException localInterruptedException)
            {
              bool = true;
            }
          }
        }
        finally
        {
          if (bool) {
            Thread.currentThread().interrupt();
          }
        }
      }
      catch (ExecutionException localExecutionException)
      {
        this.callback.onFailure(localExecutionException.getCause());
        return;
      }
      catch (Throwable localThrowable2)
      {
        this.callback.onFailure(localThrowable2);
        return;
      }
      // Reached only when get returned normally; anything thrown by onSuccess itself propagates
      // out of run.
      this.callback.onSuccess(localObject);
    }
    
    public final String toString()
    {
      // Prints as CallbackListener{...} holding the callback's own toString.
      return Helpers.toStringHelper(this).addValue(this.callback).toString();
    }
  }
