/*
 * Holds an AdFormat and its extras Bundle in final fields set once by the constructor; getExtras
 * returns that same Bundle, not a copy.
 */
package app.ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.AdFormat;

/** Pairs an ad format with its extras. */
public class AdFormatRequest {

    public final AdFormat adFormat;

    public final Bundle extras;

    public AdFormatRequest(AdFormat adFormat, Bundle extras) {
        this.adFormat = adFormat;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
