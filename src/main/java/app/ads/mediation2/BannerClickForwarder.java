/*
 * Adapts AdCallback lifecycle events to an InterstitialAdapterListener, reporting each one against
 * the AbstractAdViewAdapter fixed at construction.
 */
package app.ads.mediation2;

import app.ads.mediation.InterstitialAdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.ads2.AdCallback;

/**
 * Forwards ad callback events to the interstitial adapter listener.
 */
public final class BannerClickForwarder extends AdCallback {

    public final AbstractAdViewAdapter adapter;
    public final InterstitialAdapterListener listener;

    public BannerClickForwarder(AbstractAdViewAdapter adapter, InterstitialAdapterListener listener){
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onResume() {
        // A resume callback is reported as the ad having left the application.
        this.listener.onAdLeftApplication(this.adapter);
    }

    @Override
    public final void onDestroy() {
        // A destroy callback is reported as the ad being closed.
        this.listener.onAdClosed(this.adapter);
    }
}
