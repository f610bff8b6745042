/*
 * Wraps a ScriptTask as a Runnable so it can be queued and later run through ScriptTask.execute.
 */
package app.ads;

public final class DeferredRunnable implements Runnable {
    public final ScriptTask target_client;

    public DeferredRunnable(ScriptTask target) {
        this.target_client = target;
    }

    @Override
    public void run() {
        ScriptTask.execute(this.target_client);
    }
}
