/*
 * Builds a ConfigWrapper around one of two processors, paired with the shared Constants.key
 * executor. A boolean flag read from the flag store on each call decides which processor is
 * wrapped.
 */
package app.ads;

import app.ads.AdSettings;

public final class ProcessorSupplier implements ContextProvider3 {
    public final Provider2 primaryProvider;
    public final Provider2 auxiliaryProvider;
    public final Provider2 alternateProvider;

    public ProcessorSupplier(Provider2 primaryProvider, Provider2 auxiliaryProvider, Provider2 alternateProvider) {
        this.primaryProvider = primaryProvider;
        this.auxiliaryProvider = auxiliaryProvider;
        this.alternateProvider = alternateProvider;
    }

    @Override
    public final Object get() {
        return create();
    }

    public final Object create() {
        PrimaryProcessor primary = (PrimaryProcessor) this.primaryProvider.create();
        TaskExecutor key = Constants.key;
        Checks.checkNotNull(key);
        // Both processors are created on every call, even though only one is wrapped: a true flag
        // selects the alternate and a false flag the primary.
        AlternateProcessor alternate = (AlternateProcessor) this.alternateProvider.create();
        return ((Boolean) AdSettings.getFlagStore().getValue(AdConstants.configFlag)).booleanValue() ? new ConfigWrapper(alternate, key) : new ConfigWrapper(primary, key);
    }
}
