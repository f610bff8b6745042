/*
 * Accessor for list fields stored at raw object offsets. It reads the ProtocolList at an offset
 * through UnsafeUtil, then either freezes that list or merges a source message's list into the
 * target's.
 */
package app.measurement.ipc;

import java.util.List;

public final class ListSchema extends MemoryAccessor {
    public ListSchema(SchemaAccessTag tag) {
        this();
    }

    public ListSchema() {
        super(null);
    }

    public static ProtocolList getList(Object object, long offset) {
        return (ProtocolList) UnsafeUtil.getObject(object, offset);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        getList(message, offset).makeImmutable();
    }

    @Override
    public final void mergeFrom(Object target, Object source, long offset) {
        ProtocolList mutable = getList(target, offset);
        List read = getList(source, offset);
        int size = mutable.size();
        int size2 = read.size();
        // Appending happens only when both lists are nonempty, and an unmodifiable target is
        // copied first with room for both. An empty target instead receives the source list
        // reference itself. For example, sizes 2 and 3 store a five-element list, while sizes 0
        // and 3 store the source's own list.
        if (size > 0 && size2 > 0) {
            if (!mutable.isModifiable()) {
                mutable = mutable.mutableCopyWithCapacity(size2 + size);
            }
            mutable.addAll(read);
        }
        UnsafeUtil.putObject(target, offset, size > 0 ? mutable : read);
    }
}
