/*
 * Produces a new ConfigWrapper on each get, pairing the AdEventListener from the provider with the
 * shared callback executor from Constants.
 */
package app.ads;

public final class MediationTaskFactory implements TrackSource {
    public final AdModule config;
    public final Provider2 listenerProvider;

    public MediationTaskFactory(AdModule config, Provider2 listenerProvider) {
        this.config = config;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        AdEventListener eventListener = (AdEventListener) this.listenerProvider.get();
        return new ConfigWrapper(eventListener, Constants.callbackExecutor);
    }
}
