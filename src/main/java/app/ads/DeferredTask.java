/*
 * Runnable that, when run, passes its stored target to TaskOwner.runDeferred.
 */
package app.ads;

public final class DeferredTask implements Runnable {
    public final TaskOwner target;

    public DeferredTask(TaskOwner target) {
        this.target = target;
    }

    @Override
    public final void run() {
        TaskOwner.runDeferred(this.target);
    }
}
