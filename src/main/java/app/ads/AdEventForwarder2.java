package app.ads;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Forwards each ad callback to the holder's listener, cast to BannerLoadListener as BannerRtbCallback
 * does; a listener of another type fails with ClassCastException.
 */
public final class AdEventForwarder2 extends AdEventListenerStub {
    public final AdapterHolder adapter;

    public AdEventForwarder2(AdapterHolder adapterHolder, AdapterMarker marker) {
        this.adapter = adapterHolder;
    }

    @Override
    public final void onAdEvent(zze error) {
        ((BannerLoadListener) this.adapter.listener).onFailed(error);
    }

    @Override
    public final void onAdClosed() {
        // The one callback without an error is the adapter's load; the listener hears it as
        // BannerRtbCallback's loads do.
        ((BannerLoadListener) this.adapter.listener).onLoaded();
    }

    @Override
    public final void onError(String message) {
        ((BannerLoadListener) this.adapter.listener).onError(0, message);
    }
}
