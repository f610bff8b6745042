/*
 * Static helpers that delegate to a RewardedInterstitialAdApi for its show-config and load-config
 * builders, returning whatever builder the api creates on each call.
 */
package app.adconfig;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

/**
 * Builds the show/load configurations of a rewarded interstitial ad.
 */

public abstract class RewardedInterstitialAdConfigs {

    public static FullScreenAd.ShowConfigBuilder showConfig(RewardedInterstitialAdApi api) {
        return api.buildShowAdConfig();
    }

    public static Ad.LoadConfigBuilder loadConfig(RewardedInterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }

}
