/*
 * Wraps an iterator over map entries, passing hasNext and remove straight through and casting each
 * element from next to Map.Entry.
 */
package app.measurement.ipc;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public Iterator iterator;

    public EntryIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // A non-entry element throws ClassCastException here.
        Map.Entry entry = (Map.Entry) this.iterator.next();
        entry.getValue();
        return entry;
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }
}
