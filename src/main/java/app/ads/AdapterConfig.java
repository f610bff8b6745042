/*
 * Holds a request holder, an AdConfig and a mediation adapter class name, with a fixed default
 * adapter name when none is given.
 */
package app.ads;

public final class AdapterConfig {
    public final String adapterClassName;
    public final AdConfig signalsConfig;
    public final AdResponseHolder2 request;

    public AdapterConfig(AdResponseHolder2 request, AdConfig signalsConfig, String adapterClassName) {
        this.request = request;
        this.signalsConfig = signalsConfig;
        // A null name becomes the default, so getAdapterClassName never returns null; an empty
        // string is kept as is.
        this.adapterClassName = adapterClassName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterClassName;
    }

    public final AdResponseHolder2 getRequestConfig() {
        return request;
    }

    public final String getAdapterClassName() {
        return adapterClassName;
    }

    /**
     * Despite its name, this reads the config through request.secondary, not the signalsConfig
     * field, which getAdConfig returns instead.
     */
    public final SignalsConfig getSignalsConfig() {
        return request.secondary.config;
    }

    public final AdConfig getAdConfig() {
        return this.signalsConfig;
    }
}
