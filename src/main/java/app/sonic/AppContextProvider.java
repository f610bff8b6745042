package app.sonic;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Where a link tapped in one of the app's web pages goes.
 */
public class AppContextProvider {

    /**
     * Opens the link in the page's own web view and reports it handled.
     */
    public static boolean handleUrl(Activity activity, boolean inPage, WebView view, String url, String from) {
        // Returning true tells the caller that the link was handled in the app's own web view.
        view.loadUrl(url);
        return true;
    }
}
