/*
 * Builds an interstitial ad manager in one of three ways from the same captured context, ad size,
 * ad unit id and request params. It can build locally through the owner's creator, remotely
 * through an AppConfig, or return a NoOpAdManager fallback after reporting the fallback under
 * "interstitial".
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

import app.ads.AdRequestParams2;
import app.ads.wrapper.ObjectWrapperImpl;

public final class InterstitialAdCreator
        extends ClientOptions {

    public final AdManagerOwner owner;
    public final Context context;
    public final zzq adSize;
    public final String adUnitId;
    public final AdRequestParams2 options;

    public InterstitialAdCreator(final AdManagerOwner owner, final Context context, final zzq adSize,
            final String adUnitId, final AdRequestParams2 options) {
        this.owner = owner;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.options = options;
    }

    @Override
    public final Object create() {
        // The trailing 2 is the kind code passed to the local creator; SearchAdCreator passes 3.
        return AdManagerOwner.getCreator(owner)
                .create(context, adSize, adUnitId, options, 2);
    }

    @Override
    public final Object createRemote(final AppConfig appConfig) {
        // The context is sent as an object wrapper, and the fixed int goes in the client-version
        // slot, which ClientApiStub reads last for code 2.
        return appConfig
                .createInterstitialAdManager(ObjectWrapperImpl.wrap(context), adSize, adUnitId, options,
                        232400000);
    }

    @Override
    public final Object createFallback() {
        AdManagerOwner.reportFallback(context, "interstitial");
        return new NoOpAdManager();
    }

}
