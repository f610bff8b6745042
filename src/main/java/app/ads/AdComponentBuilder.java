/*
 * Gathers ad modules through chained setters and assembles them into an AdRenderingContainer when
 * build is called. Each setter stores its argument in a public field and returns this builder.
 * build requires four of the modules and leaves trackingModule and sessionOptions optional. The
 * remaining modules of the container are created inside build.
 */
package app.ads;

public final class AdComponentBuilder implements ComponentBuilder {
    public final AdsComponent component;
    public TrackingModule trackingModule;
    public SessionOptions sessionOptions;
    public NativeAdsModule nativeAdsModule;
    public EventModule eventModule;
    public FormatModule formatModule;
    public ConfigModule configModule;

    public AdComponentBuilder(AdsComponent component, ComponentBuilderAccess options) {
        this.component = component;
    }

    @Override
    public final ComponentBuilder eventModule(EventModule eventModule) {
        this.eventModule = eventModule;
        return this;
    }

    @Override
    public final ComponentBuilder formatModule(FormatModule formatModule) {
        this.formatModule = formatModule;
        return this;
    }

    @Override
    public final ComponentBuilder configModule(ConfigModule configModule) {
        this.configModule = configModule;
        return this;
    }

    @Override
    public final ComponentBuilder nativeAdsModule(NativeAdsModule nativeAdsModule) {
        this.nativeAdsModule = nativeAdsModule;
        return this;
    }

    @Override
    public final AdSessionBuilder trackingModule(TrackingModule trackingModule) {
        this.trackingModule = trackingModule;
        return this;
    }

    @Override
    public final AdSessionBuilder sessionOptions(SessionOptions sessionOptions) {
        this.sessionOptions = sessionOptions;
        return this;
    }

    @Override
    public final AdComponent build() {
        // Only the native-ads, event, format and config modules go through
        // Checks.checkBuilderRequirement, so these four must be set before build; trackingModule
        // and sessionOptions are not checked and reach the container exactly as set, possibly
        // null.
        Checks.checkBuilderRequirement(nativeAdsModule, NativeAdsModule.class);
        Checks.checkBuilderRequirement(eventModule, EventModule.class);
        Checks.checkBuilderRequirement(formatModule, FormatModule.class);
        Checks.checkBuilderRequirement(configModule, ConfigModule.class);
        // Each build call creates new PingModule, SessionModule, RequestModule and SetFactory
        // instances and calls AdapterModule.create(), so two builds from one builder share only
        // the component and the modules stored in its fields.
        return new AdRenderingContainer(component, configModule, formatModule, new PingModule(), new SessionModule(), new RequestModule(), new SetFactory(), nativeAdsModule, eventModule, AdapterModule.create(), null, trackingModule, sessionOptions, null);
    }
}
