/*
 * Message handler that shows the web view's overlay only when custom_close equals "1"; a missing
 * or other value hides it.
 */
package app.ads;

import java.util.Map;

public final class CustomCloseHandler implements AdMessageHandler {
    @Override
    public final void handle(Object obj, Map map) {
        boolean z;
        AdWebView webView = (AdWebView) obj;
        Object str = map.get("custom_close");
        z = !"1".equals(str);
        webView.setOverlayVisible(!z);
    }
}
