/*
 * Loads app-open ads through either a fetch-then-cache path or a direct network load. When the
 * session's request config has neither p nor u, the fetcher answers first, and its response picks
 * a cached entry, a queued prefetch or a network load; otherwise the network delegate runs at
 * once. currentSession records the session of whichever path last took over, and getSession reads
 * it.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzdtx;

import java.util.concurrent.Executor;

public final class AppOpenLoader implements AdLoader {
    public final String adUnitId;
    public final Executor executor;
    public final AdLoader fetcher;

    public AdsComponents currentSession;

    public final RequestQueue cache;

    public final AdLoader loaderDelegate;

    public AppOpenLoader(AdLoader loaderDelegate, AdLoader fetcher, RequestQueue cache, String adUnitId, Executor executor) {
        this.loaderDelegate = loaderDelegate;
        this.fetcher = fetcher;
        this.cache = cache;
        this.adUnitId = adUnitId;
        this.executor = executor;
    }

    @Override
    public final synchronized AdsComponents getSession() {
        return this.currentSession;
    }

    @Override
    public final ListenableTask load(AdRequest2 request, AdRequestOptions options, Object extra) {
        return this.loadWithPrefetch(request, options, null);
    }

    /**
     * Builds a new session for each request and adds SessionOptions carrying this loader's ad unit
     * id.
     */
    public final synchronized ListenableTask loadWithPrefetch(AdRequest2 request, AdRequestOptions options, AdsComponents components) {
        AdSessionBuilder builder = options.forRequest(request.requestData);
        builder.addOptions(new SessionOptions(adUnitId));
        AdsComponents session = (AdsComponents) builder.build();
        session.getLoaderConfig();
        session.getLoaderConfig();
        zzl adRequestConfig = session.getLoaderConfig().adRequestConfig;
        // With either p or u set, the fetch step is skipped and the network delegate loads right
        // away.
        if (adRequestConfig.p == null && adRequestConfig.u == null) {
            AdLoaderConfig loaderConfig = session.getLoaderConfig();
            zzl requestConfig = loaderConfig.adRequestConfig;
            String unitId = loaderConfig.adUnitId;
            zzw requestOptions = loaderConfig.requestOptions;
            PrefetchState state = new PrefetchState(options, request, requestConfig, unitId, this.executor, requestOptions, null);
            // onFetchResponse runs on the executor after the fetch completes, and the task it
            // returns becomes the result of this call.
            return FutureUtils.transformAsync(FutureConverter.wrap(((FetchingAdLoader) this.fetcher).loadAd(request, options, session)),
                    response -> onFetchResponse(request, state, options, session, (LoadResponse) response), this.executor);
        }
        this.currentSession = session;
        return ((NetworkAdLoader) this.loaderDelegate).loadAd(request, options, session);
    }

    // Runs once the fetcher answered: serves a cached or prefetched ad, else loads from the network.
    public final ListenableTask onFetchResponse(AdRequest2 request, PrefetchState state, AdRequestOptions options, AdsComponents session, LoadResponse response) {
        // A null response skips the cache steps and loads from the network with the request
        // unchanged.
        if (response != null) {
            ResponseMarker marker = response.marker;
            // Copies every field of state and adds the response's marker, so queued entries carry
            // that marker.
            PrefetchState markedState = new PrefetchState(state.options, state.request, state.adRequestConfig, state.adUnitId, state.executor, state.requestOptions, marker);
            // A cached entry wins; the marked state is still enqueued, and currentSession is
            // cleared until loadCached sets it.
            if (response.cached != null) {
                currentSession = null;
                cache.enqueue(markedState);
                return loadCached(response.cached, request);
            }

            // A null task means nothing prefetched is ready; otherwise its result goes to
            // onPrefetchResult on the executor.
            ListenableTask prefetched = cache.execute(markedState);
            if (prefetched != null) {
                currentSession = null;
                return FutureUtils.transformAsync(prefetched, result -> onPrefetchResult((PrefetchResult) result), executor);
            }
            cache.enqueue(markedState);
            // The network load then uses the response's data in place of the original.
            request = new AdRequest2(request.requestData, response.responseData);
        }

        ListenableTask task = ((NetworkAdLoader) loaderDelegate).loadAd(request, options, session);
        currentSession = session;
        return task;
    }

    /**
     * Serves a prefetch result only if it has both a cached entry and a payload, after recording a
     * measurement event with code 2 on that entry's settings; any other result throws zzdtx.
     */
    public final ListenableTask onPrefetchResult(PrefetchResult result) throws zzdtx {
        if (result != null && result.cached != null) {
            PrefetchPayload payload = result.payload;
            if (payload != null) {
                PrefetchState state = (PrefetchState) payload;
                MeasurementEventBuilder eventBuilder = com.google.android.gms.internal.ads.tys_2.O0I();
                MeasurementDetailsBuilder detailsBuilder = com.google.android.gms.internal.ads.dga_2.O0I();
                detailsBuilder.setCode(2);
                detailsBuilder.setSource(com.google.android.gms.internal.ads.dhd_2.jjs());
                eventBuilder.setDetails(detailsBuilder);
                com.google.android.gms.internal.ads.tys_2 event = (com.google.android.gms.internal.ads.tys_2) eventBuilder.build();
                result.cached.components.getSettings().getMeasurement().record(event);
                return loadCached(result.cached, state.request);
            }
        }
        throw new zzdtx(1, "Empty prefetch");
    }

    /**
     * Makes the entry's components current. An already-loaded ad completes at once and picks up
     * session info when present; otherwise the entry's data goes into settings and the delegate
     * loads with null options.
     */
    public final ListenableTask loadCached(CachedAdEntry entry, AdRequest2 request) {
        AdsComponents components = entry.components;
        currentSession = components;
        if (entry.loaded != null) {
            if (components.getSessionInfo() != null) {
                entry.loaded.getAdConfig().setSessionInfo(entry.components.getSessionInfo());
            }

            return FutureUtils.immediateFuture(entry.loaded);
        } else {
            components.getSettings().setData(entry.data);
            return ((NetworkAdLoader) this.loaderDelegate).loadAd(request, null, entry.components);
        }
    }
}
