/*
 * Native ad lifecycle listener that adds readiness, video completion, a reward listener setter and
 * a native callback setter to the base events.
 */
package app.ads.mediation;

import ads.rewarded.AdType;

import app.ads2.AppContextProvider;

public interface NativeAdListener extends AdLifecycleCallbacks {
    void setReady();
    void onVideoComplete();
    void setRewardListener(AppContextProvider rewardItem);
    void setNativeCallback(AdType nefNative);

}
