/*
 * Bidirectional read-only list iterator over positions 0 to size-1, where subclasses supply only
 * get(i). The cursor sits between elements: next returns get(index) and then advances, while
 * previous steps back first and then returns get(index).
 */
package app.collect;

import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

public abstract class AbstractIndexedIterator extends UnmodifiableListIterator {
    public final int size;
    public int index;

    public AbstractIndexedIterator(int size, int index) {
        // The start index may equal size, which puts the cursor after the last element, but it may
        // not be negative or larger; size 3 allows 0 to 3.
        Preconditions.checkPositionIndex(index, size, "index");
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Post-increment: with index 0 this returns get(0) and leaves index at 1.
            int i = this.index;
            this.index = i + 1;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start, as the ListIterator contract requires.
        return this.index - 1;
    }

    public abstract Object get(int i);
}
