/*
 * Binds one fixed request to the ValueConverter interface: apply ignores its input, fetches a
 * StreamRequestHandler from factory on each call and returns that handler's result for the stored
 * request.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbue;

public final class CacheLookup implements ValueConverter {
    public final Provider2 factory;
    public final zzbue request;

    public CacheLookup(Provider2 factory, zzbue request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public final ConvertedValue apply(Object input) {
        return ((StreamRequestHandler)this.factory.get()).handle(this.request);
    }
}
