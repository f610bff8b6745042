/*
 * Pairs an IntFlags key set with a SparseArray holding one SnapshotState per key, copied from the
 * given array in the key set's order.
 */
package app.ads;

import android.util.SparseArray;

public final class IndexedEntries {
    public final IntFlags flags;
    public final SparseArray entries;

    public IndexedEntries(IntFlags flagSet, SparseArray array) {
        this.flags = flagSet;
        SparseArray sparseArray = new SparseArray(flagSet.size());
        for (int i = 0; i < flagSet.size(); i++) {
            int flag = flagSet.get(i);
            SnapshotState entry = (SnapshotState) array.get(flag);
            // Throws NullPointerException when a listed key has no entry, so every key in flags
            // maps to a non-null state.
            entry.getClass();
            sparseArray.append(flag, entry);
        }
        this.entries = sparseArray;
    }

    /**
     * Takes a key, unlike get, which takes a position: for flags [3, 7], get(1) is 7 and
     * getEntry(7) returns that key's state.
     */
    public final SnapshotState getEntry(int i) {
        SnapshotState entry = (SnapshotState) this.entries.get(i);
        entry.getClass();
        return entry;
    }

    public final boolean contains(int i) {
        return this.flags.contains(i);
    }

    public final int size() {
        return this.flags.size();
    }

    public final int get(int i) {
        return this.flags.get(i);
    }
}
