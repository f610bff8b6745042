/*
 * Interface with four getters: a response callback, a loader configuration, a signals source and
 * the settings.
 */
package app.ads;

public interface AdsComponents {
    ResponseCallback getResponseCallback();
    AdLoaderConfig getAdLoaderConfig();
    SignalsSource getSignalsSource();
    AdSettings getSettings();
}
