/*
 * Read-only view of an ad's media: video controller, video and mute state, and native content.
 */
package app.ads2;

import adscore.NativeAdContent;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideo();

    boolean isMuted();

    NativeAdContent getNativeAd();
}
