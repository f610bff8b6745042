/*
 * Common holder for ad request parameters, extended by the banner, interstitial, native, rewarded
 * and app-open configs. The constructor assigns each argument to a public final field, so the
 * references are fixed per instance, though the Bundles and Context are kept by reference and
 * their contents can still change. Only five fields have getters; testMode, customEventExtras,
 * tagForChildDirectedTreatment and maxAdContentRating are read from the fields directly.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public abstract class BaseAdRequest {
    public final String adUnitId;
    public final Bundle networkExtras;
    public final Bundle customEventExtras;
    public final Context context;
    public final int gender;
    public final int tagForChildDirectedTreatment;
    public final String maxAdContentRating;
    public final String adContentRating;
    public final boolean testMode;

    // The location argument is accepted but not stored.
    public BaseAdRequest(Context context, String adUnitId, Bundle networkExtras,
                         Bundle customEventExtras, boolean testMode, Location location,
                         int gender, int tagForChildDirectedTreatment, String maxAdContentRating,
                         String adContentRating) {
        // The order of these assignments has no effect, since no field depends on another.
        this.adUnitId = adUnitId;
        this.networkExtras = networkExtras;
        this.customEventExtras = customEventExtras;
        this.context = context;
        this.gender = gender;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.maxAdContentRating = maxAdContentRating;
        this.adContentRating = adContentRating;
        this.testMode = testMode;
    }

    public int getGender() {
        return this.gender;
    }

    public Bundle getNetworkExtras() {
        return this.networkExtras;
    }

    public String getAdContentRating() {
        return this.adContentRating;
    }

    public Context getContext() {
        return this.context;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

}
