/*
 * Holds an ad loader's settings in final fields, copied once from an AdLoaderConfigBuilder in the
 * constructor. Most values are taken over as given, but the request is rebuilt, publisher and
 * native options get fallbacks, and a new NativeAdHolder is built. After construction, two queries
 * read the result: one tests the ad unit id against a pattern from FlagStore, and the other picks
 * a view-options source.
 */
package app.ads;

import app.ads.client.AppEventListener;
import app.ads.client.CustomRenderedAdListener;
import app.ads.client.FlagStore;
import app.ads.formats.NativeAdSettings;
import app.ads.util.Values;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzbef;
import com.google.android.gms.internal.ads.zzbkr;

import java.util.ArrayList;

public final class AdLoaderConfig {

    public final zzq adSize;

    public final String adUnitId;

    public final CustomRenderedAdListener mediationConfig;

    public final zzl adRequestConfig;

    public final zzfl publisherConfig;

    public final ArrayList nativeAdTypes;

    public final ArrayList customTemplateIds;

    public final NativeAdHolder nativeAdHolder;

    public final zzbef nativeAdOptions;

    public final zzw requestOptions;

    public final int maxAdsPerRequest;

    public final boolean manualImpressions;

    public final PublisherAdViewOptions publisherViewOptions;

    public final AdManagerAdViewOptions adManagerViewOptions;

    public final boolean includeTestAds;

    public final AppEventListener videoOptions;

    public final zzbkr nativeOptions;

    public final AdConfig adConfig;

    /**
     * Copies everything from the builder through its static accessors, calling getAdRequest again
     * for each request field.
     */
    public AdLoaderConfig(AdLoaderConfigBuilder builder, AdLoaderConfigMarker marker) {
        super();
        this.adSize = AdLoaderConfigBuilder.getAdSize(builder);
        this.adUnitId = AdLoaderConfigBuilder.getAdUnitId(builder);
        this.mediationConfig = AdLoaderConfigBuilder.getMediationConfig(builder);

        // Rebuilds the request field by field instead of sharing the builder's object. Flag d
        // becomes true if the request already set it or the builder has a request override, and
        // list t is passed through Values.copyOf.
        this.adRequestConfig = new zzl(AdLoaderConfigBuilder.getAdRequest(builder).O, AdLoaderConfigBuilder.getAdRequest(builder).l, AdLoaderConfigBuilder.getAdRequest(builder).I, AdLoaderConfigBuilder.getAdRequest(builder).final__3, AdLoaderConfigBuilder.getAdRequest(builder).a, AdLoaderConfigBuilder.getAdRequest(builder).b, AdLoaderConfigBuilder.getAdRequest(builder).c, AdLoaderConfigBuilder.getAdRequest(builder).d || AdLoaderConfigBuilder.hasRequestOverride(builder), AdLoaderConfigBuilder.getAdRequest(builder).e, AdLoaderConfigBuilder.getAdRequest(builder).f, AdLoaderConfigBuilder.getAdRequest(builder).g, AdLoaderConfigBuilder.getAdRequest(builder).h, AdLoaderConfigBuilder.getAdRequest(builder).i, AdLoaderConfigBuilder.getAdRequest(builder).j, AdLoaderConfigBuilder.getAdRequest(builder).k, AdLoaderConfigBuilder.getAdRequest(builder).m, AdLoaderConfigBuilder.getAdRequest(builder).n, AdLoaderConfigBuilder.getAdRequest(builder).o, AdLoaderConfigBuilder.getAdRequest(builder).p, AdLoaderConfigBuilder.getAdRequest(builder).q, AdLoaderConfigBuilder.getAdRequest(builder).r, AdLoaderConfigBuilder.getAdRequest(builder).s, Values.copyOf(AdLoaderConfigBuilder.getAdRequest(builder).t), AdLoaderConfigBuilder.getAdRequest(builder).u);
        // Falls back in order: the explicit publisher config, then field b of the native ad
        // options, then null when neither is set.
        this.publisherConfig = AdLoaderConfigBuilder.getPublisherConfig(builder) != null ? AdLoaderConfigBuilder.getPublisherConfig(builder) : AdLoaderConfigBuilder.getNativeAdOptions(builder) != null ? AdLoaderConfigBuilder.getNativeAdOptions(builder).b : null;
        this.nativeAdTypes = AdLoaderConfigBuilder.getNativeAdTypes(builder);
        this.customTemplateIds = AdLoaderConfigBuilder.getCustomTemplateIds(builder);
        // Native options exist only when native ad types were requested. For example, types set
        // with options null gives a default built from an empty NativeAdSettings.Builder, while
        // types null gives null even if options were supplied.
        this.nativeAdOptions = AdLoaderConfigBuilder.getNativeAdTypes(builder) == null ? null : AdLoaderConfigBuilder.getNativeAdOptions(builder) == null ? new zzbef(new NativeAdSettings.Builder().build()) : AdLoaderConfigBuilder.getNativeAdOptions(builder);
        this.requestOptions = AdLoaderConfigBuilder.getRequestOptions(builder);
        this.maxAdsPerRequest = AdLoaderConfigBuilder.getMaxAdsPerRequest(builder);
        this.adManagerViewOptions = AdLoaderConfigBuilder.getAdManagerViewOptions(builder);
        this.publisherViewOptions = AdLoaderConfigBuilder.getPublisherViewOptions(builder);
        this.videoOptions = AdLoaderConfigBuilder.getVideoOptions(builder);
        this.nativeOptions = AdLoaderConfigBuilder.getNativeOptions(builder);
        NativeAdHolderBuilder holderBuilder = AdLoaderConfigBuilder.getNativeAdHolderBuilder(builder);
        // A new holder is built from the builder's holder builder on each construction, with null
        // as the second argument.
        this.nativeAdHolder = new NativeAdHolder(holderBuilder, null);
        this.manualImpressions = AdLoaderConfigBuilder.isManualImpressions(builder);
        this.adConfig = AdLoaderConfigBuilder.getAdConfig(builder);
        this.includeTestAds = AdLoaderConfigBuilder.isIncludeTestAds(builder);
    }

    /**
     * String.matches requires the whole id to match the pattern read from FlagStore, not just a
     * substring. A null adUnitId throws NullPointerException here.
     */
    public final boolean matchesAdUnitPattern() {
        return this.adUnitId.matches((String) FlagStore.instance().read(AdConstants.AD_UNIT_ID_PATTERN));
    }

    /**
     * Publisher view options win when both kinds are set. Ad manager options are used only when
     * publisher options are null, and null is returned when neither exists.
     */
    public final RemoteSignalService getAdViewOptions() {
        PublisherAdViewOptions publisherOptions = this.publisherViewOptions;
        if (publisherOptions == null && this.adManagerViewOptions == null) {
            return null;
        }

        if (publisherOptions != null) {
            return publisherOptions.ll();
        }

        return this.adManagerViewOptions.ll();
    }
}
