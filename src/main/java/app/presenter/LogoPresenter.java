/*
 * Runs the splash screen's launch work and picks the screen that follows it. runStartupTasks calls
 * the setup steps once, in a fixed order. They record install or update state, read the launch
 * intent (custom URI, shortcut, push data or deep link) into the shared fields bookId, chapterId,
 * goWhere and goUrl, and either show a cached cover image with a countdown or hand off to the
 * app-open ad manager. Every exit (countdown end, skip, ad dismissed, ad click) runs through
 * openTargetBook or an activity start, and then finishes the splash activity. reportDuration
 * measures each exit from startTime, but only the first exit is reported.
 */
package app.presenter;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.tormedex.AppContext;
import com.tormedex.activity.GuideActivity;
import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.CloudyNotication;
import com.tormedex.bean.HitVo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.service.DzIntentService;
import com.tormedex.utils.ad.AppOpenManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melroro.R;

import app.ads.AdShowListener;
import app.ads2.AdError;
import app.chapter.AppServices;
import app.image.AppGlobals;
import app.notify.ScreenModeDetector;
import app.presenter.view.LogoView;
import app.tracking.OperationTracker;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.FileUtils2;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util.RootUtils;
import app.util.StorageUtils;
import app.util.TimeUtils;
import app.util2.ThreadUtils;
import app.web.ClickTracker;
import reader.launch.ReaderLauncher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoPresenter {
    public LogoView logoView;
    /**
     * True once the cached cover is on screen; while true, loadAdData and showOpenAd both return
     * early. Only checkNetwork resets it.
     */
    public boolean adShowing = false;
    public boolean pending = false;

    /**
     * One-shot guard, so that runStartupTasks does its work only once per presenter.
     */
    public boolean started;

    /**
     * The callFrom query value of an openbook-style deep link; "lstore" there sets fromLocalStore.
     */
    public String callFrom = null;


    /**
     * When true, openTargetBook opens the reader directly instead of routing through
     * Main2Activity.
     */
    public boolean fromLocalStore = false;
    /**
     * Latched by reportDuration, so that only the first exit path is timed.
     */
    public boolean statReported;
    /**
     * Set by reportLastAction from the action JSON's id, and sent with the splash duration event.
     */
    public String adId;
    /**
     * Set at the start of runStartupTasks; reportDuration subtracts it from the current time.
     */
    public long startTime;


    public LogoPresenter(LogoView logoView) {
        this.logoView = logoView;
        this.started = false;
    }


    /**
     * Starts the background service with service_type 3. A failure to start is printed and
     * ignored, so the launch continues.
     */
    public void startDzService() {
        try {
            Intent intent = new Intent(logoView.getContext(), DzIntentService.class);
            intent.putExtra("service_type", 3);
            logoView.getContext().startService(intent);
            ALog.info("Android Project BuildConfig.DEBUG = false");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the locally cached cover, if one is due, and drives a one-second countdown that ends
     * in goToMain. It returns at once if a cover is already showing, if the activity is finishing,
     * or if the app has not finished initialising. With dataFrom 0 the cover is never shown.
     * Otherwise it is shown only when the current time lies strictly between the stored start and
     * end times and the cover file exists. When those checks fail, dataFrom 3 goes straight to
     * main; other values do nothing and leave navigation to other paths.
     */
    public final void loadAdData(int dataFrom, String des) {
        if (adShowing || ((Activity) logoView.getContext()).isFinishing()) {
            return;
        }
        // The stored action JSON drives the click handler and the countdown length in
        // reportLastAction.
        final String defaultLogo = app.util.AppPreferences.getInstance().getStringNoDefault("actionString");
        ALog.debug("AppOpenAdManager loadAdData dataFrom=" + dataFrom + "; desc=" + des + ";actionString=" + defaultLogo);
        AppPreferences appPreferences = AppPreferences.initWithContext(AppGlobals.getAppContext());
        if (!appPreferences.getBooleanDefaultFalse("isAppInitialized")) {
            ALog.debug("AppOpenAdManager setLogo to guide");
            return;
        }


        long logoShowStarTime = appPreferences.getLong("sp.logo.time.start", -1);

        long logoShowEndTime = appPreferences.getLong("sp.logo.time.end", -1);
        long currentTime = System.currentTimeMillis();
        // The file path is getCoverDir plus getCoverFileName, for example "<shelf
        // dir>cover/<channel>.cover".
        String uriStr = getCoverDir() + getCoverFileName();
        File uriFile = new File(uriStr);
        //判断当前时间是否在开开屏广告展示的时间段
        if (dataFrom != 0 && currentTime > logoShowStarTime && currentTime < logoShowEndTime && uriFile.exists()) {
            adShowing = true;
            String imageUri = "file:///" + uriFile.getAbsolutePath();
            ALog.logWithTag("AppOpenAdManager", " imageUri:" + imageUri + ";desc=" + des);

            logoView.setLogoFromUrl(imageUri);

            //记录上一个Action
            int countDownTime = 0;
            // Uses count_down_time from the action JSON; a missing value, or a value of zero or
            // less, falls back to 3 seconds below.
            countDownTime = reportLastAction(dataFrom, des, defaultLogo);
            if (countDownTime <= 0) {
                countDownTime = 3;//默认倒计时时间为3秒
            }
            // Drops any pending message with what 3 on the activity's handler, so that only this
            // countdown decides when the splash ends.
            logoView.getActivityContext().mHandler.removeMessages(3);

            final long countSecond = countDownTime;
            // interval emits 0, 1, 2, … starting one second after subscribing. With countSecond 3,
            // the label reads 3s, 2s, 1s, 0s at seconds 1 to 4. The tick with value 3 arrives at
            // second 4, disposes the timer and goes to main.
            Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {

                        private void onTick(Long value) {
                            ALog.verbose("onNext:value:" + value);

                            // Once showOpenAd has flagged an ad request, the timer is disposed, so
                            // that the ad's own callbacks take over navigation.
                            if (isAdRequested(LogoPresenter.this)) {
                                ALog.logWithTag("AppOpenAdManager", "onNext isShowAdScreened");
                                if (!getDisposable(LogoPresenter.this).isDisposed()) {
                                    getDisposable(LogoPresenter.this).dispose();
                                }
                            }

                            // Both branches show the same remaining-seconds label. The boolean
                            // passed to setCountTime is false for countdowns under 4 seconds and
                            // true for longer ones.
                            if (countSecond < 4) {
                                getView(LogoPresenter.this).setCountTime(countSecond - value + "s | " + "跳过", false);
                                if (value == countSecond) {
                                    if (!getDisposable(LogoPresenter.this).isDisposed()) {
                                        getDisposable(LogoPresenter.this).dispose();
                                    }
                                    goToMainFrom(LogoPresenter.this);
                                }
                            } else {
                                getView(LogoPresenter.this).setCountTime(countSecond - value + "s | " + "跳过", true);
                                if (value == countSecond) {
                                    if (!getDisposable(LogoPresenter.this).isDisposed()) {
                                        getDisposable(LogoPresenter.this).dispose();
                                    }
                                    goToMainFrom(LogoPresenter.this);
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the Disposable in the shared field so that skipLogo,
                            // handleAdClick, goToMainAfterAd and disposeAd can stop the countdown.
                            setDisposable(LogoPresenter.this, d);
                        }

                        @Override
                        public void onNext(Object o) {
                            onTick((Long) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!getDisposable(LogoPresenter.this).isDisposed()) {
                                getDisposable(LogoPresenter.this).dispose();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            if (3 == dataFrom) {
                goToMain();
            }
        }
    }


    /**
     * Handles a tap on the cover. viewType is the raw action JSON, defaultCover its parsed object
     * and des the action type. It stops the countdown and opens a target that depends on des: "1"
     * opens book detail, "10" opens the page built by ClickTracker (and finishes the splash), and
     * "99" stores a package name to open and goes to main. It then reports the click exposure with
     * position "2".
     */
    public void handleAdClick(String viewType, JSONObject defaultCover, String des) {




        Activity activity = logoView.getActivityContext();
        // A null cover object, an empty action type or a missing activity makes the tap a no-op;
        // nothing is reported.
        if (defaultCover == null || TextUtils.isEmpty(des) || activity == null) {
            return;
        }

        EventReporter.reportUserAction(activity, "a002");
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        String actionBookid = defaultCover.optString("id");


        if ("1".equals(des)) {
            actionBookid = defaultCover.optString("id");
            Intent intent = new Intent(activity, BookDetailActivity.class);
            intent.putExtra("bookId", actionBookid);
            intent.putExtra("fromType", 1);
            activity.startActivity(intent);
        } else if ("10".equals(des)) {//h5
            try {
                if (!TextUtils.isEmpty(viewType)) {
                    JSONObject actionJson = new JSONObject(viewType);
                    String p_type = actionJson.optString("p_type");
                    String id = actionJson.optString("id");
                    actionBookid = actionJson.optString("id");
                    // An ad click is counted only when p_type is "11" and an id is present,
                    // mirroring the impression check in reportLastAction.
                    if ("11".equals(p_type) && !TextUtils.isEmpty(id)) {

                        Map extraInfo = new HashMap();
                        extraInfo.put("adid", id);
                        EventReporter.reportEventWithParams(activity, "guang_gao", extraInfo, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = ClickTracker.getInstance().buildIntent(activity, 2, viewType, defaultCover.optString("title"), "51");
            // If no page intent can be built, the method returns before reporting, so the splash
            // stays on screen.
            if (intent == null) {
                return;
            }
            //加一个沉浸式效果的开关
            intent.putExtra("isImmersive", defaultCover.optInt("immersiveStatus", 0) == 1);
            activity.startActivity(intent);
            activity.finish();

        } else if ("99".equals(des)) {//打开第三方应用
            AppPreferences.getInstance().setOpenPackageName(defaultCover.optString("url"));
            AppPreferences.getInstance().setOpenPackageMarket(true);
            goToMain();
        }

        String type = "";
        // Maps des to the exposure content type: "1" gives "3", "2" gives "34", "10" and "3" give
        // "1", and "99" gives "16". Any other value leaves the type empty.
        switch (des) {
            case "1":
                type = "3";//书籍
                break;
            case "2":
                type = "34";
                break;
            case "10":
                type = "1";//h5
                break;
            case "3":
                type = "1";
                break;
            case "99":
                type = "16";//第三方应用
                break;
        }

        // Closes the splash timing with the ad-entry stage, unless another exit has already
        // reported.
        reportDuration("进入广告");
        JSONObject hitVo = defaultCover.optJSONObject("hitVo");
        String layerId = "";
        String layerName = "";
        String groupId = "";
        String operateId = "";
        String operateName = "";
        String sceneTypeName = "";
        // Experiment fields from hitVo stay as empty strings when parseJSON returns null.
        HitVo vo = new HitVo().parseJSON(hitVo);
        if (vo != null) {
            layerId = vo.layerId;
            layerName = vo.layerName;
            groupId = vo.groupId;
            operateId = vo.operateId;
            operateName = vo.operateName;
            sceneTypeName = vo.sceneTypeName;
        }

        StatisticsManager.getInstance().
                reportExposure("logo_expo"
                        , 2 + "", "logo_expo", "欢迎页", "0",
                        "lgkp", "欢迎页运营位", "0", actionBookid, defaultCover.optString("title"),
                        "0", type, DateUtils.currentTimestamp());

        OperationTracker.reportOperation("logo_expo"
                , 2 + "", "logo_expo", "欢迎页", "0",
                "lgkp", "欢迎页运营位", "0", actionBookid, defaultCover.optString("title"),
                "0", type, app.util.DateUtils.currentTimestamp(),layerId,layerName,groupId,operateId,operateName,sceneTypeName);
    }

    /**
     * 上报最后一个Action事件，返回倒计时秒数
     */
    public final int reportLastAction(int dataFrom, String des, String actionJson) {
        // An empty action string yields 0, and no click listener or events are set up, so the
        // caller falls back to its 3-second default.
        ALog.debug("loadLastAction from=" + dataFrom + " desc=" + des + " action=" + actionJson);
        if (TextUtils.isEmpty(actionJson)) {
            return 0;
        }
        String pType = "";
        String name = "";
        String actionType = "";
        String adid = "";
        int countDown = 0;
        JSONObject hitResult = null;
        try {
            JSONObject actionInfo = new JSONObject(actionJson);
            actionType = actionInfo.optString("type");
            pType = actionInfo.optString("p_type");
            // A missing count_down_time gives 0, which loadAdData turns into 3 seconds.
            countDown = actionInfo.optInt("count_down_time", 0);
            adid = actionInfo.optString("id");
            name = actionInfo.optString("title");
            actionInfo.optString("url");
            ALog.trace("count_down_time:" + countDown);
            hitResult = actionInfo.optJSONObject("hitVo");
            // The click listener is attached only when the action has a non-empty type. An ad with
            // type "10" and p_type "11" also logs an adinfo impression and shows the ad marker.
            if (!TextUtils.isEmpty(actionType)) {

                if ("10".equals(actionType)) {
                    if ("11".equals(pType)) {
                        HashMap<String, String> ext = new HashMap<>();
                        ext.put("adid", adid);
                        ext.put("mode", "1");
                        ext.put("action", "1");
                        StatisticsManager.getInstance()
                                .logEvent("adinfo", ext, null);
                        logoView.setAdInfo();
                    }
                }

                logoView.setLogoOnClickListener(actionJson, actionInfo, actionType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap logoactionInfo = new HashMap();
        logoactionInfo.put("adid", adid);
        // Stored for reportDuration, so the later splash-end event carries the same id.
        this.adId = adid;
        logoactionInfo.put("type", actionType);
        logoactionInfo.put("p_type", pType);
        logoactionInfo.put("from", String.valueOf(dataFrom));
        logoactionInfo.put("desc", des);
        StatisticsManager.getInstance()
                .logEvent("logoaction", logoactionInfo, null);

        String type = "3";
        if (TextUtils.equals("10", type)) {
            type = 1 + "";//h5
        }

        String layerId = "";
        String layerName = "";
        String groupId = "";
        String operateId = "";
        String operateName = "";
        String sceneTypeName = "";
        if (hitResult != null) {
            HitVo vo = new HitVo().parseJSON(hitResult);
            if (vo != null) {
                layerId = vo.layerId;
                layerName = vo.layerName;
                groupId = vo.groupId;
                operateId = vo.operateId;
                operateName = vo.operateName;
                sceneTypeName = vo.sceneTypeName;
            }
        }

        // Reports the impression with position "1"; handleAdClick reports the click on the same
        // slot with position "2".
        StatisticsManager.getInstance()
                .reportExposure("logo_expo"
                        , 1 + "", "logo_expo", "欢迎页", "0",
                        "lgkp", "欢迎页运营位", "0", adid, name,
                        "0", type, DateUtils.currentTimestamp());
        OperationTracker.reportOperation("logo_expo"
                , 1 + "", "logo_expo", "欢迎页", "0",
                "lgkp", "欢迎页运营位", "0", adid, name,
                "0", type, app.util.DateUtils.currentTimestamp(),layerId,layerName,groupId,operateId,operateName,sceneTypeName);
        return countDown;
    }

    /**
     * Sends a splash-end event with the time since startTime and the stage label; later calls are
     * ignored. For example, if skipLogo runs at 2,400 ms, "跳过" is reported with 2,400 and the
     * following goToMain's "自然等待" is dropped.
     */
    public final void reportDuration(String stage) {
        if (statReported) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        SensorsEventTracker.getInstance().trackSplashEnd(stage, adId, duration);
        statReported = true;
    }


    /**
     * Subscribes the device to the shared push topic once. The preference flag is written only
     * when the subscription succeeds, so a failed attempt is tried again on the next launch.
     */
    public final void subscribeTopic() {
        final AppPreferences prefs = AppPreferences.getInstance();
        boolean hasSub = prefs.getBoolean("dz_sub_topic", false);
        if (hasSub) {
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic("topic_all_user").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    ALog.log("订阅成功！");
                    prefs.putBooleanValue("dz_sub_topic", true);
                }
            }
        });
    }


    /**
     * After a version upgrade, makes sure the default book exists locally. It skips the work when
     * the book id is already marked as handled, then on a background thread loads the book only if
     * the database has no record of it.
     */
    public void initDefaultBook() {
        AppPreferences prefs = AppPreferences.initWithContext(logoView.getContext());
        if (!prefs.isVersionUpgraded()) {
            return;
        }

        final String bid = TimeUtils.getDefaultBookId();
        if (prefs.isQdnzsStatus(bid)) {//已处理过，不再处理
            return;
        }
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {

                BookInfo queryBook = BookDbHelper.queryBook(
                        getView(LogoPresenter.this).getContext(), bid);

                if (null == queryBook) {
                    HashMap<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("gh_pi", bid);
                    OfficialAccountTracker.setCurrentInfo(
                        "init_book_channale_des", extraInfo, null);

                    // On success the book is saved as already read, and its id is stored under the
                    // open-bid preference. On failure only a log line is written.
                    if (AppServices.getInstance().loadBook(
                        getView(LogoPresenter.this).getContext(), bid, "", true).isSuccess()) {
                        BookInfo info = new BookInfo();
                        info.bookid = bid;
                        info.hasRead = 1;
                        BookDbHelper.saveBook(getView(LogoPresenter.this).getContext(), info);
                        ALog.message("loadResult isSuccess"+" bid="+bid);
                        AppPreferences.initWithContext(getView(LogoPresenter.this).getContext()).putStringValue(
                            "dz.sp.sb.open.bid", bid);
                        HashMap<String, String> inf = new HashMap<>();
                        inf.put("bookid", bid);
                        inf.put("directopen", TimeUtils.isDirectOpen() ? "1" : "0");
                        StatisticsManager.getInstance().logEvent("qdnzs", inf, "");
                    } else {
                        ALog.message("loadResult fail");
                    }

                    // Sent whenever the book was missing, whether or not the load succeeded, so
                    // listeners are told the attempt has finished.
                    EventBusUtils.sendMessage(450001, "", null);
                }
            }
        });
    }


    /**
     * Normal exit from the splash. A pending deep-link target wins. Otherwise Main2Activity opens,
     * carrying goUrl only when goWhere is 4 and the URL is non-empty. The splash is then finished
     * without the system animation.
     */
    public final void goToMain() {
        LogoActivity activityContext = logoView.getActivityContext();
        if (activityContext == null) {
            return;
        }
        if (openTargetBook(activityContext)) {
            activityContext.finshNoSystemAnim();
            return;
        }
        Intent intentMain = new Intent(activityContext, Main2Activity.class);
        if (4 == goWhere && !TextUtils.isEmpty(goUrl)) {
            intentMain.putExtra("goWhere", goWhere);
            intentMain.putExtra("goUrl", goUrl);
        }
        // Only the main-screen path reports the natural-wait stage; exits through openTargetBook
        // are not timed here.
        reportDuration("自然等待");
        activityContext.startActivity(intentMain);
        activityContext.finshNoSystemAnim();
    }


    /**
     * 开屏广告结束后进入首页
     */
    public void goToMainAfterAd() {

        // The null check matters here because the ad path can finish before any countdown was
        // subscribed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Reported before the navigation checks, so an ad exit is timed even when the activity is
        // gone.
        reportDuration("admob广告");
        LogoActivity activityContext = logoView.getActivityContext();
        if (activityContext == null) {
            return;
        }
        if (openTargetBook(activityContext)) {
            activityContext.finshNoSystemAnim();
            return;
        }
        Intent intentMain = new Intent(activityContext, Main2Activity.class);
        if (4 == goWhere && !TextUtils.isEmpty(goUrl)) {
            intentMain.putExtra("goWhere", goWhere);
            intentMain.putExtra("goUrl", goUrl);
        }
        activityContext.startActivity(intentMain);
        activityContext.finshNoSystemAnim();
    }

    /**
     * User skip: stops the countdown, records the skip stage (which latches reportDuration), then
     * follows the normal goToMain routing.
     */
    public void skipLogo() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        reportDuration("跳过");

        goToMain();
    }


    /**
     * Copies an older folder in external storage into the shelf directory on a background thread,
     * once. The step is skipped on scoped storage (Android 10 or later without legacy storage),
     * when the source folder is absent, and after the migration flag is set; the flag is written
     * only after the copy.
     */
    public final void createCoverDirectory() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    !Environment.isExternalStorageLegacy()) {
                return;
            }
            if (!FileUtils2.isFileExists(Environment.getExternalStorageDirectory() + "/.melroro/")) {
                return;
            }
            if (AppPreferences.getInstance().isDataMigrated()) {
                return;
            }
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    FileUtils2.copyDirectory(Environment.getExternalStorageDirectory() + "/.melroro/", FileUtils2.getShelfDirPath());
                    AppPreferences.getInstance().markDataMigrated();
                }
            });
        } catch (Exception e) {
            ALog.printException(e);
        }
    }


    /**
     * 创建通知通道
     */
    public void createNotificationChannels(Context context) {
        // 如果是8.0以上手机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a notification manager no channels are created, and the method returns
            // quietly.
            if (notificationManager == null)
                return;
            //创建活动通知渠道
            NotificationChannel activityChannel = NotificationChannelFactory.create("activity", "活动通知", NotificationManager.IMPORTANCE_DEFAULT);
            // Both channels show app-icon badges; the subscribe channel uses high importance and
            // the activity channel default importance.
            activityChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(activityChannel);

            NotificationChannel subscribeChannel = NotificationChannelFactory.create("subscribe", "书籍更新",
                    NotificationManager.IMPORTANCE_HIGH);
            subscribeChannel.setShowBadge(true);

            notificationManager.createNotificationChannel(subscribeChannel);

        }
    }


    /**
     * 1 marks a normal launch, 2 a deep link, 3 the first open after an update and 4 the first
     * open after a fresh install. Copied to AppGlobals.appMode.
     */
    public int launchType;
    /**
     * The target filled in by the intent handlers and read by openTargetBook; a null or empty
     * value means there is no book target.
     */
    public String bookId = null;
    public String chapterId = null;
    public String openFrom = "";
    /**
     * Start position inside the chapter; -1 when no valid pos was given.
     */
    public long chapterPos = -1;
    /**
     * Routing code. 1 opens the reader, 2 is used for the books scheme and other openbook hosts, 3
     * opens book detail and 4 opens goUrl in the main screen. -1 means no route.
     */
    public int goWhere = -1;
    public String goUrl = null;
    /**
     * Set by showOpenAd; the cover countdown stops itself once it sees this flag.
     */
    public boolean adRequested = false;
    /**
     * Handle of the current countdown timer; null until loadAdData subscribes, and after
     * disposeAd.
     */
    public Disposable disposable;

    /**
     * 处理推送通知的intent
     */

    public final void handlePushIntent(Intent intent) {
        // A missing activity makes the call a no-op.
        LogoActivity activityContext = logoView.getActivityContext();
        if (activityContext == null) {
            return;
        }
        try {
            // Push data, when present, is forwarded to GuideActivity, and it takes priority over
            // any book target. A failed cast or read is printed and treated as absent.
            CloudyNotication it = (CloudyNotication) intent.getSerializableExtra("notifyData");
            if (it != null) {

                Intent intent2 = new Intent(activityContext, GuideActivity.class);

                intent2.putExtra("notifyData", it);
                activityContext.startActivity(intent2);
                activityContext.finshNoSystemAnim();
                ALog.log("LogoActivity:: Push:: it != null"+it.toString());
                return;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        ALog.log("LogoActivity:: Push:: it == null");

        // Without push data, a pending book target is opened; otherwise the flow continues to
        // GuideActivity.
        if (openTargetBook(activityContext)) {
            activityContext.finshNoSystemAnim();
            return;
        }

        reportDuration("自然等待");
        activityContext.startActivity(new Intent(activityContext, GuideActivity.class));
        activityContext.finshNoSystemAnim();
    }

    /**
     * Returns true only when a non-empty bookId was actually dispatched. Local-store links go
     * straight to the reader with code 1011. goWhere 1, 2 or 3 forwards the target to
     * Main2Activity, with goFrom 5 for deep-link launches and 7 otherwise. Any other goWhere (for
     * example 4 or -1) returns false, and the caller falls back to its default screen.
     */
    public final boolean openTargetBook(Activity activityContext) {
        if (!TextUtils.isEmpty(bookId)) {
            boolean opened = false;
            boolean targetGO_WHERE = (1 == goWhere
                    || 2 == goWhere || 3 == goWhere);
            if (fromLocalStore) {
                opened = ReaderLauncher.openBook(activityContext, goWhere,
                        1011, bookId, chapterId, chapterPos, true);
            } else if (targetGO_WHERE) {
                Intent intent = new Intent(activityContext, Main2Activity.class);
                intent.putExtra("goBookId", bookId);
                intent.putExtra("goWhere", goWhere);
                intent.putExtra("goChapterId", chapterId);
                intent.putExtra("goChapterPos", chapterPos);
                intent.putExtra("openFrom", openFrom);
                intent.putExtra("goFrom", launchType == 2 ? 5 : 7);
                activityContext.startActivity(intent);
                opened = true;
            }
            if (opened) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断网络是否链接
     */
    public void checkNetwork() {
        // Clears the cover flag so the offline branch below can show the cover.
        adShowing = false;
        Context context = logoView.getContext();
        if (context == null) {
            return;
        }
        // When online, the service is started with type 1 and no cover is loaded here; a failure
        // to start is ignored.
        if (NetworkUtils.isNetworkConnected(context)) {
            try {
                Intent intent = new Intent(logoView.getContext(), DzIntentService.class);
                intent.putExtra("service_type", 1);
                logoView.getContext().startService(intent);
            } catch (Exception e) {
            }
        } else {
            // Offline on a first run, the shelf data is set to "-1", then the cached cover is
            // tried with dataFrom 1.
            if (!AppPreferences.initWithContext(AppGlobals.getAppContext())
                    .getBooleanDefaultFalse("isAppInitialized")) {
                AppPreferences.initWithContext(AppGlobals.getAppContext()).setShelfBookJson("-1");
            }
            loadAdData(1, "无网");
        }
    }

    /**
     * 记录安装或覆盖安装信息
     */
    public void recordInstallOrUpdate() {
        // Detects a fresh install or an update by comparing the stored update time with the
        // package's lastUpdateTime, and sets launchType to match. For example, a stored count of 1
        // with mode "c" becomes 2 with mode "cc" after an update, and launchType becomes 3. An
        // unchanged timestamp leaves launchType at 1.
        AppPreferences prefs = AppPreferences.initWithContext(logoView.getContext());
        PackageManager packageManager = logoView.getContext().getPackageManager();
        launchType = 1;
        try {
            long savedUpdateTime = prefs.getLong("dz.lastUpdateTime", 0);
            long lastUpdateTime = packageManager.getPackageInfo(DeviceInfoUtil.getPackageName2(logoView.getContext()), 0).lastUpdateTime;
            if (savedUpdateTime != lastUpdateTime) {//  安装或者覆盖安装后第一次打开app
                boolean firstInstall = false;
                int installtimes = 0;
                String mode = "c";
                // A stored time of 0 means the app has never recorded one: this is treated as the
                // first install, with count 1, mode "c" and launchType 4.
                if (0 == savedUpdateTime) {
                    ALog.info("cmt---首次打开app");
                    installtimes = 1;
                    firstInstall = true;
                    prefs.putIntValue("dz.install.times", installtimes);
                    prefs.putStringValue("dz.install.mode", mode);
                    launchType = 4;
                } else {
                    ALog.info("cmt---覆盖安装后首次打开app");
                    installtimes = prefs.getIntDefaultZero("dz.install.times") + 1;
                    mode = prefs.getString("dz.install.mode", "") + "c";
                    prefs.putIntValue("dz.install.times", installtimes);
                    prefs.putStringValue("dz.install.mode", mode);
                    launchType = 3;
                }
                // Saving the new timestamp makes the install event fire only on the first open
                // after each install or update.
                prefs.putLongValue("dz.lastUpdateTime", lastUpdateTime);
                ALog.info("cmt---lastUpdateTime:" + lastUpdateTime);
                HashMap<String, String> ext = new HashMap<>();
                ext.put("installtimes", "" + installtimes);
                ext.put("install_mode", mode);
                EventReporter.reportEventWithParams(logoView.getContext(), "app_install", ext, 1);
                DeviceInfoUtil.reportInstall(logoView.getContext(), firstInstall);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Written even when the package lookup fails, in which case it stays 1.
        AppGlobals.appMode = launchType;
    }

    /**
     * 取消广告的间隔计时
     */
    public void disposeAd() {
        // Nulls the field after disposing, so later null checks treat the timer as gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * Must run after recordInstallOrUpdate and handleIntentData, so that a deep link's launchType
     * of 2 is the value reported, overriding 3 or 4.
     */
    public void reportOpenStats() {
        //用户行为统计 启动
        StatisticsManager.getInstance().setOpenType(launchType);
        StatisticsManager.getInstance().onAppStart(logoView.getActivityContext(), null, null);
        AppGlobals.appMode = launchType;

        // Startup time is measured from AppContext.launchTime, not from this presenter's
        // startTime.
        long startup_time = System.currentTimeMillis() - AppContext.launchTime;
        HashMap<String, String> ext = new HashMap<String, String>();
        ext.put("time", startup_time + "");
        StatisticsManager.getInstance().logEvent("astti", ext, "");
        ext = new HashMap<String, String>();
        if (ScreenModeDetector.getInstance(logoView.getContext()).isActive()) {
            ext.put("open", "1");
        } else {
            ext.put("open", "0");
        }
        ext.put("osversion", DeviceInfoUtil.getAndroidVersionTag());
        ext.put("phone", DeviceInfoUtil.getBrand() + DeviceInfoUtil.getModel());
        StatisticsManager.getInstance().logEvent("opentz", ext, "");
    }


    /**
     * 处理分发给我的intent，如自定义uri、快捷方式和deep link
     */
    public void handleIntentData(Intent intent) {
        // Handlers run in a fixed order, and the first one that returns true ends the chain:
        // custom URI extra, local scheme extra, special intent, shortcut, then the data URI as a
        // deep link. A null intent or activity, or a missing data URI, leaves all targets unset.
        LogoActivity activityContext = logoView.getActivityContext();
        if (intent == null) {
            return;
        }
        if (activityContext == null) {
            return;
        }
        if (handleCustomUri(intent, activityContext)) return;
        final Uri uri = intent.getData();
        final String ACTION_OPEN_H5 = intent.getStringExtra("openFrom");
        try {


            if (handleLocalScheme(intent, activityContext, ACTION_OPEN_H5)) return;

            if (handleSpecialIntent(intent, ACTION_OPEN_H5)) return;

            if (handleShortcut(intent, ACTION_OPEN_H5)) return;

            if (uri == null) {
                return;
            }

            handleDeepLink(uri, activityContext);

        } catch (Exception ex) {
            ALog.logException(ex);
        }
    }

    /**
     * Any non-empty customAppUri extra consumes the intent, even when its scheme or host does not
     * match. Only the app scheme with host calander_web and a non-empty u parameter sets goWhere 4
     * and goUrl.
     */
    public final boolean handleCustomUri(Intent intent, Activity activityContext) {
        String customUri = intent.getStringExtra("customAppUri");
        ALog.trace("customAppUri:" + customUri);
        if (!TextUtils.isEmpty(customUri)) {
            Uri uri = Uri.parse(customUri);
            if (uri != null) {
                if (activityContext.getResources().getString(R.string.single_scheme).equals(uri.getScheme())
                        && "calander_web".equals(uri.getHost())) {
                    final String getUri = uri.getQueryParameter("u");
                    if (!TextUtils.isEmpty(getUri)) {
                        goWhere = 4;
                        goUrl = getUri;
                    }
                }
            }
            return true;

        }
        return false;
    }

    /**
     * A launcher shortcut sets the book target and defaults goWhere to 1 when the extra is
     * missing.
     */
    public final boolean handleShortcut(Intent intent, String ACTION_OPEN_H5) {
        if (TextUtils.equals("shortcut", ACTION_OPEN_H5)) {
            goWhere = intent.getIntExtra("goWhere", 1);
            bookId = intent.getStringExtra("goBookId");
            openFrom = "launcherShortcut";
            return true;
        }
        return false;
    }

    /**
     * Parses a data URI into launch targets and marks the launch as a deep link (launchType 2)
     * whatever the scheme. The dzbookapp scheme is passed to the service, books and the app scheme
     * set book targets, two openbook-style schemes also carry chapter and position, and anything
     * else is tried as a local file path.
     */
    public final void handleDeepLink(Uri uri, Activity activityContext) {
        launchType = 2;
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String _uri = uri.toString();
        String path = uri.getPath();
        String encodedPath = uri.getEncodedPath();
        fromLocalStore = false;
        if ("dzbookapp"
                .equals(scheme)
                && !TextUtils.isEmpty(host)) {
            // The djopen host flags the link as a playlet. A bid is then sent to the service as
            // type 5 together with its link parameters; a missing bid is only tracked.
            boolean isPlayLet = "djopen".equals(host);
            String bid = uri.getQueryParameter("bid");
            String cid = uri.getQueryParameter("cid");
            String channelCode = uri.getQueryParameter("channelCode");
            String token = uri.getQueryParameter("token");
            String qdCalCampaignId = uri.getQueryParameter("campaign_id");
            ALog.log("adjust deeplink::" + " " + uri);
            if (!TextUtils.isEmpty(bid)) {
                Intent intent = new Intent(logoView.getContext(), DzIntentService.class);
                intent.putExtra("service_type", 5);
                intent.putExtra("bid", bid);
                intent.putExtra("cid", cid);
                intent.putExtra("channelCode", channelCode);
                intent.putExtra("token", token);
                intent.putExtra("paramType", "2");
                intent.putExtra("isPlayLet", isPlayLet);
                intent.putExtra("campaign_id", qdCalCampaignId);
                intent.putExtra("originlink", uri.toString());
                logoView.getContext().startService(intent);
            } else {
                SensorsEventTracker.getInstance().trackPullSkitsOrBook(uri.toString(), 2, "deeplink", "bid Empty", isPlayLet);
            }
        } else if ("books"
                .equals(scheme)
                && !TextUtils.isEmpty(host)) {
            // With the books scheme, the host itself is the book id.
            bookId = host;
            goWhere = 2;
        } else if (activityContext.getResources().getString(R.string.single_scheme)
                .equals(scheme)
                && !TextUtils.isEmpty(host)
                && DeviceInfoUtil
                .getPackageName2(activityContext)
                .contains(
                        activityContext.getResources().getString(R.string.single_scheme))) {
            ALog.info("cmt---melroro");
            final String bookIdParam = uri.getQueryParameter("bookId");
            if (!TextUtils.isEmpty(bookIdParam)) {
                // Marks this book as about to be opened from a web URI, then reports id plus book
                // name in the background. When the book is not stored, only the id is reported.
                AppPreferences.initWithContext(AppGlobals.getAppContext()).
                        putBooleanValue("from.h5uri.book.will.open" + bookIdParam, true);

                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {

                        BookInfo info = BookDbHelper.findBook(AppGlobals.getAppContext(),
                                bookIdParam);
                        String title = bookIdParam;
                        if (info != null && !TextUtils.isEmpty(info.bookname)) {
                            title = title + info.bookname;
                        }
                        EventReporter.reportEventWithValue(
                                AppGlobals.getAppContext(), "sb_01", title, 1);
                    }
                });

            }

            bookId = uri.getQueryParameter("bookId");
            chapterId = uri.getQueryParameter("chapterId");
            // goWhere becomes 1 only for the goto.reader host; for other hosts it keeps its
            // earlier value.
            if ("goto.reader".equalsIgnoreCase(host)) {
                goWhere = 1;
            }
        } else if ("qnj147i59681ip".equals(scheme)
                || ("openbook".equals(scheme) && !TextUtils
                .isEmpty(host))) {

            EventBusUtils.sendMessage(400003, "type_add_book_from_h5", null);
            AppGlobals.hostUrl = uri.toString();
            callFrom = uri.getQueryParameter("callFrom");

            bookId = uri.getQueryParameter("bookId");
            chapterId = uri.getQueryParameter("chapterId");
            // pos counts only when a chapter is given, and a missing or non-numeric pos becomes
            // -1. For example, chapterId=12&pos=abc gives chapterPos -1.
            if (!TextUtils.isEmpty(chapterId)) {
                String pos = uri.getQueryParameter("pos");
                try {
                    chapterPos = Long.parseLong(pos);
                } catch (Exception e) {
                    chapterPos = -1;
                }
            } else {
                chapterPos = -1;
            }

            if ("lstore".equalsIgnoreCase(callFrom)) {
                fromLocalStore = true;
            }
            // Host mapping: action.reader and action.goto.reader give 1, action.bookdetail gives
            // 3, and any other host gives 2.
            if ("action.reader".equalsIgnoreCase(host)) {
                goWhere = 1;
            } else if ("action.bookdetail".equalsIgnoreCase(host)) {
                goWhere = 3;
            } else if ("action.goto.reader".equalsIgnoreCase(host)) {
                goWhere = 1;
            } else {
                goWhere = 2;
            }

            if (!TextUtils.isEmpty(bookId)) {
                try {
                    // Clears the clipboard if it holds a dzClip= entry. Any failure, such as an
                    // empty clip, is ignored.
                    ClipboardManager clip = (ClipboardManager) activityContext.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()).startsWith("dzClip=")) {
                        clip.setText("");
                    }
                } catch (Throwable t) {
                }
            }
        } else {
            // Tries the full URI string, then the decoded path, then the encoded path, as a local
            // file.
            File file = new File(_uri);
            File file2 = new File(path);
            if (!file.exists()) {
                if (file2.exists()) {
                    file = file2;
                } else {
                    file = new File(encodedPath);
                }
            }
            if (file.exists()) {

                String path_of = file.getPath();
                BookInfo shelfBook = BookDbHelper.findBook(
                        AppGlobals.getAppContext(), path_of);
                // An unknown file is added as a local shelf book, with the file path as both id
                // and chapter id, plus one chapter record pointing at the file.
                if (shelfBook == null) {

                    BookInfo bookInfo = new BookInfo();
                    bookInfo.bookid = path_of;
                    bookInfo.time = "" + System.currentTimeMillis();
                    bookInfo.bookfrom = 2;
                    bookInfo.bookname = stripExtension(file.getName());
                    bookInfo.coverurl = "drawable://" + R.drawable.aa_shelf_icon_default;
                    bookInfo.format = 2;
                    bookInfo.isdefautbook = 1;
                    bookInfo.isAddBook = 2;
                    bookInfo.currentCatelogId = path_of;
                    BookDbHelper
                            .insertBook(AppGlobals.getAppContext(), bookInfo);

                    CatelogInfo catelogInfo = new CatelogInfo(path_of, path_of);
                    catelogInfo.path = path_of;
                    catelogInfo.catelogname = "";
                    catelogInfo.isdownload = "0";
                    BookDbHelper.insertCatelog(AppGlobals.getAppContext(), catelogInfo);
                }

                bookId = path_of;
                goWhere = 1;

                return;
            }
        }
    }

    /**
     * Drops the text from the last dot onward: "story.txt" gives "story", "a.b.txt" gives "a.b"
     * and ".txt" gives "". A name without a dot, an empty string or null is returned unchanged.
     */
    public static String stripExtension(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int i = fileName.lastIndexOf('.');

            if (i > -1 && i < fileName.length()) {
                return fileName.substring(0, i);
            }
        }
        return fileName;
    }

    /**
     * Always returns false, so the chain in handleIntentData always continues to the shortcut
     * check.
     */
    public final boolean handleSpecialIntent(Intent intent, String ACTION_OPEN_H5) {
        return false;
    }

    /**
     * An openFrom extra equal to the app scheme sends the launch to the reader with the given book
     * and chapter.
     */
    public final boolean handleLocalScheme(Intent intent, Activity activityContext, String ACTION_OPEN_H5) {
        if (activityContext.getResources().getString(R.string.single_scheme)
                .equals(ACTION_OPEN_H5)) {
            goWhere = 1;
            bookId = intent
                    .getStringExtra("goBookId");
            chapterId = intent
                    .getStringExtra("goChapterId");
            return true;
        }
        return false;
    }

    /**
     * Resets the stored chapter-read counters on each launch.
     */
    public final void saveSettings() {
        AppPreferences.initWithContext(logoView.getContext()).resetReadChapterOne();
        AppPreferences.initWithContext(logoView.getContext()).resetChapterNumMax();
    }

    /**
     * Static accessors used by the anonymous timer and ad callbacks to reach presenter state.
     */
    public static void loadAdDataFrom(LogoPresenter presenter, int dataFrom, String des) {
        presenter.loadAdData(dataFrom, des);
    }

    public static boolean isAdRequested(LogoPresenter presenter) {
        return presenter.adRequested;
    }

    public static void goToMainFrom(LogoPresenter presenter) {
        presenter.goToMain();
    }

    public static Disposable getDisposable(LogoPresenter presenter) {
        return presenter.disposable;
    }

    public static void setDisposable(LogoPresenter presenter, Disposable d) {
        presenter.disposable = d;
    }

    public static LogoView getView(LogoPresenter presenter) {
        return presenter.logoView;
    }

    /**
     * Posts loadAdData to the main thread, where the countdown's view updates must run.
     */
    public void loadAdDataAsync(final int dataFrom, final String des) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadAdDataFrom(LogoPresenter.this, dataFrom, des);
            }
        });

    }


    public final String getCoverDir() {
        return FileUtils2.getShelfDirPath() + "cover/";
    }

    /**
     * The file name depends on the app channel, so each channel keeps its own cover file.
     */
    public final String getCoverFileName() {
        String name;
        name = DeviceInfoUtil.getAppChannel(AppGlobals.getAppContext()) + ".cover";
        return name;
    }


    /**
     * 展示开屏广告
     */
    public void showOpenAd() {
        // Hands the splash to the app-open ad manager, unless the cached cover is already showing.
        // With no manager it goes straight on via goToMainAfterAd. The showed callback cancels the
        // handler message with what 3, and the dismissed and failed callbacks both leave through
        // goToMainAfterAd.
        ALog.debug("AppOpenAdManager,showAdmobScreenAd");
        if (adShowing) {
            return;
        }

        AppOpenManager appOpeningManager = ((AppContext) logoView.getActivityContext().getApplication()).getAppOpenManager();
        if (appOpeningManager == null) {
            goToMainAfterAd();
            return;
        }
        // Set before showing, so a running cover countdown sees it on its next tick and stops.
        adRequested = true;
        appOpeningManager.showAd(logoView.getActivityContext(), "开屏", new AdShowListener() {
            @Override
            public void onAdShowed() {
                getView(LogoPresenter.this).getActivityContext().mHandler.removeMessages(3);
            }

            @Override
            public void onAdDismissed() {
                goToMainAfterAd();
            }

            @Override
            public void onAdFailedToShow(AdError error) {
                goToMainAfterAd();
            }
        });
    }

    /**
     * 启动页初始化的工作
     */
    public void runStartupTasks(Intent intent) {

        // Order matters. startTime is set before any duration report, and checkNetwork may show
        // the cover with dataFrom 1 when offline. recordInstallOrUpdate runs before
        // handleIntentData, so a deep link's launchType overrides it. Intent targets are parsed
        // before reportOpenStats and handleIntentIfNotInit read them.
        if (started) return;
        started = true;
        app.util.AppPreferences.getInstance().incrementAppCounter();
        startTime = System.currentTimeMillis();
        SensorsEventTracker.getInstance().trackSplash();


        createCoverDirectory();

        checkNetwork();
        //记录出入安装信息
        recordInstallOrUpdate();

        startDzService();

        initDefaultBook();

        ensureAppDir();
        handleIntentData(intent);
        reportOpenStats();
        handleIntentIfNotInit(intent);
        createNotificationChannels(logoView.getActivityContext());
        RootUtils.checkRoot(logoView.getActivityContext());
        saveSettings();
        subscribeTopic();

    }

    public void ensureAppDir() {
        // Creates the app folder only when external storage is mounted.
        if (StorageUtils.isExternalStorageMounted())
            FileUtils2.getInstance().getOrCreateDir("melroro/");
    }

    /**
     * Before initialisation completes, or when the read-state key is -1, the launch goes through
     * handlePushIntent (book target or GuideActivity). Otherwise nothing happens here, and other
     * paths decide navigation.
     */
    public void handleIntentIfNotInit(Intent intent) {
        LogoActivity activityContext = logoView.getActivityContext();
        if (activityContext == null) {
            return;
        }

        if (!AppPreferences.initWithContext(activityContext).getBooleanDefaultFalse("isAppInitialized") ||
                AppPreferences.initWithContext(activityContext).getKeyPersonRead() == -1) {
            handlePushIntent(intent);
        }

    }

}
