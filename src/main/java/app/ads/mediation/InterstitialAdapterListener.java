/*
 * Callbacks from an interstitial adapter to its host, each naming the MediationInterstitialAdapter
 * that fired it. A load failure arrives as an int error code in onAdFailedToLoad, while
 * onAdImpression is the one callback that also carries an AppContextProvider.
 */
package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import app.ads2.AppContextProvider;

public interface InterstitialAdapterListener {

    void onAdOpened(MediationInterstitialAdapter interstitialAdapter);

    void onAdLoaded(MediationInterstitialAdapter interstitialAdapter);
    void onAdClosed(MediationInterstitialAdapter interstitialAdapter);
    void onAdLeftApplication(MediationInterstitialAdapter interstitialAdapter);
    void onAdFailedToLoad(MediationInterstitialAdapter interstitialAdapter, int errorCode);

    void onAdClicked(MediationInterstitialAdapter adapter);

    void onAdImpression(
            MediationInterstitialAdapter mediationInterstitialAdapter, AppContextProvider appContextProvider);
}
