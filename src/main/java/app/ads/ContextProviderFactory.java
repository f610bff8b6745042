/*
 * Builds a BannerRtbAdapter from a Context and an AdEnvironment, each supplied by its own
 * provider.
 */
package app.ads;

import android.content.Context;

public final class ContextProviderFactory implements ContextProvider3 {
    public final Provider2 contextProvider;
    public final Provider2 environmentProvider;

    public ContextProviderFactory(Provider2 contextProvider, Provider2 environmentProvider) {
        this.contextProvider = contextProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final BannerRtbAdapter create() {
        // Both providers are asked on every create call, so each call yields a new adapter; the
        // casts throw if a provider returns another type.
        Context context = (Context) this.contextProvider.create();
        AdEnvironment environment = (AdEnvironment) this.environmentProvider.create();
        return new BannerRtbAdapter(context, environment);
    }
}
