package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import app.ads.AdService;
import app.ads2.AdRequest;
import app.ads2.Callback;
import app.ads2.FullScreenContentCallback;
import app.ads2.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: load fills the request through
 * AdService.
 */
public abstract class InterstitialAd {
    /**
     * No main-thread or null checks are made here, so a null id fails through the callback; the
     * SDK throws for both.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError error = AdService.check(adUnitId);
        AdService.MAIN.post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new Loaded(adUnitId));
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class InterstitialAdLoadCallback extends Callback<InterstitialAd> {
    }

    public static final class Loaded extends InterstitialAd {
        public final String adUnitId;
        public FullScreenContentCallback callback;
        public boolean shown;

        public Loaded(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            AdService.showFullScreen(activity, shown, callback, null);
            shown = true;
        }
    }
}
