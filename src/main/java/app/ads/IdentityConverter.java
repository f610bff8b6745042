/*
 * Stateless converter returning its input unchanged, cast to ConvertedValue; a wrong type throws
 * ClassCastException.
 */
package app.ads;

public final class IdentityConverter implements ValueConverter {
    public static final IdentityConverter INSTANCE = new IdentityConverter();

    public IdentityConverter() {}

    @Override
    public final ConvertedValue apply(Object obj) {
        return (ConvertedValue) obj;
    }
}
