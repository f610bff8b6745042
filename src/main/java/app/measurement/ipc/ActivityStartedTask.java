/*
 * Lifecycle callback that, once started, gets the app-id service from the bridge held by its
 * owner. It then reports the stored activity, wrapped by ActivityUtils, together with sessionId.
 */
package app.measurement.ipc;

import android.app.Activity;

import app.sdk.dynamic.ActivityUtils;
import app.sdk.internal.ServiceLocator;

public final class ActivityStartedTask extends ActivityLifecycleBridge.LifecycleCallback2 {
	public final Activity activity;
	public final ActivityLifecycleBridge.LifecycleOwner2 owner;

	public ActivityStartedTask(ActivityLifecycleBridge.LifecycleOwner2 owner, Activity activity) {
		// The superclass is an inner class of the bridge held by the owner
		owner.bridge.super();
		this.activity = activity;
		this.owner = owner;
	}

	@Override
	public final void onStarted() {
		final ActivityLifecycleBridge.LifecycleOwner2 currentOwner = owner;
		
		ActivityLifecycleBridge bridge = currentOwner.bridge;
		AppIdService service = (AppIdService) ServiceLocator.locate(ActivityLifecycleBridge.getService(bridge));
		// The cast assumes the located service is an AppIdService; any other type throws
		// ClassCastException here.
		service.onActivityStarted(ActivityUtils.wrap(activity), sessionId);
	}
}
