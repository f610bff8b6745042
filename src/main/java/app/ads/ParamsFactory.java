/*
 * Builds a new AdParams on every get call from five providers, read in constructor order: request
 * info, clock, loader config and two strings. The request info and strings come from each
 * provider's get, while the clock and loader config providers are used through factory casts.
 */
package app.ads;

public final class ParamsFactory implements ContextProvider3 {
    public final Provider2 requestInfoSource;
    public final Provider2 clockSource;
    public final Provider2 loaderConfigSource;
    public final Provider2 primaryStringSource;
    public final Provider2 secondaryStringSource;

    public ParamsFactory(Provider2 requestInfoSource, Provider2 clockSource, Provider2 loaderConfigSource, Provider2 primaryStringSource, Provider2 secondaryStringSource) {
        this.requestInfoSource = requestInfoSource;
        this.clockSource = clockSource;
        this.loaderConfigSource = loaderConfigSource;
        this.primaryStringSource = primaryStringSource;
        this.secondaryStringSource = secondaryStringSource;
    }

    @Override
    public final Object get() {
        RequestInfo requestInfo = (RequestInfo) requestInfoSource.get();
        // clockSource must be an AdClockFactory and loaderConfigSource an AdLoaderConfigFactory or
        // these casts throw ClassCastException; their provide methods are called directly instead
        // of get.
        AdClockFactory clockFactory = (AdClockFactory) clockSource;
        AdClock adClock = clockFactory.provideClock();
        AdLoaderConfigFactory configFactory = (AdLoaderConfigFactory) loaderConfigSource;
        AdLoaderConfig adLoaderConfig = configFactory.provideConfig();
        String s = (String) primaryStringSource.get();
        String s1 = (String) secondaryStringSource.get();
        return new AdParams(requestInfo, adClock, adLoaderConfig, s, s1);
    }
}
