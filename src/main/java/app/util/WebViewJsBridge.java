package app.util;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Runs a "javascript:" call in a page, on the main thread of the screen that shows it.
 */
public class WebViewJsBridge {

    public static void callJs(Activity activity, final WebView webView, final String js) {
        if (activity == null || activity.isFinishing() || webView == null) {
            return;
        }
        // A WebView must be used on the main thread; runOnUiThread runs at once when already
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // js must start with "javascript:" to run as script rather than load as a page.
                webView.loadUrl(js);
            }
        });
    }
}
