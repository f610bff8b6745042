package app.ads;

import android.app.Activity;
import android.content.Context;

import app.ads2.AdRequest;
import app.ads2.FullScreenContentCallback;
import app.ads2.LoadAdError;
import app.ads2.ResponseInfo;
import app.appopen.AppOpenAd;

/**
 * Stand-in for the Google Mobile Ads SDK's app-open loader: fills the request through AdService.
 */
public final class AppOpenAdLoader {
    public final String adUnitId;
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public AppOpenAdLoader(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void load() {
        LoadAdError error = AdService.check(adUnitId);
        AdService.MAIN.post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new LoadedAppOpenAd(AdService.respond()));
            }
        });
    }

    public static final class LoadedAppOpenAd extends AppOpenAd {
        public final ResponseInfo responseInfo;
        public FullScreenContentCallback callback;
        public boolean shown;

        public LoadedAppOpenAd(ResponseInfo responseInfo) {
            this.responseInfo = responseInfo;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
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
