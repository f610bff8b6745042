/*
 * Rewarded request settings: the shared arguments go to BaseAdRequest, and an extra AdSize is kept
 * as rewardInfo and exposed through getRewardInfo.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import app.ads2.AdSize;

public class RewardedRequestConfig extends BaseAdRequest {
    public final AdSize rewardInfo;

    /**
     * Unlike the other request configs, this constructor puts rewardInfo between
     * maxAdContentRating and adContentRating, so positional calls must follow this order, not the
     * base class's.
     */
    public RewardedRequestConfig(
            Context context,
            String adUnitId,
            Bundle networkExtras,
            Bundle customTabsSession,
            boolean isTesting,
            Location location,
            int gender,
            int tagForChildDirectedTreatment,
            String maxAdContentRating,
            AdSize rewardInfo,
            String adContentRating) {
        super(context, adUnitId, networkExtras, customTabsSession, isTesting, location, gender,
                tagForChildDirectedTreatment, maxAdContentRating, adContentRating);
        this.rewardInfo = rewardInfo;
    }

    public AdSize getRewardInfo() {
        return rewardInfo;
    }
}
