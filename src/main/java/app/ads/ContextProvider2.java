/*
 * Builds a new ContextualHelper around the provider's context on each get. The provider must be a
 * ContextHolder, or the cast throws ClassCastException.
 */
package app.ads;

import android.content.Context;

public final class ContextProvider2 implements ContextProvider3 {
    public final Provider2 factory;

    public ContextProvider2(Provider2 provider2) {
        this.factory = provider2;
    }

    @Override
    public final Object get() {
        ContextHolder contextHolder = (ContextHolder) this.factory;
        return new ContextualHelper(contextHolder.getContext());
    }
}
