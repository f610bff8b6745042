/*
 * Renders an ad whose response carries HTML. shouldHandle accepts only configs whose adResponse
 * has adHtml. handle builds a web view sized from the config and wraps it in a frame layout. It
 * hands both to the loader to get a RenderedAd, binds the view and registers an event listener. It
 * then loads the HTML and maps the finished load into the returned task. All of this runs as an
 * async transform of an already-completed future on the given executor.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.client.FlagRegistry;
import app.layout.FrameOptions;

import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzcqp;
import com.google.android.gms.internal.ads.zzdnl;

import java.util.concurrent.Executor;

public final class AdRenderer implements AdFilter {

    public final Context context;
    public final AdLoader loader;
    public final Executor executor;
    public final AdWebViewFactory factory;
    /**
     * Read only when the HTML load completes, so its options are whatever it holds at that moment.
     */
    public final AdLoaderConfig store;

    /**
     * Used only when the custom layout is not chosen, to turn the config into FrameOptions.
     */
    public final AdMapper mapper;

    public AdRenderer(AdLoader loader, Context context, Executor executor, AdWebViewFactory adWebViewClientFactory, AdLoaderConfig adLoadingStore, AdMapper mapper) {

        this.context = context;
        this.loader = loader;
        this.executor = executor;
        this.factory = adWebViewClientFactory;
        this.store = adLoadingStore;
        this.mapper = mapper;

    }

    @Override
    public final boolean shouldHandle(AdResponseHolder2 providerHolder, AdConfig appInfo) {

        // A false result for a missing response or missing HTML keeps handle from dereferencing
        // adResponse.adHtml, which it relies on at the load step.
        final AdResponse adResponse = appInfo.adResponse;

        return adResponse != null && adResponse.adHtml != null;

    }

    @Override
    public final ListenableTask handle(AdResponseHolder2 providerHolder, AdConfig appInfo) {

        return FutureUtils.transformAsync(FutureUtils.immediate(null), o -> {

            // The same parcel size is used to create the web view and, later, to build the
            // SizeSpec passed to the loader, so both agree on dimensions.
            zzq adSize = AdSizes.toParcel(this.context, appInfo.adSizes);

            AdWebView webView = factory.create(adSize, appInfo, providerHolder.response.request);

            webView.applyConfig(appInfo.viewConfig);

            FlagKey flag = Flags.customLayoutEnabled;

            FrameLayout layout;

            // The custom container is used only when both the flag and the config allow it.
            if ((Boolean) FlagRegistry.instance().getValue(flag) && appInfo.customLayout) {
                // Only this branch skips the mapper; the layout comes from zzcqp directly.
                layout = zzcqp.qbxsmfdq(this.context, (View) webView, appInfo);
            } else {
                Context context = this.context;
                // The mapper result must be a FrameOptions, or the cast throws.
                FrameOptions options = (FrameOptions) mapper.apply(appInfo);
                View view = (View) webView;
                layout = new zzdnl(context, view, options);
            }

            AdLoader loader = this.loader;

            // The third AdContext argument is left null.
            AdContext adContext = new AdContext(providerHolder, appInfo, null);

            // A lambda rather than a value, so the view client is looked up each time the loader
            // asks for it.
            ViewClientProvider clientProvider = () -> webView.getViewClient();

            SizeSpec sizeSpec = AdSizes.toSpec(adSize);

            RenderedAd renderedAd = loader.load(adContext, new AdViewBundle(layout, webView, clientProvider, sizeSpec));

            renderedAd.getViewBinder().bind(webView, false, null);

            EventHub eventHub = renderedAd.getEventHub();

            WebViewEventListener eventListener = new WebViewEventListener(webView);

            Key mainKey = Constants.mainKey;

            // Registered under mainKey, the same key used for the final transform.
            eventHub.register(eventListener, mainKey);

            renderedAd.getViewBinder();

            AdResponse adResponse = appInfo.adResponse;

            // The HTML is loaded against the response's base URL; the returned task completes when
            // that load finishes.
            ListenableTask loadTask = WebViewLoader.loadHtml(webView, adResponse.baseUrl, adResponse.adHtml);

            // With autoStart set, startLoad runs on the executor only after the HTML load task
            // completes.
            if (appInfo.autoStart) {
                loadTask.addListener(() -> webView.startLoad(), executor);
            }

            // After the load, the view is told its content is loaded, and the stored zzfl options
            // are applied only when both they and a view client exist.
            loadTask.addListener(() -> {
                webView.onContentLoaded();
                ViewClient viewClient = webView.getViewClient();
                zzfl options = store.options;
                if (options != null && viewClient != null) {
                    viewClient.setOptions(options);
                }
            }, executor);

            // The caller's task completes with the load result passed through a RenderResultMapper
            // holding renderedAd.
            return FutureUtils.transform(loadTask, new RenderResultMapper(renderedAd), mainKey);

        }, executor);

    }

}
