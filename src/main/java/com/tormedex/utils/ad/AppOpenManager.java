/*
 * Keeps at most one app open ad loaded and shows it when the whole process comes back to the
 * foreground after enough time away. The constructor registers the object with the process
 * lifecycle, so onMoveToForeground runs on each process start event. Callers must supply the
 * foreground activity through setCurrentActivity and the moment the app left the foreground
 * through setLastBackgroundTime. loadAd fills appOpenAd and stamps loadTimeMillis, and
 * isAdAvailable treats that ad as usable for four hours. showAd consumes the ad and requests a new
 * one once it is dismissed or fails, and load and show stages go to the tracking singleton as
 * numbered status codes.
 */
package com.tormedex.utils.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads2.AdError;
import app.ads2.AdRequest;
import app.ads2.FullScreenContentCallback;
import app.ads2.LoadAdError;
import app.appopen.AppOpenAd;
import app.tracking.SensorsEventTracker;
import app.util.AppPreferences;

import com.tormedex.activity.LogoActivity;
import com.tormedex.lib.utils.ALog;
import com.google.ads.mediation.facebook.FacebookAdapter;

import app.ads.AdShowListener;

import java.util.Date;

/**
 * Loads app open ads and shows them when the app comes back to the foreground.
 */

public class AppOpenManager implements LifecycleObserver {
    private static final String TAG = "AppOpenAdManager";
    /**
     * Epoch millis at which the app last went to the background, set by the caller. While it stays
     * 0, the foreground check counts the whole epoch as time away and passes the interval test.
     */
    public long lastBackgroundTime;

    public boolean isAdAvailable() {

        // Needs both a held ad and a load under four hours old: an ad loaded 3 h 59 min ago
        // counts, one loaded 4 h ago does not.
        return appOpenAd != null && isAdFresh(4);
    }

    public interface AdLoadListener {
        public void onAdLoaded();
    }

    /**
     * Unit id of the latest load request, reused by showAd's reloads and attached to every
     * tracking event. It is null until loadAd runs with a non-empty id.
     */
    public String adUnitId;
    public AppOpenAd appOpenAd = null;
    /**
     * Guards loadAd against overlapping requests and is cleared in both load callbacks.
     */
    public boolean isLoadingAd = false;
    /**
     * True from just before show until the ad is dismissed or fails to show, so a second showAd
     * call in between is ignored.
     */
    public boolean isShowingAd = false;

    /**
     * Wall-clock time of the last successful load, checked by isAdFresh.
     */
    public long loadTimeMillis = 0;

    /**
     * Skips the request while a load is in flight, while a fresh ad is held (telling the listener
     * that it is there), or when the unit id is empty, so at most one load runs at a time.
     */
    public void loadAd(Context context, String adunitId, AdLoadListener adLoadListener) {
        if (isLoadingAd) {

            return;
        }
        if (isAdAvailable()) {
            if (adLoadListener != null) {
                // Answered synchronously here, whereas a real load answers later from the
                // callback.
                adLoadListener.onAdLoaded();
            }
            return;
        }
        if (TextUtils.isEmpty(adunitId)) {
            return;
        }
        // Stored before the request so the load events and later reloads from showAd use this id.
        adUnitId = adunitId;
        isLoadingAd = true;
        // Status "1" marks a request start; the callbacks report "2" for success and "3" for
        // failure.
        reportLoadEvent("1", "", "");
        // An empty extras bundle is attached for the Facebook mediation adapter.
        Bundle extras = new Bundle();
        AdRequest request = new AdRequest
                .Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                .build();
        AppOpenAd.load(context, adunitId, request, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Storing the ad and the timestamp makes isAdAvailable true for the next four
                // hours.
                appOpenAd = ad;
                isLoadingAd = false;
                loadTimeMillis = (new Date()).getTime();
                ALog.d(TAG, "onAdLoaded.");
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded();
                }
                reportLoadEvent("2", ad.getResponseInfo().getResponseId(), "");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Only the flag is reset, so the next loadAd or showAd call can retry; the held ad
                // and the timestamp are not touched.
                isLoadingAd = false;
                // Error text is "code;message", e.g. code 3 with message m gives "3;m".
                String msg = adError.getCode() + ";" + adError.getMessage();
                reportLoadEvent("3", "", msg);
                ALog.d(TAG, "onAdFailedToLoad: " + adError.getMessage());
            }
        });
    }

    public final void reportLoadEvent(String status, String responseId, String error) {
        SensorsEventTracker.getInstance().trackAdScreenLoad(status, adUnitId, error, responseId);
    }

    public Activity currentActivity;

    public Application myApplication;

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        // Observing ProcessLifecycleOwner ties onMoveToForeground to the app as a whole, so moving
        // between its own activities does not trigger it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void setLastBackgroundTime(long lastBackgroundTime) {
        this.lastBackgroundTime = lastBackgroundTime;
    }

    /**
     * Whether the loaded ad is younger than the given number of hours.
     */
    public final boolean isAdFresh(long numHours) {

        // With loadTimeMillis still 0 the difference is the current epoch time, so nothing is
        // fresh before the first load. For numHours 4 the limit is 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }

    public void showAdIfAvailable(final Activity activity) {
        // Uses a no-op listener, so the caller learns nothing about the outcome; if no ad is ready
        // this only starts a load.
        showAd(activity, "回到前台", new AdShowListener() {
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
            }
        });
    }

    /**
     * If no fresh ad is held, this starts a reload with the stored unit id and returns without
     * calling the listener. That reload does nothing until loadAd has stored a non-empty id.
     */
    public void showAd(final Activity activity, String placement, final AdShowListener listener) {
        if (isShowingAd) {
            ALog.d(TAG, "The app open ad is already showing.");
            return;
        }
        if (!isAdAvailable()) {
            ALog.d(TAG, "The app open ad is not ready yet.");
            loadAd(activity, adUnitId, null);
            return;
        }

        ALog.d(TAG, "Will show ad.");
        AppOpenAd appOpenAd = this.appOpenAd;
        // Status "1" records the show attempt; the callbacks report "2" shown, "3" failed and "4"
        // dismissed.
        reportShowEvent("1", appOpenAd != null ? appOpenAd.getResponseInfo().getResponseId() : "", "", placement);
        // The callback is attached before show so every display event reaches it.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShowed();
                ALog.d(TAG, "onAdShowedFullScreenContent.");
                reportShowEvent("2", "", "", placement);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // The ad and the flag are cleared before reloading. Otherwise loadAd would still
                // find the used ad fresh and return early.
                AppOpenManager.this.appOpenAd = null;
                isShowingAd = false;
                String errorStr = adError.getCode() + ";" + adError.getMessage();
                ALog.d(TAG, "onAdFailedToShowFullScreenContent: " + errorStr);
                reportShowEvent("3", "", errorStr, placement);
                listener.onAdFailedToShow(adError);
                loadAd(activity, adUnitId, null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Same reset as on failure: the used ad is dropped and a new one is requested for
                // the next return to the foreground.
                AppOpenManager.this.appOpenAd = null;
                isShowingAd = false;
                ALog.d(TAG, "onAdDismissedFullScreenContent.");
                listener.onAdDismissed();
                reportShowEvent("4", "", "", placement);
                loadAd(activity, adUnitId, null);
            }
        });
        // Set before show so a showAd call made during display returns early.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    public final void reportShowEvent(String status, String responseId, String error, String placement) {
        SensorsEventTracker.getInstance().trackAdScreenShow(status, adUnitId, error, responseId, placement);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Without a known activity there is nothing to show on, and nothing is shown over
        // LogoActivity.
        if (currentActivity == null) {
            return;
        }
        if (currentActivity instanceof LogoActivity) {
            return;
        }
        long backgroundTime = System.currentTimeMillis() - lastBackgroundTime;
        int adIntervalTime = AppPreferences.getInstance().getAdIntervalTime();
        long showAdTimeInterval = 0;
        // interval in minutes, 15 minutes when not configured
        if (adIntervalTime > 0) {
            // A configured 5 gives 300,000 ms; zero or a negative value falls back to 900,000 ms.
            showAdTimeInterval = adIntervalTime * 60 * 1000;
        } else {
            showAdTimeInterval = 15 * 60 * 1000;
        }
        ALog.i(TAG, "onMoveToForeground backgroundTime=" + backgroundTime);
        // The check is strictly greater, so returning after exactly the interval shows nothing.
        if (backgroundTime > showAdTimeInterval) {
            showAdIfAvailable(currentActivity);
        }
    }
}
