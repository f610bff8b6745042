/*
 * Assembles the app-open loader from injected providers and returns an EmptyAdLoader unless flags
 * allow the real one. The flag appOpenUseCurrentConfig picks the current or the fallback config
 * from the runtime config store, and a null config counts as disabled.
 */
package app.ads;

import android.content.Context;

import app.client.AdClient;
import app.internal.AdsRuntime;

import com.google.android.gms.internal.ads.zzfby;

public final class AppOpenLoaderSupplier implements ContextProvider3 {
    public final Provider2 contextProvider;
    public final Provider2 adRequestProvider;
    public final Provider2 adLoaderFactoryProvider;

    public AppOpenLoaderSupplier(Provider2 contextProvider, Provider2 adRequestProvider, Provider2 adLoaderProvider) {
        this.contextProvider = contextProvider;
        this.adRequestProvider = adRequestProvider;
        this.adLoaderFactoryProvider = adLoaderProvider;
    }

    @Override
    public final AdLoader get() {
        Context context = (Context) this.contextProvider.get();
        AdRequestConfig requestConfig = (AdRequestConfig) this.adRequestProvider.get();
        AdLoaderFactory loaderFactory = (AdLoaderFactory) this.adLoaderFactoryProvider.get();
        AdFlag useCurrentConfig = AdConstants.appOpenUseCurrentConfig;
        AdConfig config;
        if ((Boolean) AdClient.getFlagStore().getValue(useCurrentConfig)) {
            config = AdsRuntime.getServices().getConfigStore().getCurrentConfig();
        } else {
            config = AdsRuntime.getServices().getConfigStore().getFallbackConfig();
        }

        boolean configEnabled;
        if (config != null) {
            configEnabled = config.isEnabled();
        } else {
            configEnabled = false;
        }
        AdFlag prefetchCount = AdConstants.appOpenPrefetchCount;
        // A prefetch count below 1 disables the real loader; for example, 0 returns an
        // EmptyAdLoader even with an enabled config.
        if (((Integer) AdClient.getFlagStore().getValue(prefetchCount)) >= 1) {
            AdFlag requiresEnabledConfig = AdConstants.appOpenRequiresEnabledConfig;
            // The config's enabled state matters only when appOpenRequiresEnabledConfig is true;
            // with it false, a disabled or null config still passes.
            if (!((Boolean) AdClient.getFlagStore().getValue(requiresEnabledConfig)) || configEnabled) {
                SignalCollector signalCollector = new SignalCollector();
                AdLoaderResult2 loaderResult = loaderFactory.create(zzfby.AppOpen, context, requestConfig, new SignalCallback2(signalCollector));
                ListeningExecutor executor;
                // The fetcher and the loader share the background executor; the factory's request
                // queue serves as the prefetch cache, and its ad source supplies the ad unit id
                // through zza().d.
                return new AppOpenLoader(new NetworkAdLoader(new EmptyAdLoader()), new FetchingAdLoader(
                        loaderResult.adSource, executor = Constants.backgroundExecutor), loaderResult.requestQueue, loaderResult.adSource.zza().d, executor);
            }
        }

        return new EmptyAdLoader();
    }
}
