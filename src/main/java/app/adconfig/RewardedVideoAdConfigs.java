/*
 * Static helpers that obtain the show-config and load-config builders from a RewardedVideoAdApi,
 * returning the api's builder directly on every call.
 */
package app.adconfig;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

/**
 * Builds the show/load configurations of a rewarded video ad.
 */

public abstract class RewardedVideoAdConfigs {

    public static FullScreenAd.ShowConfigBuilder showConfig(RewardedVideoAdApi api) {
        return api.buildShowAdConfig();
    }

    public static Ad.LoadConfigBuilder loadConfig(RewardedVideoAdApi api) {
        return api.buildLoadAdConfig();
    }

}
