/*
 * Makes a new TreeMap on every createMap call, each ordered by the stored comparator. A null
 * comparator means natural key order.
 */
package app.ads;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class SortedMapFactory extends MapFactoryBase {
    public final Comparator comparator;

    public SortedMapFactory(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final Map createMap() {
        return new TreeMap(this.comparator);
    }
}
