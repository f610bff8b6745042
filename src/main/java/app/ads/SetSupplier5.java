/*
 * On each get, casts the source to ListBuilderFactory, builds its set and wraps it in a new
 * NavigationHolderAlt.
 */
package app.ads;

import java.util.Set;

public final class SetSupplier5 implements ContextProvider3 {
    public final Provider2 source;

    public SetSupplier5(Provider2 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Set set = ((ListBuilderFactory) source).get();
        return new NavigationHolderAlt(set);
    }
}
