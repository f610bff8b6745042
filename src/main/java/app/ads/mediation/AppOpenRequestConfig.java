/*
 * Request settings for an app-open ad: every shared argument goes to BaseAdRequest unchanged, and
 * the extra zzbef argument is kept in appOpenConfig.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbef;

public class AppOpenRequestConfig extends BaseAdRequest {

    public final zzbef appOpenConfig;

    public AppOpenRequestConfig(Context context, String adUnitId, Bundle networkExtras,
                                Bundle customEventExtras, boolean testMode, Location location, int gender,
                                int tagForChildDirectedTreatment, String maxAdContentRating, String adContentRating, zzbef reward) {
        super(context, adUnitId, networkExtras, customEventExtras, testMode, location, gender,
                tagForChildDirectedTreatment, maxAdContentRating, adContentRating);

        // The constructor parameter named reward is what ends up in appOpenConfig; callers pass it
        // last, after adContentRating.
        this.appOpenConfig = reward;
    }

}
