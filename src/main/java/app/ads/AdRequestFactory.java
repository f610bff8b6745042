/*
 * Builds a new AdRequestTask from nine injected providers on every get call. Each call pulls a
 * fresh value from every provider, so the task carries whatever those providers return at that
 * moment, and nothing is cached between calls.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzx;

import platform.PlatformInfo;

/**
 * Several fields are later cast to concrete factory classes, so the injected Provider2 objects
 * must really be those classes or get fails with ClassCastException.
 */
public final class AdRequestFactory implements TrackSource {
    public final Provider2 requestStateProvider;
    public final Provider2 adInfoProvider;
    public final Provider2 textProvider;
    public final Provider2 stringProvider;
    public final Provider2 contextProvider;
    public final Provider2 paramsProvider;
    public final Provider2 payloadProvider;
    public final Provider2 platformInfoProvider;
    public final Provider2 configProvider;

    public AdRequestFactory(
            Provider2 requestStateProvider,
            Provider2 adInfoProvider,
            Provider2 textProvider,
            Provider2 stringProvider,
            Provider2 contextProvider,
            Provider2 paramsProvider,
            Provider2 payloadProvider,
            Provider2 platformInfoProvider,
            Provider2 configProvider) {
        this.requestStateProvider = requestStateProvider;
        this.adInfoProvider = adInfoProvider;
        this.textProvider = textProvider;
        this.stringProvider = stringProvider;
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
        this.payloadProvider = payloadProvider;
        this.platformInfoProvider = platformInfoProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched in constructor order and passed to AdRequestTask in that same order;
        // text and string are both Strings, so swapping them in either place would still compile
        // and silently mix them up.
        RequestState requestState = (RequestState) this.requestStateProvider.get();
        // adInfoProvider, textProvider and paramsProvider are called through their concrete
        // factory methods instead of Provider2.get, so any other implementation breaks here.
        zzbzx adInfo = ((AdInfoFactory) this.adInfoProvider).provide();
        String text = ((TextFactory) this.textProvider).get();
        String string = (String) this.stringProvider.get();
        Context context = (Context) this.contextProvider.get();
        RequestParams params = ((ParamsFactory) this.paramsProvider).provide();
        Payload payload = (Payload) this.payloadProvider.get();
        PlatformInfo platformInfo = (PlatformInfo) this.platformInfoProvider.get();
        ConfigSnapshot config = (ConfigSnapshot) this.configProvider.get();
        return new AdRequestTask(
            requestState,
            adInfo,
            text,
            string,
            context,
            params,
            payload,
            platformInfo,
            config);
    }
}
