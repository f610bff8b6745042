/*
 * Filter decorator that leaves the handling decision to its delegate and maps the delegate's
 * result task through the mapper under defaultKey.
 */
package app.ads;

public final class MappingFilter implements AdFilter {

    public final AdFilter delegate;
    public final AdMapper mapper;

    public MappingFilter(AdFilter adFilter, AdMapper mapper) {

        this.delegate = adFilter;
        this.mapper = mapper;

    }

    @Override
    public final boolean shouldHandle(AdResponseHolder2 providerHolder, AdConfig appInfo) {

        return delegate.shouldHandle(providerHolder, appInfo);

    }

    @Override
    public final ListenableTask handle(AdResponseHolder2 adResponseHolder, AdConfig appInfo) {

        // The mapper applies only to the task this returns; the delegate's own task is left as it
        // is.
        final ListenableTask handle = delegate.handle(adResponseHolder, appInfo);

        final Key key = Constants.defaultKey;

        return FutureUtils.transform(handle, mapper, key);

    }

}
