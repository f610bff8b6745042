/*
 * Entry point for loading a rewarded ad, plus the abstract shape of a loaded one. load checks its
 * arguments and thread, initialises AdConstants, then runs the AdLoader either inline or through a
 * LoadTask on the background pool. The result arrives through the LoadCallback, not as a return
 * value.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import app.ads.AdConstants;
import app.ads.AdLoader;
import app.ads.AdLog;
import app.ads.BackgroundFlags;
import app.ads.ThreadPools;
import app.ads2.FullScreenContentCallback;
import app.ads2.AdRequest;
import app.ads2.ResponseInfo;
import app.ads2.Listener2;

import app.ads.client.ClientSettings;

import app.sdk.internal.Preconditions;

public abstract class RewardedAd {

    /**
     * A null argument or a call made off the main thread fails inside Preconditions before
     * AdConstants.initialize or any loading happens.
     */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdConstants.initialize(context);
        // Load on a background thread only when both flags allow it.
        if (BackgroundFlags.BACKGROUND_LOADING.getValue()
                && ClientSettings.getInstance().getFlag(AdConstants.LOAD_ON_BACKGROUND)) {
            ThreadPools.BACKGROUND.execute(new LoadTask(context, adUnitId, request, callback));
        } else {
            // On the inline path, unlike in LoadTask, no IllegalStateException is caught, so it
            // reaches the caller of load.
            AdLog.log("Loading on UI thread");
            AdLoader loader = new AdLoader(context, adUnitId);
            loader.loadAd(request.getRequest(), callback);
        }
    }

    public abstract String getAdUnitId();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract ResponseInfo getResponseInfo();

    public abstract void show(Activity activity, Listener2 listener2);
}
