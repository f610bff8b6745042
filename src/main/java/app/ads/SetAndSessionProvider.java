/*
 * Provider that builds a ConfiguredListenerSet from a set factory and an ad configuration module.
 * Both providers are cast to those types and queried directly, not through get().
 */
package app.ads;

public final class SetAndSessionProvider implements ContextProvider3 {
    public final Provider2 setProvider;
    public final Provider2 sessionProvider;

    public SetAndSessionProvider(Provider2 provider2, Provider2 provider22) {
        this.setProvider = provider2;
        this.sessionProvider = provider22;
    }

    @Override
    public final Object get() {
        return new ConfiguredListenerSet(((SetFactory) this.setProvider).get(), ((AdConfigurationModule) this.sessionProvider).provideConfiguration());
    }
}
