package com.google.android.gms.ads;

import android.content.Context;

import app.ads.AdService;
import app.ads2.AdListener;
import app.ads2.AdRequest;
import app.ads2.LoadAdError;
import nativead.NativeAd;
import nativead.NativeAdOptions;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoader for native ads: fills the request through
 * AdService with a native ad whose headline names the ad unit.
 */
public class AdLoader {
    public final String adUnitId;
    public final NativeAd.OnNativeAdLoadedListener nativeListener;
    public final AdListener adListener;

    public AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = AdService.check(adUnitId);
        AdService.MAIN.post(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            nativeListener.onNativeAdLoaded(new NativeAd("Ad", adUnitId));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        public final String adUnitId;
        public NativeAd.OnNativeAdLoadedListener nativeListener;
        public AdListener adListener;
        public NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are kept but never read, while the Google Mobile Ads SDK applies them to the
         * ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
