package app.ads;

import app.ads2.AdListener;
import app.ads2.LoadAdError;

import com.google.android.gms.ads.AdView;

/**
 * Passes banner load results to the owning manager, tagged with the source given at construction.
 */
public final class BannerLoadCallback extends AdListener {

    public final BannerAdManager owner;
    public final String adUnitId;
    public final AdView adView;
    public final String source;

    public BannerLoadCallback(BannerAdManager owner, String adUnitId, AdView adView, String source) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.adView = adView;
        this.source = source;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The error is turned into a description before it reaches the manager, so the manager
        // never receives the raw LoadAdError.
        BannerAdManager.onBannerFailed(owner, BannerAdManager.describeError(error), source);
    }

    @Override
    public final void onAdLoaded() {
        // Hands back the same ad unit and view that were captured when the callback was built.
        owner.onBannerLoaded(adUnitId, adView, source);
    }

}
