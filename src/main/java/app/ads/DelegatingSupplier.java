/*
 * Asks the AdapterConfig for its SignalsConfig on every call; getTypedValue returns it typed, and
 * get returns it as Object.
 */
package app.ads;

public final class DelegatingSupplier implements ContextProvider3 {
    public final AdapterConfig delegate;

    public DelegatingSupplier(AdapterConfig delegate) {
        this.delegate = delegate;
    }

    public SignalsConfig getTypedValue() {
        return delegate.getSignalsConfig();
    }

    @Override
    public Object get() {
        return delegate.getSignalsConfig();
    }
}
