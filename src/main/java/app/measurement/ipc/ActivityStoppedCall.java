/*
 * Task that reports an activity stop when run. It reaches the AppIdService through the owner's
 * task and passes the wrapped activity plus the inherited timestamp.
 */
package app.measurement.ipc;

import android.app.Activity;

import common.ServiceLocator;
import util.ActivityUtils;

public final class ActivityStoppedCall extends ControlFlowTask.ControlFlowTaskBase {
    public final Activity activity;
    public final ControlFlowTask.LifecycleOwner2 owner;

    public ActivityStoppedCall(ControlFlowTask.LifecycleOwner2 lifecycleOwner2, Activity activity) {
        // The inner base class needs an enclosing ControlFlowTask instance, supplied here as the
        // owner's task.
        lifecycleOwner2.task.super();
        this.activity = activity;
        this.owner = lifecycleOwner2;
    }

    @Override
    public final void execute() {
        ((AppIdService) ServiceLocator.require(ControlFlowTask.getService(this.owner.task))).onActivityStopped(ActivityUtils.wrap(this.activity), this.timestamp);
    }
}
