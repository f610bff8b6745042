/*
 * AdFilter that accepts a response only when it carries HTML, and then loads that HTML into a web
 * view. load chains its work on the executor. It creates and binds an AdWebView and builds an
 * AdComponent from the dispatcher, wired to an OverlayLauncher. It then attaches the view to the
 * component's web view controller, loads the HTML and maps the outcome through AdLoadedFunction.
 * The ViewBinder bound during this work is unbound once the returned future completes.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzx;

import java.util.concurrent.Executor;

public final class RtbAdLoader implements AdFilter
{

    public final AdLoaderConfig config;
    public final ListenerFactory listenerFactory;
    public final AdComponentFactory dispatcher;
    public final TaskScheduler scheduler;
    public final Executor executor;
    public final AdWebViewFactory rtbHelper;
    public final zzbzx adManager;
    public final Context context;

    public final boolean  flagEnabled;

    public RtbAdLoader(AdComponentFactory dispatcher, Context context, Executor executor, AdWebViewFactory rtbHelper,
                       AdLoaderConfig config, zzbzx adManager,
                       ListenerFactory listenerFactory, TaskScheduler scheduler) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.executor = executor;
        this.rtbHelper = rtbHelper;
        this.config = config;
        this.adManager = adManager;
        this.listenerFactory = listenerFactory;
        this.scheduler = scheduler;
        // Read once, at construction. The cast unboxes, so a null flag value fails here.
        this.flagEnabled = (Boolean) AdClient.instance.getFlags().get(AdConstants.flag);


    }


    @Override
    public final boolean canLoad(AdResponseHolder2 adResponseHolder2, final AdDetails adDetails) {
        final AdResponse adResponse = adDetails.adResponse;
        return adResponse != null && adResponse.adHtml != null;
    }


    @Override
    public final ConvertedValue load(final AdResponseHolder2 adResponseHolder2,  final AdDetails adDetails) {
         ViewBinder binder = new ViewBinder();
        // Starting from an immediate null future moves all the view work onto the executor.
        ConvertedValue  result =FutureUtils.transformAsync(FutureUtils.immediateFuture(null), o -> {
            AdWebView adWebView = rtbHelper.create(config.adSize, adDetails, adResponseHolder2.secondary.adBaseUrl);
            adWebView.setAllowSkip(adDetails.allowSkip);
            binder.bind(context, (View) adWebView);
            // The reference starts empty and is set only once the component exists. This lets the
            // launcher, which is built before the component, reach it later.
            ComponentRef inneradListener = new ComponentRef();

            AdperProductHandler productHandler = new AdperProductHandler(adResponseHolder2, adDetails, null);
            OverlayLauncher helper = new OverlayLauncher(adManager, inneradListener, adDetails, adWebView, config, flagEnabled,listenerFactory,scheduler);
            AdViewHolder holder = new AdViewHolder(helper,adWebView);
            AdKey key = new AdKey(adDetails.componentKey);

            AdComponent loaderTask = dispatcher.create(productHandler, holder, key);
            // listenerFactory is passed only when the flag is on; otherwise null is passed.
            loaderTask.getWebViewController().attach(adWebView, false, flagEnabled? listenerFactory :null);
            inneradListener.set(loaderTask);
            loaderTask.getLoadStage().addCallback(new WebViewCallback(adWebView), Constants.defaultExecutor);
            loaderTask.getWebViewController();
            AdResponse adResponse4 = adDetails.adResponse;
            // The HTML load runs with the response's own base URL, not the secondary URL used to
            // create the view.
            return FutureUtils.transform(WebViewLoader.loadHtml(adWebView, adResponse4.adBaseUrl, adResponse4.adHtml), new AdLoadedFunction(this, adWebView, adDetails, loaderTask), executor);
        }, executor);
         result.addListener(binder::unbind, executor);
         return result;
    }

}
