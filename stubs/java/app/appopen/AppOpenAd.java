package app.appopen;

import android.app.Activity;
import android.content.Context;

import app.ads2.AdRequest;
import app.ads2.Callback;
import app.ads2.FullScreenContentCallback;
import app.ads2.ResponseInfo;

/**
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd; its load runs AppOpenAdLoadTask, which
 * hands the request to the stand-in service.
 */
public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        new AppOpenAdLoadTask(context, adUnitId, request, orientation, callback).run();
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends Callback<AppOpenAd> {
    }
}
