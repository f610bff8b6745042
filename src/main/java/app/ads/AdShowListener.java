package app.ads;

import app.ads2.AdError;

/**
 * Told how showing a full-screen ad went: shown, then dismissed, or failed to show.
 */
public interface AdShowListener {
    void onAdShowed();

    void onAdDismissed();

    /**
     * The outcome other than being shown: adError says why the ad was not shown.
     */
    void onAdFailedToShow(AdError adError);
}
