/*
 * Turns the outcome of a signal lookup into a built response and delivers it through the owning
 * SignalTask's callback. Success passes the string as the signal, while failure passes null and
 * drops the error. Either outcome therefore delivers exactly one result, built with the same
 * source, config, label and options.
 */
package app.ads;

public final class SignalCallback3 implements ResultListener {

    public final SignalTask owner;
    public final String label;

    public SignalCallback3(SignalTask owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public final void onSuccess(Object input) {
        // The cast throws ClassCastException for a non-String result before anything is delivered.
        String signal = (String) input;
        SignalTask owner = this.owner;
        SignalTask.getCallback(owner)
                .deliver(SignalTask.getFactory(owner)
                        .build(SignalTask.getSource(owner), SignalTask.getConfig(owner), false, label, signal, SignalTask.getConfig(owner).options));
    }

    @Override
    public final void onFailure(Throwable error) {
        // The error is not forwarded; receivers can only tell failure from success by the null
        // signal.
        SignalTask owner = this.owner;
        SignalTask.getCallback(owner)
                .deliver(SignalTask.getFactory(owner)
                        .build(SignalTask.getSource(owner), SignalTask.getConfig(owner), false, label, null, SignalTask.getConfig(owner).options));
    }

}
