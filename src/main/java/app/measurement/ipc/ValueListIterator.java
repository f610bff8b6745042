/*
 * Forward iterator over a ValueList by index that checks the size on every call, so it also
 * reaches elements appended during iteration.
 */
package app.measurement.ipc;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueListIterator implements Iterator {
    public final ValueList list;
    public int index;
    
    public ValueListIterator(ValueList list) {
        this.list = list;
        this.index = 0;
    }
    
    @Override
    public final boolean hasNext() {
        return index < list.size();
    }
    
    @Override
    public final Object next() {
        if (index >= list.size()) {
            // Reading past the end throws, with the failing index in the message.
            throw new NoSuchElementException("Out of bounds index: " + index);
        }
        return list.get(index++);
    }
}
