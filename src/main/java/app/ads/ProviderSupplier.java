/*
 * On each get, reads ConfigData from the provider and returns a new ConfigWrapper pairing it with
 * Constants.defaultKey.
 */
package app.ads;

public final class ProviderSupplier implements ContextProvider3 {
    public final Provider2 provider;

    public ProviderSupplier(Provider2 provider) {
        this.provider = provider;
    }

    @Override // app.ads.ContextProvider3
    public final Object get() {
        return new ConfigWrapper((ConfigData) this.provider.get(), Constants.defaultKey);
    }
}
