/*
 * Renders ads through a supplied CustomRenderer. canRender checks that a response has what render
 * needs. render then builds an ad component, wraps its render handle with the response's
 * descriptor and payload in a CustomRenderRequest, and returns a task that calls the renderer.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzfef;

public final class CustomRendererAdapter implements AdFilter {
    public final Context context;
    public final AdComponentFactory adRequester;
    public final TaskExecutor executor;
    public final TaskScheduler scheduler;
    public final CustomRenderer renderer;

    public CustomRendererAdapter(Context context, AdComponentFactory adRequester, TaskExecutor executor, TaskScheduler scheduler, CustomRenderer renderer) {
        this.context = context;
        this.adRequester = adRequester;
        this.executor = executor;
        this.scheduler = scheduler;
        this.renderer = renderer;
    }

    @Override
    public final boolean canRender(final AdPayload adPayload, final AdResponseHolder2 adResponseHolder2) {
        // True only when a renderer was supplied and the response has a custom render spec with a
        // non-null payload.
        return (this.renderer == null || adResponseHolder2.customRenderSpec == null || adResponseHolder2.customRenderSpec.payload == null) ? false : true;
    }

    @Override
    public final ListenableTask render(final AdPayload adPayload, final AdResponseHolder2 adResponseHolder2) {
        // This dereferences customRenderSpec without a check, so canRender must have returned true
        // first. The module gets a fresh blank View and the first response entry.
        CustomRenderModule webView = new CustomRenderModule(this, new View(this.context), null, RenderDefaults.INSTANCE, (AdResponseEntry) adResponseHolder2.responseEntries.get(0));
        AdComponent webViewCommractResult = this.adRequester.create(new AdapterConfig(adPayload, adResponseHolder2, null), webView);
        CustomRenderRequest renderRequest = new CustomRenderRequest(webViewCommractResult.getRenderHandle(), adResponseHolder2.customRenderSpec.descriptor, adResponseHolder2.customRenderSpec.payload);
        // The renderer is called inside the task rather than here. The task's input is an already
        // completed future of the component's loaded ad.
        return TaskFactory.fromFunction(() -> {
            return this.renderer.renderAd(renderRequest);
        }, this.scheduler, zzfef.CUSTOM_RENDER_SYN, this.executor).withStage(zzfef.CUSTOM_RENDER_ACK).withInput(FutureUtils.completed(webViewCommractResult.getLoadedAd())).build();
    }
}
