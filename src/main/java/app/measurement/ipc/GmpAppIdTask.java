/*
 * Lifecycle callback that asks the bridge's app-id service for the GMP app id on start, and
 * completes the request with null on stop.
 */
package app.measurement.ipc;

import app.sdk.internal.ServiceLocator;

public final class GmpAppIdTask extends ActivityLifecycleBridge.LifecycleCallback2 {
    public final AppIdRequest request;
    public final ActivityLifecycleBridge bridge;
    
    public GmpAppIdTask(ActivityLifecycleBridge owner, AppIdRequest request) {
        // Qualified super call, because the superclass is an inner class of the bridge.
        owner.super();
        this.request = request;
        this.bridge = owner;
    }
    
    @Override
    public final void onStopped() {
        request.complete(null);
    }
    
    @Override
    public final void onStarted() {
        AppIdService service = (AppIdService)ServiceLocator.locate(ActivityLifecycleBridge.getService(bridge));
        service.getGmpAppId(request);
    }
}
