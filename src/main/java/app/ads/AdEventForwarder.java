/*
 * Relays ad lifecycle callbacks arriving through of_2 to whichever FullScreenContentCallback was
 * last passed to setListener, turning a load failure into a show failure and the zzc and zze hooks
 * into dismissal and impression. The listener field is the only state, and replacing it redirects
 * every later event.
 */
package app.ads;

import app.ads2.FullScreenContentCallback;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Maps ad events onto FullScreenContentCallback methods; all calls are skipped while no listener
 * is set.
 */
public final class AdEventForwarder extends of_2 {
    public FullScreenContentCallback listener;

    @Override
    public final void onAdFailedToLoad(zze zze) {
        // Reads the field once so the null check and the call use the same reference even if
        // setListener runs in between; the other handlers follow the same pattern.
        FullScreenContentCallback cb = listener;
        if (cb != null) {
            cb.onAdFailedToShowFullScreenContent(zze.l0());
        }
    }

    public final void setListener(FullScreenContentCallback callback) {
        listener = callback;
    }

    @Override
    public final void onAdClosed() {
        FullScreenContentCallback cb = listener;
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final void onAdClicked() {
        FullScreenContentCallback cb = listener;
        if (cb != null) {
            cb.onAdClicked();
        }
    }

    @Override
    public final void zzc() {
        FullScreenContentCallback cb = listener;
        if (cb != null) {
            cb.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void zze() {
        FullScreenContentCallback cb = listener;
        if (cb != null) {
            cb.onAdImpression();
        }
    }
}
