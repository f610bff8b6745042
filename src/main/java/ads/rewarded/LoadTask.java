/*
 * Runnable that RewardedAd.load submits to the background pool, carrying the four load arguments
 * so the AdLoader call can run off the UI thread.
 */
package ads.rewarded;

import android.content.Context;

import app.ads.AdLoader;
import app.ads.ExceptionReporter;
import app.ads2.AdRequest;

public final class LoadTask implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final LoadCallback callback;

    public LoadTask(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest request = this.request;
        LoadCallback callback = this.callback;

        // Only IllegalStateException is caught, and it goes to the ExceptionReporter under the tag
        // "RewardedAd.load"; any other exception escapes run, and the callback is not notified of
        // the failure here.
        try {
            new AdLoader(context, adUnitId).loadAd(request.getRequest(), callback);
        } catch (IllegalStateException e) {
            ExceptionReporter reporter = ExceptionReporter.getInstance(context);
            reporter.report(e, "RewardedAd.load");
        }
    }

}
