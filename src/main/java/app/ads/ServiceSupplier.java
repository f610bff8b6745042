/*
 * Each get builds a new ServiceHolder around the ServiceDependency that the provider, cast to
 * DependencyProvider, returns at that moment.
 */
package app.ads;

public final class ServiceSupplier implements ContextProvider3 {
    public final Provider2 provider;

    public ServiceSupplier(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ServiceDependency dependency = ((DependencyProvider) this.provider).get();
        return new ServiceHolder(dependency);
    }
}
