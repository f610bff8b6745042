/*
 * Adapts an IntSource to Provider3 by passing get() straight through.
 */
package app.ads;

public final class IntegerSupplier implements Provider3 {
    public final IntSource source;

    public IntegerSupplier(IntSource source) {
        this.source = source;
    }

    @Override
    public final Integer get() {
        return source.get();
    }
}
