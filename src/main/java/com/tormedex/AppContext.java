package com.tormedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.utils.ad.AppOpenManager;

import java.io.File;

import app.chapter.ComicPreloadManager;
import app.comic.ComicDownloadManager;
import app.image.AppGlobals;
import app.image2.DataManager;
import app.tracking.SensorsEventTracker;
import app.util.AppContextHolder;
import app.util.AppPreferences;
import app.util.HttpInitializer;
import app.util.StorageUtils;

/**
 * The application: sets up the process-wide holders before the first screen and keeps what the
 * pages share (launch time, the store's templets, the app-open ad manager).
 */
public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {
    public static AppContext instance;
    public static long launchTime;
    public static String headPicturePath = "";
    public static int searchEditKeyIndex = 0;
    public static boolean keepAlive = false;
    public static boolean storageAvailable;
    public static TempletsInfo templetsInfo;

    public AppOpenManager appOpenManager;
    public int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Recorded first, so it lies as close as possible to the process start.
        launchTime = System.currentTimeMillis();
        // instance must be set before checkInit, which does nothing while instance is null.
        instance = this;
        checkInit();
        SensorsEventTracker.getInstance().init(this);
        // The manager exists before the callbacks are registered, because the callbacks use it.
        appOpenManager = new AppOpenManager(this);
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Fills the holders that the pages read the application context from; runs once.
     */
    public static void checkInit() {
        // AppGlobals' flag makes this run once; a call before onCreate does nothing.
        if (instance == null || AppGlobals.isInitialized()) {
            return;
        }
        AppGlobals.setAppContext(instance);
        AppContextHolder.getInstance(instance);
        AppPreferences.initWithContext(instance);
        HttpInitializer.init(instance, instance);
        DataManager.init(instance);
        ComicPreloadManager.init2(instance);
        ComicDownloadManager.init(instance);
        headPicturePath = new File(instance.getFilesDir(), "head.jpg").getAbsolutePath();
        refreshStorageState();
        // The flag is set last, so a failure partway leaves it unset and the next call runs
        // everything again.
        AppGlobals.setInitialized(true);
    }

    public static void refreshStorageState() {
        storageAvailable = StorageUtils.isExternalStorageMounted();
    }

    public static TempletsInfo getTempletsInfo() {
        return templetsInfo;
    }

    public static void setTempletsInfo(TempletsInfo info) {
        templetsInfo = info;
    }

    /**
     * After a login the store's templets and the VIP state belong to another account.
     */
    public static void onLoginSuccess(Context context) {
        // getTempletsInfo returns null until the templets are set again.
        templetsInfo = null;
        EventBusUtils.sendMessage(410009, "", null);
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started pages; each start is matched by a stop.
        startedActivities++;
        appOpenManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Zero started pages means the app has gone to the background, and that time is handed to
        // the app-open ad manager.
        if (startedActivities == 0) {
            appOpenManager.setLastBackgroundTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
