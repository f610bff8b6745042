/*
 * Holds eight providers and builds a new MediationLoader on each get call. Component, context,
 * executor, signal collector and request tracker come from get, while config and parcel come from
 * provide on their concrete provider types. A fresh AdArray is created on every call rather than
 * taken from a provider, so no two loaders share one.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzx;

import java.util.concurrent.Executor;

public final class CompositeSupplier implements ContextProvider3 {
    public final Provider2 componentProvider;
    public final Provider2 contextProvider;
    public final Provider2 executorProvider;
    public final Provider2 collectorProvider;
    public final Provider2 configProvider;
    public final Provider2 parcelProvider;
    public final Provider2 extraProvider;
    public final Provider2 trackerProvider;

    public CompositeSupplier(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6, Provider2 provider7, Provider2 provider8) {
        this.componentProvider = provider;
        this.contextProvider = provider2;
        this.executorProvider = provider3;
        this.collectorProvider = provider4;
        this.configProvider = provider5;
        this.parcelProvider = provider6;
        this.extraProvider = provider7;
        this.trackerProvider = provider8;
    }

    @Override
    public final Object get() {
        AdClientComponent component = (AdClientComponent) this.componentProvider.get();
        Context context = (Context) this.contextProvider.get();
        Executor executor = (Executor) this.executorProvider.get();
        SignalCollector collector = (SignalCollector) this.collectorProvider.get();
        // configProvider and parcelProvider must really be an AdLoaderConfigProvider and a
        // ParcelProvider, or these casts throw ClassCastException.
        AdLoaderConfig config = ((AdLoaderConfigProvider) this.configProvider).provide();
        zzbzx parcel = ((ParcelProvider) this.parcelProvider).provide();
        AdArray array = new AdArray();
        RequestTracker tracker = (RequestTracker) this.trackerProvider.get();
        MediationLoader result = new MediationLoader(component, context, executor, collector, config, parcel, array, tracker);
        return result;
    }
}
