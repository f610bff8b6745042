/*
 * Task that finds the service behind the owner task's binder and asks it for the current screen
 * name for the given request; with no data, it completes the request with null.
 */
package app.measurement.ipc;

import util.ServiceLocator;

public final class ScreenNameCallback extends ControlFlowTask.ControlFlowTaskBase {
    public final AppIdRequest callback;
    public final ControlFlowTask owner;

    public ScreenNameCallback(ControlFlowTask controlFlowTask, AppIdRequest appIdRequest) {
        // The qualified super call supplies the enclosing ControlFlowTask instance that the inner
        // base class needs.
        controlFlowTask.super();
        this.callback = appIdRequest;
        this.owner = controlFlowTask;
    }

    @Override
    public final void execute() {
        ((AppIdService) ServiceLocator.locate(ControlFlowTask.getBinder(this.owner))).getCurrentScreenName(this.callback);
    }

    @Override
    public final void onNoData() {
        this.callback.complete(null);
    }
}
