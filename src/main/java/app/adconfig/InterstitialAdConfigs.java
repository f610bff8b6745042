/*
 * Static helpers that ask an InterstitialAdApi for its show-config and load-config builders and
 * return them unchanged, with nothing cached or altered here.
 */
package app.adconfig;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

/**
 * Builds the show/load configurations of an interstitial ad.
 */

public abstract class InterstitialAdConfigs {

    public static FullScreenAd.ShowConfigBuilder showConfig(InterstitialAdApi api) {
        return api.buildShowAdConfig();
    }

    public static Ad.LoadConfigBuilder loadConfig(InterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }

}
