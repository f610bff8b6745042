/*
 * Provider that builds a fresh ResourceMapLookup over the map from its provider on each call.
 */
package app.ads;

import java.util.Map;

public final class MapSupplier implements ContextProvider3 {

    public final Provider2 provider;

    public MapSupplier(Provider2 provider) {

        this.provider = provider;

    }

    @Override
    public final Object get() {
        return create();
    }

    public final Object create() {

        // The provider must be a MapSupplier2, or the cast throws.
        final Map map = ((MapSupplier2) this.provider).create();

        return new ResourceMapLookup(map);

    }

}
