package app.api;

import com.google.android.gms.common.Feature;

import i8.TaskCompletionSource;
import support.Values;

public final class FeatureCheckTask extends ChannelUtil {

    public FeatureCheckTask(
            ApiCallback listenerHolder,
            TaskCompletionSource completer) {
        // The type code 4 and the completer go to the base class; the listener holder argument is
        // not kept.
        super(4, completer);
    }

    @Override
    public final boolean shouldAutoResolve(ApiClientSession session) {
        // Looks up the null key only; the result is discarded and auto-resolution is always
        // declined.
        Values.consume(session.getListenerHolders().get(null));
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClientSession session) {
        Values.consume(session.getListenerHolders().get(null));
        return null;
    }

    @Override
    public final void execute(ApiClientSession session) {
        // Removes the null-key entry, then completes the task with false without overwriting an
        // earlier result.
        Values.consume(session.getListenerHolders().remove(null));
        taskSource.trySetResult(false);
    }

    @Override
    public final void track(ApiStatusTracker tracker, boolean value) {
    }
}
