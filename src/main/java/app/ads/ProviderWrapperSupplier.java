/*
 * On each get, takes SessionOptions from the provider and wraps them in a new
 * SchemaKeyBundleProvider.
 */
package app.ads;

public final class ProviderWrapperSupplier implements ContextProvider3 {
    public final Provider2 provider;

    public ProviderWrapperSupplier(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        SessionOptions options = (SessionOptions) this.provider.get();
        return new SchemaKeyBundleProvider(options);
    }
}
