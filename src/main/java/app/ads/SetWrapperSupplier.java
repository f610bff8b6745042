/*
 * On each get, builds a set from the provider, which must be a ListBuilderFactory, and wraps it in
 * a new MultiAdListener.
 */
package app.ads;

import java.util.Set;

public final class SetWrapperSupplier implements ContextProvider3 {
    public final Provider2 provider;

    public SetWrapperSupplier(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set localSet = ((ListBuilderFactory) provider).get();
        return new MultiAdListener(localSet);
    }
}
