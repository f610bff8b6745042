/*
 * Holds a WebView and a URL and loads the URL when run, so the load can be posted to the thread
 * that owns the WebView.
 */
package app.ads;

import android.webkit.WebView;

public final class WebViewLoadRunnable implements Runnable {
  public final WebView webView;
  public final String url;

  public WebViewLoadRunnable(WebViewHost host, WebView webView, String url) {
    this.webView = webView;
    this.url = url;
  }

  @Override
  public final void run() {
    this.webView.loadUrl(this.url);
  }
}
