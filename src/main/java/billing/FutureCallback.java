/*
 * Receives the outcome of a future: onSuccess with its value, or onFailure with the cause.
 */
package billing;

public abstract interface FutureCallback
{
  public abstract void onSuccess(Object paramObject);

  public abstract void onFailure(Throwable paramThrowable);
}
