/*
 * Returns the WeakReference given by source.weakContext(), checked with Checks.checkNotNull, from
 * both getReference and the untyped get. Each call asks the source again rather than caching.
 * Because the reference is weak, its referent can be collected at any time, so callers must handle
 * get() returning null.
 */
package app.ads;

import java.lang.ref.WeakReference;

public final class WeakReferenceSupplier implements ContextProvider3 {
    public final AppContext2 source;

    public WeakReferenceSupplier(AppContext2 source) {
        this.source = source;
    }

    public final WeakReference getReference() {
        WeakReference reference = source.weakContext();
        Checks.checkNotNull(reference);
        return reference;
    }

    @Override
    public final Object get() {
        WeakReference reference = source.weakContext();
        Checks.checkNotNull(reference);
        return reference;
    }
}
