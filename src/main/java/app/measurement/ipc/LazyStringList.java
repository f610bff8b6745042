/*
 * List of strings whose elements are stored as String, a zzij byte string or a UTF-8 byte array,
 * and are converted to String when read. get writes the decoded String back into its slot when
 * zzd() is true or the bytes are valid UTF-8, so later reads skip decoding. Mutators call
 * ensureMutable first, and most then increase modCount. One shared empty instance serves both
 * static constants.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzij;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractProtocolList implements ProtocolStringList, RandomAccess {
	public static final LazyStringList EMPTY;
	public static final ProtocolStringList EMPTY_PROTOCOL;
	public final List list;

	static {
		// Built with the boolean constructor, which passes false to the superclass and wraps
		// Collections.emptyList, so no element can be added.
		LazyStringList e = new LazyStringList(false);
		EMPTY = e;
		EMPTY_PROTOCOL = e;
	}

	public LazyStringList(int capacity) {
		this(new ArrayList(capacity));
	}

	public LazyStringList(ArrayList list) {
		this.list = list;
	}

	public LazyStringList(boolean mutable) {
		super(false);
		this.list = Collections.emptyList();
	}

	/**
	 * Converts a raw element of any of the three stored forms to a String without caching it;
	 * anything that is not a String or zzij is cast to byte[].
	 */
	public static String asString(Object value) {
		if (value instanceof String) {
			return (String) value;
		} else if (value instanceof zzij) {
			return ((zzij) value).zzc();
		} else {
			return Utf8Codec.decode((byte[]) value);
		}
	}

	@Override
	public final void addByteString(zzij byteString) {
		ensureMutable();
		list.add(byteString);
		modCount++;
	}

	@Override
	public final Object getRaw(int index) {
		return list.get(index);
	}

	@Override
	public final ProtocolStringList getUnmodifiableView() {
		if (isModifiable()) {
			// A modifiable list is wrapped in a read-only view; an unmodifiable one is returned as
			// it is.
			return new UnmodifiableLazyStringList(this);
		} else {
			return this;
		}
	}

	@Override
	public final void add(int index, Object value) {
		ensureMutable();
		// The cast lets only String values in through the List API; byte strings enter through
		// addByteString.
		list.add(index, (String) value);
		modCount++;
	}

	@Override
	public final boolean addAll(Collection elements) {
		// Appends by calling the indexed addAll at the current size.
		return addAll(size(), elements);
	}

	@Override
	public final void clear() {
		ensureMutable();
		list.clear();
		modCount++;
	}

	@Override
	public final Object get(int index) {
		Object value = list.get(index);
		if (value instanceof String) {
			return (String) value;
		} else if (value instanceof zzij) {
			zzij byteString = (zzij) value;
			String decoded = byteString.zzc();
			// Replaces the byte form with the decoded String only when zzd() is true.
			if (byteString.zzd()) {
				list.set(index, decoded);
			}
			return decoded;
		} else {
			byte[] bytes = (byte[]) value;
			String decoded = Utf8Codec.decode(bytes);
			// Invalid UTF-8 stays stored as bytes, so each read decodes it again.
			if (Utf8Codec.isValidUtf8(bytes)) {
				list.set(index, decoded);
			}
			return decoded;
		}
	}

	@Override
	public final ProtocolList mutableCopyWithCapacity(int minCapacity) {
		// A capacity below the current size is rejected. The copy holds the same raw elements,
		// still undecoded.
		if (minCapacity < size())
			throw new IllegalArgumentException();
		ArrayList newList = new ArrayList(minCapacity);
		newList.addAll(list);
		return new LazyStringList(newList);
	}

	@Override
	public final Object remove(int index) {
		ensureMutable();
		Object removed = list.remove(index);
		modCount++;
		// The removed element is returned as a String, whatever form it was stored in.
		return asString(removed);
	}

	@Override
	public final Object set(int index, Object value) {
		ensureMutable();
		// The previous element is returned as a String.
		return asString(list.set(index, (String) value));
	}

	@Override
	public final int size() {
		return list.size();
	}

	@Override
	public final List getUnderlyingList() {
		return Collections.unmodifiableList(list);
	}

	@Override
	public final boolean addAll(int index, Collection elements) {
		ensureMutable();
		Collection source = elements;
		// Another ProtocolStringList gives its raw elements, so byte forms are copied without
		// decoding.
		if (elements instanceof ProtocolStringList) {
			source = ((ProtocolStringList) elements).getUnderlyingList();
		}
		boolean changed = list.addAll(index, source);
		// modCount increases even when nothing was added.
		modCount++;
		return changed;
	}
}
