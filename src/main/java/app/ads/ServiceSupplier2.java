/*
 * Each get returns whatever PlatformProvider.INSTANCE.getService() yields at that moment.
 */
package app.ads;

public final class ServiceSupplier2 implements ContextProvider3 {
    public final ServiceSource provider;

    public ServiceSupplier2(ServiceSource provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return PlatformProvider.INSTANCE.getService();
    }
}
