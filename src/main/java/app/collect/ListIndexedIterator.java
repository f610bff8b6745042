/*
 * Indexed iterator over a zzag list: it takes its size from the list at construction and reads
 * each element by position with list.get.
 */
package app.collect;

import com.google.android.gms.internal.common.zzag;

public final class ListIndexedIterator extends AbstractIndexedIterator {
    public final zzag list;

    public ListIndexedIterator(zzag list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final Object get(int i) {
        return this.list.get(i);
    }
}
