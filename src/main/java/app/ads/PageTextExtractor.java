/*
 * Runnable that runs a script on the WebView returning an object with the page body's innerText,
 * and hands the result to a TextCallback. The callback is built from the same observer, view and
 * textOnly flag. When JavaScript is disabled, run does nothing. When evaluation throws, the
 * callback receives an empty string instead.
 */
package app.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class PageTextExtractor implements Runnable {
    public final ValueCallback callback;
    public final PageTextParent parent;
    public final TextObserver observer;
    public final WebView webView;
    public final boolean textOnly;

    public PageTextExtractor(PageTextParent parent, TextObserver observer, WebView webView, boolean textOnly) {
        this.parent = parent;
        this.observer = observer;
        this.webView = webView;
        this.textOnly = textOnly;
        this.callback = new TextCallback(this, observer, webView, textOnly);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // evaluateJavascript has to be called on the WebView's UI thread, so run must execute
        // there.
        if (this.webView.getSettings().getJavaScriptEnabled()) {
            try {
                this.webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", this.callback);
            } catch (Throwable th) {
                // The failure still reaches the callback, so it runs on both the success and the
                // failure path.
                this.callback.onReceiveValue("");
            }
        }
    }
}
