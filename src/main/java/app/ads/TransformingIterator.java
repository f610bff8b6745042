/*
 * Iterator wrapper that maps each element from a delegate through transform.
 */
package app.ads;

import java.util.Iterator;

public abstract class TransformingIterator implements Iterator {
    public final Iterator delegate;

    public TransformingIterator(Iterator iterator) {
        // A null delegate fails at once with NullPointerException.
        iterator.getClass();
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return transform(this.delegate.next());
    }

    @Override
    public final void remove() {
        // Removal goes straight to the delegate, so it follows the delegate's rules.
        this.delegate.remove();
    }

    public abstract Object transform(Object obj);
}
