/*
 * Completion callback that, when notified, tells the delegate of its lifecycle controller to
 * proceed.
 */
package app.ads;

public final class ActivityLifecycleHandler implements CompletionCallback {
    public final LifecycleController owner;

    public ActivityLifecycleHandler(LifecycleController controller) {
        this.owner = controller;
    }

    @Override
    public final void onComplete() {
        // The delegate is looked up when completion happens, not when the handler is built.
        LifecycleController.delegateOf(this.owner).proceed();
    }
}
