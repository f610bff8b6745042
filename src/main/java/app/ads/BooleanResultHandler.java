/*
 * Result callback that runs the owner's task on success and ignores failures.
 */
package app.ads;

public final class BooleanResultHandler implements ResultListener {
    public final ResultOwner owner;

    public BooleanResultHandler(ResultOwner resultOwner) {
        this.owner = resultOwner;
    }

    @Override
    public final void onFailure(Throwable th) {}

    @Override
    public final void onSuccess(Object obj) {
        // The task is fetched from the owner at call time, and the result value is not passed to
        // it.
        ResultOwner.getTask(this.owner).run();
    }
}
