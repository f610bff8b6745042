/*
 * Callbacks from a native adapter to its host, each taking the MediationNativeAdapter that raised
 * it. A successful load delivers a NativeAdMapper holding the assets, and onAdMapped and
 * onAdMediaLoaded report a single NativeAdAsset.
 */
package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

import app.ads.natives.NativeAdAsset;
import app.ads2.AppContextProvider;

public interface NativeAdapterListener {

    void onNativeAdLoaded(MediationNativeAdapter mediationNativeAdapter, NativeAdMapper nativeAdMapper);

    void onAdFailed(MediationNativeAdapter mediationNativeAdapter, AppContextProvider appContextProvider);

    void onAdOpened(MediationNativeAdapter mediationNativeAdapter);

    void onAdClicked(MediationNativeAdapter mediationNativeAdapter);

    void onAdImpression(MediationNativeAdapter mediationNativeAdapter);

    /**
     * Failure has two paths, onAdFailed with an AppContextProvider and this one with an int, so an
     * implementation must handle both.
     */
    void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, int i);

    void onAdLeftApplication(MediationNativeAdapter mediationNativeAdapter);

    void onAdMapped(MediationNativeAdapter mediationNativeAdapter, NativeAdAsset asset, String url);

    void onAdVideoEnd(MediationNativeAdapter mediationNativeAdapter);

    void onAdMediaLoaded(MediationNativeAdapter mediationNativeAdapter, NativeAdAsset asset);

    void onAdClosed(MediationNativeAdapter mediationNativeAdapter);
}
