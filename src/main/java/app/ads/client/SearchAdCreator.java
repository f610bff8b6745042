/*
 * Builds a search ad manager locally through the owner's creator, remotely through an AppConfig,
 * or as a NoOpAdManager fallback reported under "search".
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

import app.ads.wrapper.ObjectWrapperImpl;

public final class SearchAdCreator
        extends ClientOptions {

    public final AdManagerOwner owner;
    public final Context context;
    public final zzq adSize;
    public final String adUnitId;

    public SearchAdCreator(final AdManagerOwner owner, final Context context, final zzq adSize,
            final String adUnitId) {
        this.owner = owner;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object create() {
        final AdManagerOwner owner = this.owner;
        // Search has no request params, so null fills that slot, and 3 selects the kind, where
        // interstitial uses 2.
        return AdManagerOwner.getCreator(owner).create(context, adSize, adUnitId, null, 3);
    }

    @Override
    public final Object createRemote(final AppConfig appConfig) {
        // The remote call carries no params, which matches code 10 in ClientApiStub: it reads only
        // a wrapper, an ad size, an ad unit id and a version.
        return appConfig.createSearchAdManager(ObjectWrapperImpl.wrap(context), adSize, adUnitId,
                232400000);
    }

    @Override
    public final Object createFallback() {
        AdManagerOwner.reportFallback(context, "search");
        return new NoOpAdManager();
    }

}
