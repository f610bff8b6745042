/*
 * Fixes Callback to RewardedAd as the callback type that RewardedAd.load accepts; it adds no
 * members.
 */
package ads.rewarded;

import app.ads2.Callback;

public abstract class LoadCallback extends Callback<RewardedAd> {

}
