/*
 * Supplies values by forwarding each get call to the wrapped source's provideValue, caching
 * nothing.
 */
package app.ads;

public final class DelegateSupplier implements ContextProvider3 {
    public final AppContext2 source;

    public DelegateSupplier(AppContext2 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source.provideValue();
    }
}
