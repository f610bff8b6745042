/*
 * Provider that builds a new RequestHandlerComponent on each get(). It pulls a URL pattern
 * matcher, config source, task runner and keyed string holder from four injected providers, in
 * that order.
 */
package app.ads;

public final class ProviderFactory implements ContextProvider3 {
    public final Provider2 contextProvider;
    public final Provider2 configProvider;
    public final Provider2 executorProvider;
    public final Provider2 clockProvider;

    public ProviderFactory(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24) {
        this.contextProvider = provider2;
        this.configProvider = provider22;
        this.executorProvider = provider23;
        this.clockProvider = provider24;
    }

    @Override
    public final RequestHandlerComponent get() {
        // Each provider must return exactly the cast type, or get() fails with ClassCastException.
        return new RequestHandlerComponent((UrlPatternMatcher) this.contextProvider.get(), (ConfigSource) this.configProvider.get(), (TaskRunner) this.executorProvider.get(), (KeyedStringHolder) this.clockProvider.get());
    }
}
