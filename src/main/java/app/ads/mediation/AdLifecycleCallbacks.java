/*
 * Base set of four ad lifecycle events that several listener interfaces extend.
 */
package app.ads.mediation;

public interface AdLifecycleCallbacks {
    void onAdLoaded();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClicked();
}
