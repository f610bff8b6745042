/*
 * View callback that renders an ad only when its view is clicked. On each click it gets the
 * renderer behind the click handler and renders the stored response, configuration and render
 * listener against the clicked view. The outcome is then stored in the settable result. Attach and
 * detach do nothing.
 */
package app.ads;

import android.view.View;

import mobileads.ViewCallback;

public final class ClickTrackingListener implements ViewCallback {
    public final ViewAdRenderer clickHandler;
    public final SettableResult callback;
    public final AdResponseHolder2 context;
    public final AdConfiguration adData;
    public final RenderListener listener;

    public ClickTrackingListener(ViewAdRenderer renderer, SettableResult settableResult, AdResponseHolder2 adResponseHolder2, AdConfiguration adConfiguration, RenderListener renderListener) {
        this.clickHandler = renderer;
        this.callback = settableResult;
        this.context = adResponseHolder2;
        this.adData = adConfiguration;
        this.listener = renderListener;
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void onClick(View view) {
        // The view passed to render is the one that was clicked, not a stored reference.
        this.callback.set(ViewAdRenderer.rendererOf(this.clickHandler).render(this.context, this.adData, view, this.listener));
    }

    @Override
    public final void onDetached() {
    }
}
