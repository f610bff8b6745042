/*
 * Callbacks from a banner adapter to its host, each taking the MediationBannerAdapter that raised
 * it, so one listener can tell several adapters apart. Failure carries an AppContextProvider
 * rather than an int code.
 */
package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import app.ads2.AppContextProvider;

public interface BannerAdapterListener {

    void onAdLoaded(MediationBannerAdapter bannerAdapter);

    void onAdFailed(MediationBannerAdapter bannerAdapter, AppContextProvider appContextProvider);

    void onAdOpened(MediationBannerAdapter bannerAdapter);

    void onAdClosed(MediationBannerAdapter bannerAdapter);

    void onAdLeftApplication(MediationBannerAdapter bannerAdapter);

    void onAppEvent(MediationBannerAdapter bannerAdapter, String arg1, String arg2);

    void onAdClicked(MediationBannerAdapter bannerAdapter);
}
