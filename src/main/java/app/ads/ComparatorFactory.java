package app.ads;

import java.util.Comparator;

public abstract class ComparatorFactory {
    /**
     * Sorted maps built from this factory order keys by the given comparator.
     */
    public static KeyedMapBuilder withComparator(Comparator comparator) {
        return new SortedMapFactory(comparator);
    }

    // The requested capacity is not used; the builder always starts at 8.
    public static KeyedMapBuilder withCapacity(int initialCapacity) {
        return new com.google.android.gms.internal.ads.switch__2(8);
    }

    public ComparatorFactory(ComparatorFactoryMarker marker) {
    }
}
