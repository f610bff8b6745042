/*
 * Passes a stored task through once a web view has been retrieved, and fails otherwise.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzefu;

public final class WebViewResponseMapper implements ValueConverter {
    public final ListenableTask task;

    public WebViewResponseMapper(ListenableTask listenableTask) {
        this.task = listenableTask;
    }

    @Override
    public final ListenableTask apply(Object obj) throws zzefu {
        ListenableTask listenableTask = this.task;
        // Only null versus non-null matters; a non-null input returns the stored task.
        if (((AdWebView) obj) != null) {
            return listenableTask;
        }
        // A null web view yields error code 1.
        throw new zzefu(1, "Retrieve Web View from image ad response failed.");
    }
}
