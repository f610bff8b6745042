/*
 * Exposes a VideoController through a single getter.
 */
package app.ads.mediation;

import app.ads.client.VideoController;

public interface VideoControllerProvider {

    VideoController getVideoController();
}
