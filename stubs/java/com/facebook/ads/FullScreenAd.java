package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's FullScreenAd, with the builder of its show
 * configuration.
 */
public interface FullScreenAd extends Ad {
    interface ShowConfigBuilder {
    }
}
