/*
 * On each get, pairs the source's ResultOwner with Constants.defaultKey in a ConfigWrapper and
 * returns an immutable set holding just that one pair. The held AdViewHolder is never read.
 */
package app.ads;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetSupplier implements ContextProvider3 {
    public final AdViewHolder factory;
    public final Provider2 source;

    public SingletonSetSupplier(AdViewHolder factory, Provider2 source) {
        this.factory = factory;
        this.source = source;
    }

    @Override
    public final Object get() {
        // The source must supply a ResultOwner, or the cast throws.
        ResultOwner input = (ResultOwner) source.get();
        Key key = Constants.defaultKey;
        Set set = Collections.singleton(new ConfigWrapper(input, key));
        Checks.checkNotNull(set);
        return set;
    }
}
