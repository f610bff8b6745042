package listener;

import app.ads2.LoadAdError;

/**
 * Told whether a banner ad loaded.
 */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdLoadFailed(LoadAdError error);
}
