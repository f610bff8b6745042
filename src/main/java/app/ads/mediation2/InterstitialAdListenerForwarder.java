/*
 * Receives native ad callbacks from an AdListener, a NativeAd load callback and template media and
 * mapping listeners, and relays them to a NativeAdapterListener. Every relayed event passes the
 * mediation adapter stored at construction as its first argument. A loaded NativeAd is wrapped in
 * a NativeAdViewMapper before it is handed on, so the listener receives the mapper built from the
 * ad's assets rather than the raw ad.
 */
package app.ads.mediation2;

import app.ads.mediation.NativeAdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.ads2.AdListener;
import app.ads2.ResponseError;

import t5.BaseTempletAdapter;
import t5.NativeAd;

/**
 * Forwards native ad events to the native adapter listener.
 */
public final class InterstitialAdListenerForwarder extends AdListener  implements NativeAd.qbxsmfdq_2, BaseTempletAdapter.MediaListener,
        BaseTempletAdapter.MappingListener {

    public final AbstractAdViewAdapter adapter;
    public final NativeAdapterListener listener;

    public InterstitialAdListenerForwarder(AbstractAdViewAdapter adapter, NativeAdapterListener listener){
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void I0() {
        listener.onAdImpression(adapter);
    }

    /**
     * I1 forwards nothing, so the listener gets no event for it.
     */
    @Override
    public final void I1() {
    }

    @Override
    public final void O0(NativeAd nativeAd) {
        // The mapper copies the ad's asset values in its constructor, so the ad must already be
        // loaded at this point.
        listener.onNativeAdLoaded(adapter, new NativeAdViewMapper(nativeAd));
    }

    @Override
    public final void idj() {
        listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdClicked() {
        listener.onAdClicked(adapter);
    }

    @Override
    public final void ll(final ResponseError responseError) {
        listener.onAdFailed(adapter, responseError);
    }

    @Override
    public final void lO() {
        listener.onAdLeftApplication(adapter);
    }

    @Override
    public final void onMediaLoaded(BaseTempletAdapter adapter) {
        // The parameter shadows the field: this.adapter is the mediation adapter and adapter is
        // the template adapter whose media finished loading.
        listener.onAdMediaLoaded(this.adapter, adapter);
    }

    @Override
    public final void onMapped(BaseTempletAdapter templetAdapter, String resId) {
        listener.onAdMapped(this.adapter, templetAdapter, resId);
    }
}
