/*
 * Task that ends exposure of one ad unit when run. It hands the id and the inherited timestamp to
 * the AppIdService found through the owning ControlFlowTask.
 */
package app.measurement.ipc;

import common.ServiceLocator;

public final class AdUnitExposureCall extends ControlFlowTask.ControlFlowTaskBase {
    public final String adUnitId;
    public final ControlFlowTask owner;

    public AdUnitExposureCall(ControlFlowTask controlFlowTask, String str) {
        controlFlowTask.super();
        this.adUnitId = str;
        this.owner = controlFlowTask;
    }

    @Override
    public final void execute() {
        ((AppIdService) ServiceLocator.require(ControlFlowTask.getService(this.owner))).endAdUnitExposure(this.adUnitId, this.timestamp);
    }
}
