/*
 * Lifecycle listener with one added event for the end of video playback.
 */
package app.ads.mediation;

public interface VideoListener extends AdLifecycleCallbacks {

    void onVideoEnd();

}
