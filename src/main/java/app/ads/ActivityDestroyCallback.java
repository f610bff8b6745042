/*
 * Wraps one activity so that, for each lifecycle callback it is handed, it delivers
 * onActivityDestroyed for that activity; the registry argument is not kept.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;

public final class ActivityDestroyCallback implements CallbackDispatcher {
    public final Activity activity;

    public ActivityDestroyCallback(LifecycleCallbackRegistry registry, Activity activity) {
        this.activity = activity;
    }

    @Override // app.ads.CallbackDispatcher
    public final void dispatch(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityDestroyed(this.activity);
    }
}
