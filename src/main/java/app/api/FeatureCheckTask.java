package app.api;

import com.google.android.gms.common.Feature;

import i8.TaskCompletionSource;
import support.Values;

public final class FeatureCheckTask extends ChannelUtil {
    public final ApiCallback listenerKey;

    public FeatureCheckTask(
            ApiCallback listenerHolder,
            TaskCompletionSource completer) {
        // The type code 4 and the completer go to the base class; the listener key is kept.
        super(4, completer);
        this.listenerKey = listenerHolder;
    }

    @Override
    public final boolean shouldAutoResolve(ApiClientSession session) {
        // Looks up the listener key; the result is discarded and auto-resolution is always
        // declined.
        Values.consume(session.getListenerHolders().get(listenerKey));
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClientSession session) {
        Values.consume(session.getListenerHolders().get(listenerKey));
        return null;
    }

    @Override
    public final void execute(ApiClientSession session) {
        // Removes the listener key's entry, then completes the task with false without overwriting
        // an earlier result.
        Values.consume(session.getListenerHolders().remove(listenerKey));
        taskSource.trySetResult(false);
    }

    @Override
    public final void track(ApiStatusTracker tracker, boolean value) {
    }
}
