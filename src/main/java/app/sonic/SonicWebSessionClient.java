/*
 * Forwards Sonic session load calls to a WebView. setWebView must be called before any load,
 * because every load method uses the webView field directly.
 */
package app.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

public class SonicWebSessionClient extends SonicSessionClient {
    public WebView webView;

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap headers) {
        // The headers are not passed on, so this loads exactly like loadDataWithBaseUrl.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // Only the URL reaches the WebView; extraData is not passed on.
        webView.loadUrl(url);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public Object requestResource(String url) {
        return super.requestResource(url);
    }
}
