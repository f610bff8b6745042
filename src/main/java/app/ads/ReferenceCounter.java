/*
 * Updates state kept on a shared object while holding that object's monitor. One method stores a
 * set only when none is stored yet. The other lowers a stored count by one and returns the new
 * value.
 */
package app.ads;

import com.google.android.gms.internal.ads.instanceof__2;

import java.util.Set;

public final class ReferenceCounter extends StateUpdater {
    public ReferenceCounter(ConstructorToken queue) {
        super(null);
    }

    @Override
    public final void releaseReferences(instanceof__2 obj, Set set, Set set2) {
        synchronized (obj) {
            // Only stores the new set while none is set yet.
            if (instanceof__2.plp(obj) == null) {
                instanceof__2.O01(obj, set2);
            }
        }
    }

    @Override
    public final int decrementRefCount(instanceof__2 obj) {
        int subtracted;
        synchronized (obj) {
            // The read and the write happen under one lock, so concurrent callers each see a
            // distinct result: a count of 2 gives 1 to one caller and 0 to the next.
            subtracted = instanceof__2.skg(obj) - 1;
            instanceof__2.Ops(obj, subtracted);
        }
        return subtracted;
    }
}
