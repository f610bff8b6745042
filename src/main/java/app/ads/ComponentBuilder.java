/*
 * Collects an ad component's collaborators through chained setters, then builds an AdComponentImpl
 * from them together with the parent AdsComponent2. Setters can be called in any order and
 * repeatedly, with the last value kept. New listener, adapter, renderer and set module objects are
 * created on every build call.
 */
package app.ads;

public final class ComponentBuilder implements AdComponentBuilder {
    public ContentListener contentListener;
    public AdLoader loader;
    public AdRequestInfo requestInfo;
    public AdScheduler scheduler;
    public TrackingConfig trackingConfig;
    public final AdsComponent2 component;

    @Override
    public final AdComponentBuilder withScheduler(AdScheduler adScheduler) {
        this.scheduler = adScheduler;
        return this;
    }

    @Override
    public final AdComponentBuilderBase withRequestInfo(AdRequestInfo adRequestInfo) {
        this.requestInfo = adRequestInfo;
        return this;
    }

    @Override
    public final AdComponentBuilder withLoader(AdLoader adLoader) {
        this.loader = adLoader;
        return this;
    }

    @Override
    public final AdComponentBuilder withContentListener(ContentListener listener) {
        this.contentListener = listener;
        return this;
    }

    @Override
    public final AdComponentBuilderBase withTrackingConfig(TrackingConfig config) {
        this.trackingConfig = config;
        return this;
    }

    /**
     * Only scheduler, content listener and loader are checked; request info and tracking config
     * pass through even when unset, and two further constructor arguments are always null.
     */
    @Override
    public final AdComponent build() {
        Checks.checkBuilderRequirement(scheduler, AdScheduler.class);
        Checks.checkBuilderRequirement(contentListener, ContentListener.class);
        Checks.checkBuilderRequirement(loader, AdLoader.class);
        return new AdComponentImpl(component, new ListenerModule(), new AdapterModule(), new RendererModule(), new SetFactory(), scheduler, contentListener, DefaultsModule.create(), loader, null, trackingConfig, requestInfo, null);
    }

    public ComponentBuilder(AdsComponent2 adsComponent, BuilderMarker marker) {
        this.component = adsComponent;
    }

}
