/*
 * Returns the source's string value after passing it to Checks.checkNotNull.
 */
package app.ads;

public final class StringSupplier implements ContextProvider3 {
    public final StringSource source;

    public StringSupplier(StringSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        String value = this.source.getValue();
        Checks.checkNotNull(value);
        return value;
    }
}
