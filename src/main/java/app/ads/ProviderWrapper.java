/*
 * Adapts a ProviderModule to ContextProvider3 by forwarding each get call to the module's provide
 * method.
 */
package app.ads;

public final class ProviderWrapper implements ContextProvider3 {
    public final ProviderModule delegate;

    public ProviderWrapper(ProviderModule delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return this.delegate.provide();
    }
}
