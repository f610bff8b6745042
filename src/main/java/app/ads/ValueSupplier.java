/*
 * Provider that asks its component module for a component on every call. getResult returns it
 * typed, while get returns it as Object.
 */
package app.ads;

public final class ValueSupplier implements ContextProvider3 {
    public final ComponentModule provider;

    public ValueSupplier(ComponentModule componentModule) {
        this.provider = componentModule;
    }

    public final AdComponent getResult() {
        return this.provider.provideComponent();
    }

    @Override
    public final Object get() {
        return this.provider.provideComponent();
    }
}
