/*
 * Adapts results from a remote open-ad load into an OpenAd.LoadCallback. A loaded ad is wrapped
 * together with the unit id, and a failure is converted before it is passed on.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

import app.appopen.OpenAd;
import app.ads2.LoadAdError;

public final class AdLoadCallbackWrapper extends OpenAdLoadCallbackStub {
    public final OpenAd.LoadCallback callback;
    public final String unitId;

    public AdLoadCallbackWrapper(OpenAd.LoadCallback callback, String unitId) {
        this.callback = callback;
        this.unitId = unitId;
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        // With a null callback, both the failure and the loaded ad are dropped without any notice.
        if (callback != null) {
            // The LoadAdError passed on is whatever error.ll() returns.
            LoadAdError adError = error.ll();
            callback.onAdFailedToLoad(adError);
        }
    }

    @Override
    public final void onAdFailedToLoadWithCode(int value) {
    }

    @Override
    public final void onAdLoaded(RemoteOpenAd ad) {
        if (callback != null) {
            // The wrapper pairs the remote ad with the unitId given at construction.
            OpenAdWrapper wrapper = new OpenAdWrapper(ad, unitId);
            callback.onAdLoaded(wrapper);
        }
    }
}
