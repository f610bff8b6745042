/*
 * Each get returns a new ConfigWrapper holding either the flagged or the default listener, chosen
 * by the USE_FLAGGED_LISTENER flag at call time, paired with Constants.LISTENING_EXECUTOR.
 */
package app.ads;

import settings.FlagStore;

public final class ConditionalSupplier implements ContextProvider3 {
    public final Provider2 defaultProvider;
    public final Provider2 extraProvider;
    public final Provider2 flaggedProvider;

    public ConditionalSupplier(Provider2 provider, Provider2 provider2, Provider2 provider3) {
        this.defaultProvider = provider;
        this.extraProvider = provider2;
        this.flaggedProvider = provider3;
    }

    @Override
    public final Object get() {
        // Both listeners are fetched from their providers on every call, though only one of them
        // is wrapped.
        DefaultListener defaultListener = (DefaultListener) this.defaultProvider.get();
        Key callback = Constants.LISTENING_EXECUTOR;
        Checks.checkNotNull(callback);
        FlaggedListener runnable = (FlaggedListener) this.flaggedProvider.get();
        ConfigFlag flag = AdConstants.USE_FLAGGED_LISTENER;
        return ((Boolean) FlagStore.instance().get(flag)).booleanValue() ? new ConfigWrapper(runnable, callback) : new ConfigWrapper(defaultListener, callback);
    }
}
