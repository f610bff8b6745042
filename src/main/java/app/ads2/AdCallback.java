package app.ads2;

/**
 * Lifecycle hooks onDestroy and onResume must be implemented; the rest default to no-ops.
 */
public abstract class AdCallback {
    public void onError(AdError error) {
    }

    public void onLoad() {
    }

    public void onFailed() {
    }

    public abstract void onDestroy();

    public abstract void onResume();
}
