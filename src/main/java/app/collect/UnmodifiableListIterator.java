/*
 * Extends the read-only iterator to ListIterator: add and set also throw
 * UnsupportedOperationException, so only navigation works.
 */
package app.collect;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {
    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
