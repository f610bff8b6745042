/*
 * Records a future's outcome in the owner's counter, 1 on success and -1 on failure, replacing any
 * earlier value.
 */
package app.ads;

public final class SignalCallback4 implements ResultListener {
    public final SignalTracker owner;

    public SignalCallback4(SignalTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable t) {
        SignalTracker.counterOf(owner).set(-1);
    }

    @Override
    public final void onSuccess(Object result) {
        SignalTracker.counterOf(owner).set(1);
    }
}
