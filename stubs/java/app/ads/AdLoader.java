package app.ads;

import android.app.Activity;
import android.content.Context;

import ads.rewarded.AdType;
import ads.rewarded.LoadCallback;
import ads.rewarded.RewardedAd;
import app.ads2.AdRequest;
import app.ads2.FullScreenContentCallback;
import app.ads2.LoadAdError;
import app.ads2.Listener2;
import app.ads2.ResponseInfo;

/**
 * Stand-in for the Google Mobile Ads SDK's rewarded-ad loader: fills the request through
 * AdService with a rewarded ad that grants one "Reward" when seen to its end.
 */
public final class AdLoader {
    public final Context context;
    public final String adUnitId;

    public AdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, LoadCallback callback) {
        // Any well-formed id is filled every time; the SDK's loads can also fail with no fill or a
        // network error.
        LoadAdError error = AdService.check(adUnitId);
        AdService.MAIN.post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new LoadedRewardedAd(adUnitId, AdService.respond()));
            }
        });
    }

    public static final class LoadedRewardedAd extends RewardedAd implements AdType {
        public final String adUnitId;
        public final ResponseInfo responseInfo;
        public FullScreenContentCallback callback;
        public boolean shown;

        public LoadedRewardedAd(String adUnitId, ResponseInfo responseInfo) {
            this.adUnitId = adUnitId;
            this.responseInfo = responseInfo;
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
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public void show(Activity activity, Listener2 listener) {
            AdService.showFullScreen(activity, shown, callback, () -> listener.onInitialized(this));
            shown = true;
        }

        @Override
        public String getType() {
            return "Reward";
        }

        @Override
        public int getCode() {
            return 1;
        }
    }
}
