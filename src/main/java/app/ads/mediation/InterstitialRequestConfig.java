/*
 * Interstitial request settings with no fields of its own: the constructor forwards all ten
 * arguments to BaseAdRequest in the same order.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class InterstitialRequestConfig extends BaseAdRequest {

    public InterstitialRequestConfig(
            Context context,
            String adUnitId,
            Bundle networkExtras,
            Bundle customTabsSession,
            boolean isTesting,
            Location location,
            int gender,
            int tagForChildDirectedTreatment,
            String maxAdContentRating,
            String adContentRating) {
        // The Bundle passed as customTabsSession is stored in the base field customEventExtras, so
        // read it from there.
        super(context, adUnitId, networkExtras, customTabsSession, isTesting, location, gender,
                tagForChildDirectedTreatment, maxAdContentRating, adContentRating);
    }
}
