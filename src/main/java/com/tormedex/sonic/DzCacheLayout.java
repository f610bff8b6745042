package com.tormedex.sonic;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A layout holding one web page (a {@link DzWebView}); it tells its listener about the page's
 * links and when the page has loaded.
 */
public class DzCacheLayout extends FrameLayout {

    /** Decides about the page's links and hears when the page has loaded. */
    public interface OnWebLoadListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageLoaded(WebView view, String url);
    }

    public final DzWebView webView;
    public OnWebLoadListener listener;

    public DzCacheLayout(Context context) {
        this(context, null);
    }

    public DzCacheLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new DzWebView(context);
        // The web view is created here and fills the layout, so it is never null.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener, false is returned and the web view loads the link itself.
                return listener != null && listener.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Without a listener the end of the load goes unheard.
                if (listener != null) {
                    listener.onPageLoaded(view, url);
                }
            }
        });
    }

    public DzWebView getWebView() {
        return webView;
    }

    public void setOnWebLoadListener(OnWebLoadListener listener) {
        this.listener = listener;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    /** Stops the page and frees the web view. */
    public void release() {
        // The order matters: stop the load, detach the view from the tree, then destroy it. The
        // web view is not usable afterwards, so loadUrl and reload must not follow.
        webView.stopLoading();
        removeView(webView);
        webView.destroy();
    }
}
