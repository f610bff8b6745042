package collection;

import androidx.collection.SparseArrayCompat;

/**
 * Values kept by int key (a view type, a page index), in the order of their keys.
 */
public class ViewList<E> extends SparseArrayCompat<E> {

    /**
     * Keys are kept sorted, so walking by index visits them in ascending order.
     */
    public ViewList() {
        super();
    }

    /**
     * The capacity is only a starting size; the storage grows as values are added.
     */
    public ViewList(int initialCapacity) {
        super(initialCapacity);
    }
}
