/*
 * Video ad listener that adds completion and dismissal events to the base lifecycle.
 */
package app.ads.mediation;

public interface VideoAdListener extends AdLifecycleCallbacks {

    void onVideoComplete();

    void onAdDismissed();
}
