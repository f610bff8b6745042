/*
 * Replays lifecycle calls on a LifecycleCallback, in order, up to the owner's current state
 * number, so the callback receives each step the owner has already passed.
 */
package app.api;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleCallbackRunnable implements Runnable {
    public final LifecycleManager owner;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleCallbackRunnable(LifecycleManager owner,
                                     LifecycleCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        if (LifecycleManager.getState(owner) > 0) {
            // onCreate gets the bundle stored under the key in the owner's saved bundle, or null
            // when the owner has no saved bundle.
            callback.onCreate(LifecycleManager.getSavedBundle(owner) != null
                    ? LifecycleManager.getSavedBundle(owner)
                    .getBundle(this.key)
                    : null);
        }
        if (LifecycleManager.getState(owner) >= 2) {
            callback.onStart();
        }

        if (LifecycleManager.getState(owner) >= 3) {
            callback.onResume();
        }

        // For example, state 3 yields onCreate, onStart and onResume, while state 5 yields all
        // five calls.
        if (LifecycleManager.getState(owner) >= 4) {
            callback.onStop();
        }

        if (LifecycleManager.getState(owner) >= 5) {
            callback.onDestroy();
        }
    }
}
