/*
 * Each get returns a new ConfigWrapper pairing the listener from listenerProvider with
 * Constants.CALLBACK_EXECUTOR.
 */
package app.ads;

public final class PrefetchedSupplier implements ContextProvider3 {
    public final AdModule module;
    public final Provider2 listenerProvider;

    public PrefetchedSupplier(AdModule adModule, Provider2 provider) {
        this.module = adModule;
        this.listenerProvider = provider;
    }

    @Override
    public final Object get() {
        return new ConfigWrapper((AdEventListener) this.listenerProvider.get(), Constants.CALLBACK_EXECUTOR);
    }
}
