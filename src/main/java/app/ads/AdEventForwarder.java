package app.ads;

import app.ads2.AdCallback;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Maps ad events onto AdCallback methods whose names do not match the events; all calls are
 * skipped while no listener is set.
 */
public final class AdEventForwarder extends of_2 {
    public AdCallback listener;

    @Override
    public final void onAdFailedToLoad(zze zze) {
        // Read the field once so a concurrent setListener cannot null it between check and call.
        AdCallback cb = listener;
        if (cb != null) {
            cb.onVideoLifecycleChanged(zze.l0());
        }
    }

    public final void setListener(AdCallback callback) {
        listener = callback;
    }

    @Override
    public final void onAdClosed() {
        AdCallback cb = listener;
        if (cb != null) {
            cb.onResume();
        }
    }

    @Override
    public final void onAdClicked() {
        AdCallback cb = listener;
        if (cb != null) {
            cb.onFailed();
        }
    }

    @Override
    public final void zzc() {
        AdCallback cb = listener;
        if (cb != null) {
            cb.onDestroy();
        }
    }

    @Override
    public final void zze() {
        AdCallback cb = listener;
        if (cb != null) {
            cb.onLoad();
        }
    }
}
