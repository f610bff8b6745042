/*
 * Returns the same empty immutable set on every call. The held ListenerModule is never read by
 * get.
 */
package app.ads;

import java.util.Collections;
import java.util.Set;

public final class EmptySetSupplier implements ContextProvider3 {
    public final ListenerModule source;

    public EmptySetSupplier(ListenerModule source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Set set = Collections.emptySet();
        Checks.checkNotNull(set);
        return set;
    }
}
