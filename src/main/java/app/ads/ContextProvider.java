/*
 * Supplies an Android Context that the module builds from the config holder's instance. A null
 * result fails the check instead of being returned.
 */
package app.ads;

import android.content.Context;

public final class ContextProvider implements ContextProvider3 {
    public final ContextModule module;
    public final Provider2 configProvider;

    public ContextProvider(ContextModule module, Provider2 configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // This cast assumes the injected provider is a ContextHolder; any other implementation
        // throws ClassCastException here.
        ContextHolder configHolder = (ContextHolder) this.configProvider;

        Context context = this.module.provideContext(configHolder.getInstance());
        Checks.checkNotNull(context);
        return context;
    }
}
