package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads2.AdError;
import app.ads2.FullScreenContentCallback;
import app.ads2.LoadAdError;
import app.ads2.ResponseInfo;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stand-in for the Google Mobile Ads service, which is not rebuilt: a request for a well-formed ad
 * unit id is filled with an ad of this app, any other fails with the SDK's invalid-request code.
 * Answers arrive on the main thread, as the SDK's do.
 */
public final class AdService {
    public static final String DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_AD_REUSED = 1;
    public static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";
    public static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The error for a request that can't be filled, or null when it can. */
    public static LoadAdError check(String adUnitId) {
        if (adUnitId == null || !AD_UNIT_ID.matcher(adUnitId).matches()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: " + adUnitId, DOMAIN, null, null);
        }
        return null;
    }

    public static ResponseInfo respond() {
        return new ResponseInfo(UUID.randomUUID().toString(), ADAPTER);
    }

    /**
     * Shows a full-screen ad once: it is shown, seen to its end (the reward, if any, is granted
     * then) and closed. A second show fails as the SDK's does.
     */
    public static void showFullScreen(Activity activity, boolean shownBefore, FullScreenContentCallback callback, Runnable reward) {
        // All callbacks fire in one main-thread turn with nothing on screen; the SDK dismisses
        // only when the user closes the ad.
        MAIN.post(() -> {
            if (shownBefore || activity == null) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(shownBefore
                            ? new AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown.", DOMAIN)
                            : new AdError(ERROR_CODE_INTERNAL_ERROR, "No activity to show the ad in.", DOMAIN));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
