/*
 * Each get wraps the Set from the provider, cast to SetFactory, in a new SetWrapper.
 */
package app.ads;

import java.util.Set;

public final class SetSupplier2 implements ContextProvider3 {
    public final Provider2 provider;

    public SetSupplier2(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final SetWrapper get() {
        return new SetWrapper((Set) ((SetFactory)this.provider).get());
    }
}
