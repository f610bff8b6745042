/*
 * Each get call creates a new AppOpenSignals from the config, request handler and request tracker
 * providers' outputs. The ad config and delegate providers are never called through get but cast
 * to AdConfigSupplier and DelegatingSupplier, so those two must be instances of those types.
 */
package app.ads;

public final class AppOpenSignalsFactory implements ContextProvider3 {
    public final Provider2 configProvider;
    public final Provider2 requestHandlerProvider;
    public final Provider2 adConfigProvider;
    public final Provider2 delegateProvider;
    public final Provider2 responseProvider;

    public AppOpenSignalsFactory(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24, Provider2 provider25) {
        this.configProvider = provider2;
        this.requestHandlerProvider = provider22;
        this.adConfigProvider = provider23;
        this.delegateProvider = provider24;
        this.responseProvider = provider25;
    }

    @Override
    public final Object get() {
        return new AppOpenSignals((AppOpenConfig) this.configProvider.get(), (AppOpenRequestHandler) this.requestHandlerProvider.get(), ((AdConfigSupplier) this.adConfigProvider).getAdConfig(), ((DelegatingSupplier) this.delegateProvider).getDelegate(), (RequestTracker) this.responseProvider.get());
    }
}
