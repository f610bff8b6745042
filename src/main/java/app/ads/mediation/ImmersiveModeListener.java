/*
 * Receives a boolean telling whether immersive mode is now on.
 */
package app.ads.mediation;

public interface ImmersiveModeListener {

    void onImmersiveModeUpdated(boolean isImmersive);
}
