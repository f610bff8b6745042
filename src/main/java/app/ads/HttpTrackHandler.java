/*
 * Handles an httpTrack message by reading a URL from its parameter map. The URL is then either
 * sent at once or stored for later, depending on the sender's policy.
 */
package app.ads;

import app.ads.internal.ServiceRegistry;

import java.util.Map;

public final class HttpTrackHandler implements Handler2 {
    public final UrlTracker gmsgSender;
    public final TrackingStore trackingSink;

    public HttpTrackHandler(UrlTracker gmsgSender, TrackingStore trackingSink) {
        this.gmsgSender = gmsgSender;
        this.trackingSink = trackingSink;
    }

    @Override
    public final void handle(Object item, Map map) {
        UrlTracker gmsgSender = this.gmsgSender;
        TrackingStore trackingSink = this.trackingSink;
        PolicyProvider policyProvider = (PolicyProvider) item;
        // Without a "u" entry, the handler only logs a warning and returns.
        java.lang.String url = (java.lang.String) map.get("u");
        if (url == null) {
            AdLog.warn("URL missing from httpTrack GMSG.");
            return;
        }
        // With deferTracking off, the URL goes out immediately through gmsgSender.
        if (!policyProvider.getPolicy().deferTracking) {
            gmsgSender.track(url, null);
        } else {
            // The deferred path also requires the item to be an AdWebView; otherwise the cast
            // throws ClassCastException.
            AdWebView webView = (AdWebView) policyProvider;
            // The stored record holds the current clock time, the web view's request id, the URL
            // and the value 2.
            trackingSink.record(new TimedRecord(ServiceRegistry.clock().currentTimeMillis(), webView.getRequestConfig().requestId, url, 2));
        }
    }
}
