/*
 * On each event, registers the target AdWebView with the shared registry together with its own
 * Context; the params map is ignored.
 */
package app.ads;

import java.util.Map;

import mobileads.AdServices;

public final class EventHandler implements Handler2 {
    @Override
    public void handleEvent(Object target, Map params) {
        AdWebView adWebView = (AdWebView) target;
        AdServices.getWebViewRegistry().register(adWebView, adWebView.getContext());
    }
}
