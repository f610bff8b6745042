/*
 * Holds an Activity and, when dispatched, reports that activity as stopped to whatever Application
 * lifecycle callbacks object it is handed.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

public final class ActivityStopCallback implements CallbackAction {
    public final Activity activity;

    public ActivityStopCallback(LifecycleRelay logic, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchActivityStopped(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityStopped(activity);
    }
}
