/*
 * Growable backing store for building collections. addElement appends to contents and grows the
 * array by about 1.5 times when it is full. While copyOnWrite is set, it copies the array before
 * writing.
 */
package app.collect;

import java.util.Arrays;

/**
 * 一个可以用来构造 ImmutableCollection 的集合
 */
public abstract class ElementAccumulator extends ImmutableCollectionBase {
    public Object[] contents = new Object[4];
    public int size = 0;
    public boolean copyOnWrite;

    // the capacity argument is ignored; the array always starts with 4 slots
    public ElementAccumulator(int i) {
    }

    public final ElementAccumulator addElement(Object obj) {
        // Forces a NullPointerException for a null element before any state changes.
        obj.getClass();
        int required = this.size + 1;
        Object[] current = this.contents;
        if (current.length < required) {
            int length = current.length;
            // Grows by half plus one: from 4 slots the new length is 4 + 2 + 1 = 7.
            int newLength = length + (length >> 1) + 1;
            if (newLength < required) {
                int last = required - 1;
                int highestOneBit = Integer.highestOneBit(last);
                // Fallback if 1.5x growth is still short: twice the highest one-bit of required
                // minus one.
                newLength = highestOneBit + highestOneBit;
            }
            // Growth that overflows int turns negative and is clamped to the largest int.
            if (newLength < 0) {
                newLength = Integer.MAX_VALUE;
            }
            Object[] grown = Arrays.copyOf(current, newLength);
            this.contents = grown;
            // The freshly copied array belongs only to this accumulator, so the copy-on-write flag
            // is cleared.
            this.copyOnWrite = false;
        } else if (this.copyOnWrite) {
            this.contents = (Object[]) current.clone();
            this.copyOnWrite = false;
        }
        Object[] target = this.contents;
        int index = this.size;
        this.size = index + 1;
        target[index] = obj;
        return this;
    }
}
