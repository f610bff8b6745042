/*
 * Exposes an AdModule as a ContextProvider3; each get call delegates to the module's provide
 * method.
 */
package app.ads;

public final class SupplierAdapter implements ContextProvider3 {
    public final AdModule source;

    public SupplierAdapter(AdModule source) {
        this.source = source;
    }

    @Override // app.ads.ContextProvider3
    public final Object get() {
        return this.source.provide();
    }
}
