/*
 * Three lifecycle hooks for pause, resume and destroy, with no arguments or results.
 */
package app.ads.mediation;

public interface LifecycleListener {

    void onPause();

    void onResume();

    void onDestroy();
}
