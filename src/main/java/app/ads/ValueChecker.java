package app.ads;

/**
 * Stateless, so the shared INSTANCE can be reused everywhere.
 */
public final class ValueChecker implements IndexFilter {
    public static final IndexFilter INSTANCE = new ValueChecker();

    /**
     * @param index the value to check
     * @return true if the value maps to a non-zero code, false otherwise
     */
    @Override
    public final boolean accept(int index) {
        // Accepts an index only when its lookup code is non-zero.
        return ValueCodes.lookup(index) != 0;
    }
}
