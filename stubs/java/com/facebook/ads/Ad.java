package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad, with the builder of its load configuration.
 */
public interface Ad {
    interface LoadConfigBuilder {
    }
}
