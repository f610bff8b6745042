/*
 * Task that forwards an activity's save-instance-state event when run. execute resolves the
 * AppIdService from the owning task's service and passes it the wrapped activity, the receiver and
 * the timestamp inherited from the base task.
 */
package app.measurement.ipc;

import android.app.Activity;

import common.ServiceLocator;
import util.ActivityUtils;

public final class ActivitySaveInstanceStateCall extends ControlFlowTask.ControlFlowTaskBase {
    public final Activity activity;
    public final StateReceiver listener;
    public final ControlFlowTask.LifecycleOwner2 owner;

    public ActivitySaveInstanceStateCall(ControlFlowTask.LifecycleOwner2 lifecycleOwner2, Activity activity, StateReceiver receiver) {
        // ControlFlowTaskBase is an inner class, so this qualified call binds the task to the
        // owner's enclosing ControlFlowTask.
        lifecycleOwner2.task.super();
        this.activity = activity;
        this.listener = receiver;
        this.owner = lifecycleOwner2;
    }

    @Override
    public final void execute() {
        ((AppIdService) ServiceLocator.require(ControlFlowTask.getService(this.owner.task))).onActivitySaveInstanceState(ActivityUtils.wrap(this.activity), this.listener, this.timestamp);
    }
}
