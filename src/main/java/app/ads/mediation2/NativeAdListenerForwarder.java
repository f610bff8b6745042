/*
 * Relays AdListener events, app-event results and ad client callbacks to a BannerAdapterListener,
 * tagging every event with the AbstractAdViewAdapter captured at construction. Each callback maps
 * one-to-one onto a listener method, and onResult passes its name and data pair straight through
 * as an app event.
 */
package app.ads.mediation2;

import app.ads.mediation.BannerAdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.ads2.AdListener;
import app.ads2.ResponseError;

import app.bridge.ResultListener;

import app.ads.client.AdClientListener;

/**
 * Forwards ad events to the banner adapter listener.
 */
public final class NativeAdListenerForwarder extends AdListener implements ResultListener, AdClientListener {

    public final AbstractAdViewAdapter adapter;
    public final BannerAdapterListener listener;

    public NativeAdListenerForwarder(AbstractAdViewAdapter adapter, BannerAdapterListener listener){
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onResult(String name, String data) {
        listener.onAppEvent(adapter, name, data);
    }

    @Override
    public final void onAdClicked() {
        listener.onAdClicked(adapter);
    }

    @Override
    public final void I1() {
        // I1 is reported as the ad opening here, whereas the native forwarder leaves I1 empty.
        listener.onAdOpened(adapter);
    }

    @Override
    public final void idj() {
        // This event means closed, here as in the native forwarder.
        listener.onAdClosed(adapter);
    }

    @Override
    public final void lO() {
        listener.onAdLeftApplication(adapter);
    }

    @Override
    public final void ll(final ResponseError error) {
        listener.onAdFailed(adapter, error);
    }
}
