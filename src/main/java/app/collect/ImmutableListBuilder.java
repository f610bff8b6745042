package app.collect;

import java.util.Iterator;

public final class ImmutableListBuilder extends ElementAccumulator {
    // the capacity argument is ignored; the builder always starts with room for 4
    public ImmutableListBuilder(int capacity) {
        super(4);
    }

    /**
     * Consumes the iterator fully; null elements fail in addElement.
     */
    public final ImmutableListBuilder addAll(Iterator it) {
        while (it.hasNext()) {
            super.addElement(it.next());
        }
        return this;
    }

    public final ImmutableListBuilder add(Object obj) {
        super.addElement(obj);
        return this;
    }
}
