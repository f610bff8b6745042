/*
 * Show action that switches a mediation adapter's client into or out of immersive mode and then
 * shows the ad.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzfan;

public final class AdapterInitializer implements AdShowAction {
    public final MediationAdapter adapter;

    public AdapterInitializer(MediationAdapter mediationAdapter) {
        this.adapter = mediationAdapter;
    }

    @Override
    public final void show(boolean z, Context context, ShowTimeoutScheduler scheduler) throws zzdev {
        MediationAdapter mediationAdapter = this.adapter;
        // The mode is set before showAd is called; a zzfan from either call is rethrown as a zzdev
        // built only from its cause, so the zzfan wrapper itself is dropped.
        try {
            ((AdsClientWrapper) mediationAdapter.instance).setImmersiveMode(z);
            ((AdsClientWrapper) mediationAdapter.instance).showAd(context);
        } catch (zzfan e) {
            throw new zzdev(e.getCause());
        }
    }
}
