/*
 * Read-only view over a ProtocolStringList. Element reads, raw reads and size pass straight to the
 * delegate, so changes made to the delegate show through. Iteration uses dedicated iterator
 * classes built around this view. AbstractList's add, set and remove are not overridden, so they
 * throw UnsupportedOperationException.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzij;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList implements ProtocolStringList, RandomAccess {
    public final ProtocolStringList delegate;

    public UnmodifiableLazyStringList(ProtocolStringList list) {
        this.delegate = list;
    }

    public static ProtocolStringList delegateOf(UnmodifiableLazyStringList list) {
        return list.delegate;
    }

    @Override
    public final Object get(int index) {
        return this.delegate.get(index);
    }

    @Override
    public final Object getRaw(int index) {
        return this.delegate.getRaw(index);
    }

    @Override
    public final void addByteString(zzij value) {
        // Adding through the view is rejected unconditionally.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Iterator iterator() {
        return new UnmodifiableLazyStringListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new UnmodifiableLazyStringListListIterator(this, index);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final ProtocolStringList getUnmodifiableView() {
        // The view is already read-only, so it returns itself instead of wrapping again.
        return this;
    }

    @Override
    public final List getUnderlyingList() {
        // Returns the delegate's underlying list as is, not wrapped in this view.
        return this.delegate.getUnderlyingList();
    }
}
