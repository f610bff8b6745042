/*
 * Routes a result listener's two outcomes to two separate callbacks.
 */
package app.ads;

public final class ResultCallback2 implements ResultListener {
    public final SuccessCallback successCallback;
    public final FailureCallback failureCallback;

    public ResultCallback2(Owner owner, SuccessCallback successCallback, FailureCallback failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is passed through unchanged.
        this.successCallback.accept(obj);
    }

    @Override
    public final void onFailure(Throwable th) {
        // The Throwable is not passed on; the failure callback takes no arguments.
        this.failureCallback.run();
    }
}
