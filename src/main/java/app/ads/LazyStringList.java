/*
 * List of strings whose elements may be stored as String, zzgoe or byte[] and are converted to
 * String when read. Every mutator first calls ensureIsMutable, and structural changes bump
 * modCount. get writes a decoded String back into its slot when the decoding check passes, so
 * later reads take the String branch. getRaw returns the stored form unchanged.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractProtoList implements RandomAccess, ProtoList {
    public static final LazyStringList EMPTY;
    /**
     * Both constants are the same object exposed under two types. Its backing list is
     * Collections.emptyList(), which rejects additions.
     */
    public static final ProtoList EMPTY_VIEW;
    public final List list;

    static {
        LazyStringList lazyStringList = new LazyStringList(false);
        EMPTY = lazyStringList;
        EMPTY_VIEW = lazyStringList;
    }

    /**
     * The argument is only an initial capacity; the list starts empty.
     */
    public LazyStringList(int capacity) {
        super(true);
        this.list = new ArrayList(capacity);
    }

    public LazyStringList(boolean empty) {
        super(false);
        this.list = Collections.emptyList();
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to arrayList show through.
     */
    public LazyStringList(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    /**
     * Any element that is neither a String nor a zzgoe must be a byte[], or the cast throws
     * ClassCastException.
     */
    public static String asString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return obj instanceof zzgoe ? ((zzgoe) obj).zzx(StringUtils.UTF8) : StringUtils.fromUtf8((byte[]) obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final ProtoList mutableCopy() {
        // Returns an UnmodifiableLazyStringList wrapping this list when isModifiable() is true,
        // and this list itself otherwise.
        return isModifiable() ? new UnmodifiableLazyStringList(this) : this;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int i) {
        // The capacity must be at least the current size. With 3 elements, i = 2 throws
        // IllegalArgumentException. With i = 5, the result is a new list of capacity 5 holding the
        // same 3 elements on its own backing list.
        if (i >= size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(this.list);
            return new LazyStringList(arrayList);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void add(int i, Object obj) {
        // Only Strings can be inserted at an index; any other type throws ClassCastException.
        String str = (String) obj;
        ensureIsMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public final void addByteString(zzgoe byteString) {
        ensureIsMutable();
        this.list.add(byteString);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureIsMutable();
        // For a LazyStringList source this view holds raw elements, so bytes copied from it stay
        // undecoded until they are read.
        if (collection instanceof ProtoList) {
            collection = ((ProtoList) collection).asUnmodifiableList();
        }
        boolean addAll = this.list.addAll(i, collection);
        // modCount is bumped even when the collection was empty and nothing was added.
        this.modCount++;
        return addAll;
    }

    @Override
    public final void clear() {
        ensureIsMutable();
        this.list.clear();
        this.modCount++;
    }

    // Decodes the stored element on access and caches the string when it is valid UTF-8.
    @Override
    public final String get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof zzgoe) {
            zzgoe bytes = (zzgoe) obj;
            String decoded = bytes.zzx(StringUtils.UTF8);
            if (bytes.zzp()) {
                this.list.set(i, decoded);
            }
            return decoded;
        }
        byte[] bArr = (byte[]) obj;
        String fromUtf8 = StringUtils.fromUtf8(bArr);
        // The byte[] path caches the String only when p1_2.Ol accepts the array; otherwise every
        // read decodes it again.
        if (com.google.android.gms.internal.ads.p1_2.Ol(bArr)) {
            this.list.set(i, fromUtf8);
        }
        return fromUtf8;
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final Object getRaw(int i) {
        return this.list.get(i);
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        Object remove = this.list.remove(i);
        this.modCount++;
        // The removed element comes back as a String, whatever form it was stored in.
        return asString(remove);
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureIsMutable();
        // Replacing an element is not a structural change, so modCount is left alone. The previous
        // element is returned converted to String.
        return asString(this.list.set(i, str));
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
