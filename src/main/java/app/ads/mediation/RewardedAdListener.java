/*
 * Rewarded ad lifecycle listener that adds onAdLoaded2 and a reward listener setter.
 */
package app.ads.mediation;

import app.ads2.AppContextProvider;

public interface RewardedAdListener extends AdLifecycleCallbacks {

    void onAdLoaded2();

    void setRewardListener(AppContextProvider rewardItem);
}
