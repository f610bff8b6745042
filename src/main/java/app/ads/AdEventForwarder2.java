package app.ads;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Forwards each ad callback to the adapter's delegate, cast to AdEventReporter; a delegate of
 * another type fails with ClassCastException.
 */
public final class AdEventForwarder2 extends AdEventListenerStub {
    public final AdapterHolder adapter;

    public AdEventForwarder2(AdapterHolder adapterHolder, AdapterMarker marker) {
        this.adapter = adapterHolder;
    }

    @Override
    public final void onAdEvent(zze error) {
        ((AdEventReporter) this.adapter.delegate).reportError(error);
    }

    @Override
    public final void onAdClosed() {
        ((AdEventReporter) this.adapter.delegate).reportClosed();
    }

    @Override
    public final void onError(String message) {
        ((AdEventReporter) this.adapter.delegate).reportErrorMessage(0, message);
    }
}
