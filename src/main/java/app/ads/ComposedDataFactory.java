/*
 * Bundles an AdConfig with an event source and a view tracker into a new ComposedData on each get.
 */
package app.ads;

public final class ComposedDataFactory implements TrackSource {
    public final Provider2 configProvider;
    public final Provider2 eventSourceProvider;
    public final Provider2 trackerProvider;

    public ComposedDataFactory(Provider2 configProvider, Provider2 eventSourceProvider, Provider2 trackerProvider) {
        this.configProvider = configProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // Only configProvider is cast to a concrete class, AdConfigFactory; the other two are read
        // through Provider2.get and then cast to their value types.
        AdConfig config = ((AdConfigFactory) this.configProvider).provide();
        return new ComposedData(config,
            (AdEventSource) this.eventSourceProvider.get(),
            (AdViewTracker) this.trackerProvider.get());
    }
}
