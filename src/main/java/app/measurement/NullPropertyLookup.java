/*
 * Lookup that returns null for every key, so flag getters fall back to defaults.
 */
package app.measurement;

public final class NullPropertyLookup implements PropertyLookup {
    public static final NullPropertyLookup INSTANCE = new NullPropertyLookup();

    @Override
    public final String lookupValue(String str, String str2) {
        return null;
    }
}
