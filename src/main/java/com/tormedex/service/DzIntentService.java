/*
 * Runs start-up and attribution jobs on the IntentService worker thread, picked by the integer
 * extra service_type: 1 runs the full start-up sequence, 2 pulls or initialises books, 3 applies
 * local settings, 4 uploads the push client id and 5 turns campaign extras from the intent into a
 * book pull. The start-up sequence stores each part of one combined server response into
 * AppPreferences, then looks for attribution data from an IPUA request and the clipboard, and
 * retries built-in books once if needed. Every attribution path builds a BookRecord and ends in
 * setHwbData, which acts only on the first record per process through AppGlobals.firstLaunch. The
 * shelf-book preference string, the clipboardHandled and hasLocalScreen fields and
 * AppGlobals.deviceToken pass state between steps, so the call order in onHandleIntent matters.
 */
package com.tormedex.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.ClipboardUtils;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.FileUtils2;
import app.util.GlideImageLoader;
import app.util.NetworkUtils;
import app.util.ReplaceConfig;
import app.util.StorageUtils;

import com.adjust.sdk.Adjust;
import com.tormedex.AppContext;
import com.tormedex.activity.guide.GuideMarketingBooksHelper;
import com.tormedex.bean.AwardAcountBeanInfo;
import com.tormedex.bean.IPUAResult;
import com.tormedex.bean.Interface9000BeanInfo;
import com.tormedex.bean.LogoPictureBean;
import com.tormedex.bean.MakeUp230BeanInfo;
import com.tormedex.bean.OCPCBookBean;
import com.tormedex.bean.PayDexBeanInfo;
import com.tormedex.bean.PublicBean;
import com.tormedex.bean.RegisterBean;
import com.tormedex.bean.RewardAdInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.bean.UpdateAppBean;
import de.greenrobot.event.EventBus;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.FreeAdManager;
import com.tormedex.pay.mapping.UtilDalreren;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.iss.httpclient.core.HttpRequestException;

import app.util2.JsonUtils2;
import app.util2.ThreadUtils;

import app.image.AppGlobals;

import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.book.api.ApiHostConfig;
import app.book.api.BookApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.model2.BookRecord;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import reactive.SingleSource;
import reactive.ResultObserver;
import reactive.SingleOnSubscribe;
import reactive.ResultEmitter;

import app.payment.TempletViewHolder;
import app.payment.InitBookTask;
import loader.PullBookTask;

import reactive.disposables.Disposable;

import reactive.android.MainScheduler;

import reactive.schedulers.IoScheduler;

import reader.launch.ReaderLauncher;

public class DzIntentService extends IntentService {

    /**
     * Set by readClipboardData once the clipboard holds a book id; requestIpua checks it
     * afterwards so a clipboard pull takes priority over an IPUA match. Nothing in this class
     * resets it to false.
     */
    public boolean clipboardHandled = false;
    /**
     * Set to false at the start of initAppData and to true by saveLogoPicture when the server
     * sends a display window with a URL; the ad loop later in initAppData forwards it with the
     * opening-ad id.
     */
    public boolean hasLocalScreen;

    /**
     * The string passed to IntentService names its worker thread; intents are handled one at a
     * time on that thread, so the blocking network calls below do not run on the main thread.
     */
    public DzIntentService() {
        super("DzIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra yields -1, which matches no branch, so the intent is ignored.
            int intType = intent.getIntExtra("service_type", -1);
            if (intType == 2) {
                // handleOcpcBook fills deviceToken during initAppData; while it is still empty,
                // the code first waits for the guide marketing request and pulls books if that
                // request succeeded.
                if (TextUtils.isEmpty(AppGlobals.deviceToken)) {
                    long startGuide = System.currentTimeMillis();
                    // Blocks this worker thread for at most about 750 ms; see
                    // waitForGuideMarketing.
                    boolean guideBaseSuccess = waitForGuideMarketing();
                    long endGuide = System.currentTimeMillis();
                    if (guideBaseSuccess) {
                        // The 10 * 1000L argument is 10,000 ms, passed to PullBookTask together
                        // with the stored reading preference.
                        new PullBookTask(this, AppPreferences.initWithContext(DzIntentService.this).getKeyPersonRead(), 10 * 1000L, false).run();
                        return;
                    }
                }
                // Labels supplied by the sender choose InitBookTask; with no labels, or an empty
                // list, the default pull runs instead.
                ArrayList<String> bookReadLabel = intent.getStringArrayListExtra("build_in_book_read_label");
                if (bookReadLabel != null && bookReadLabel.size() > 0) {
                    new InitBookTask(this, bookReadLabel).run();
                } else {
                    new PullBookTask(this, AppPreferences.initWithContext(DzIntentService.this).getKeyPersonRead(), 10 * 1000L, false).run();
                }
            } else if (intType == 1) {
                // initAppData must run first: it may set the shelf-book string to "-1", which
                // initBuiltInBooks checks, and it stores the user id and channel that later steps
                // read.
                initAppData();
                // requestIpua reads the clipboard before it handles the IPUA result, so
                // clipboardHandled is already set when the IPUA data is checked.
                requestIpua();
                initBuiltInBooks();
                fetchSwitchInfo();
                // The ternary binds looser than &&, so this is true unless both isAppInitialized
                // is true and the reading preference is not -1. Templates load only when both
                // hold, for example initialised with preference 2.
                boolean isSubStatusSuccess = AppPreferences.initWithContext(this).getBooleanDefaultFalse("isAppInitialized")
                        && AppPreferences.initWithContext(this).getKeyPersonRead() != -1 ? false : true;
                if (!isSubStatusSuccess) {
                    loadTempletsInfo();
                }
                // Token registration completes later on a callback and then calls uploadClientId,
                // so it does not block the remaining steps.
                registerFcmToken();
                uploadPayList();
            } else if (intType == 3) {
                initAppSettings();
            } else if (intType == 4) {
                uploadClientId();
            } else if (intType == 5) {
                handleAdjustIntent(intent);
            }
        }
    }

    public final void uploadClientId() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The stored push token is read when the runnable runs, not when it is posted, so
                // a token saved just before the call is included.
                String clientId = AppPreferences.getInstance().getStringNoDefault("gexin.client.id");
                boolean flag = false;
                if (!TextUtils.isEmpty(clientId)) {
                    try {
                        PublicBean rs = BookApiClient.getInstance(DzIntentService.this).fetchGeXinRes(clientId);
                        // The outcome is only logged; a failed upload is not retried here and no
                        // flag is stored.
                        if (rs != null && rs.isSuccess()) {
                            flag = true;
                        }
                        ALog.logVerbose("Got ClientID::" + clientId + " isSuccess=" + flag);
                    } catch (Exception e) {
                        ALog.logException(e);
                    }
                }
            }
        };
        // Posted to a background thread so callers on the main thread, such as the token callback,
        // do not run network I/O.
        ThreadUtils.runOnBackground(runnable);
    }

    public final void handleAdjustIntent(Intent intent) {
        String bookId = intent.getStringExtra("bid");
        String chapter = intent.getStringExtra("cid");
        String channelCode = intent.getStringExtra("channelCode");
        String token = intent.getStringExtra("token");
        String campaignId = intent.getStringExtra("campaign_id");
        String campaignName = intent.getStringExtra("campaign_name");
        String paramType = intent.getStringExtra("paramType");
        String originlink = intent.getStringExtra("originlink");
        String adType = intent.getStringExtra("adType");
        String campaign = intent.getStringExtra("campaign");
        boolean isPlayLet = intent.getBooleanExtra("isPlayLet", false);

        // Only these five values are stripped of whitespace; paramType, originlink and the
        // campaign name are used as received.
        String realBookId = removeWhitespace(bookId);
        String realChapter = removeWhitespace(chapter);
        String realChannelCode = removeWhitespace(channelCode);
        String readerToken = removeWhitespace(token);
        String realCampaignId = removeWhitespace(campaignId);

        BookRecord bookRecord = new BookRecord();
        bookRecord.bookKey = realBookId;
        try {
            // A chapter id that is missing or not numeric (removeWhitespace returns "" for null)
            // fails to parse, and fileSize keeps the BookRecord default.
            bookRecord.fileSize = Long.parseLong(realChapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bookRecord.bookType = realChannelCode;
        bookRecord.readingProgress = readerToken;
        bookRecord.bookSource = realCampaignId;
        bookRecord.paramType = paramType;
        bookRecord.bookStatus = originlink;
        // bookFormat holds the ad type; setHwbData appends it to the source when that source maps
        // to google_refer.
        bookRecord.bookFormat = adType;
        bookRecord.bookName = campaignName;
        bookRecord.bookAuthor = campaign;
        // isVip carries the short-play flag here; setHwbData reports it as isPlayLet "1" or "0".
        bookRecord.isVip = isPlayLet;

        ALog.logTag("测试refer", "setAdjustData");
        setHwbData(realBookId, realChapter, realChannelCode, readerToken, paramType, realCampaignId, originlink, bookRecord);
    }

    public final void fetchSwitchInfo() {
        try {
            BookApiClient client = BookApiClient.getInstance(this);
            // The response is stored only when the request succeeds and carries switch data, so a
            // failed call leaves the earlier values in place.
            Interface9000BeanInfo beanInfo = client.fetchInterface9000("1000", "");
            if (beanInfo != null && beanInfo.isSuccess() && beanInfo.switchBeanInfo != null) {
                AppPreferences preferences = AppPreferences.initWithContext(DzIntentService.this);
                preferences.putStringValue("dz.facebook.url", beanInfo.switchBeanInfo.facebookId);
                preferences.putStringValue("dz_recharge_feedback_url", beanInfo.switchBeanInfo.url);
                preferences.setContactPhoneQz(beanInfo.switchBeanInfo.contactPhonePrefix);
                preferences.putStringValue("contactphone", beanInfo.switchBeanInfo.contactPhone);
                preferences.setSobot(beanInfo.switchBeanInfo.sobotId);
                preferences.setFeedbackQuestion(beanInfo.switchBeanInfo.feedbackQuestion);
                // Only the exact string "2" turns auto-ordering on; any other value, null
                // included, turns it off.
                if ("2".equals(beanInfo.switchBeanInfo.autoOrderChapter)) {
                    preferences.setAutoOrderChapter(true);
                } else {
                    preferences.setAutoOrderChapter(false);
                }
            }
        } catch (HttpRequestException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void requestIpua() {
        IPUAResult data = null;
        try {
            BookApiClient client = BookApiClient.getInstance(AppGlobals.getAppContext());
            data = client.fetchIpuaResult();
        } catch (Exception e) {
            SensorsEventTracker.getInstance().trackUniversalLinkResult(false, "1", e.getMessage(), 0);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("isUniversalLink", "0");
            properties.put("type", "1");
            properties.put("msg", e.getMessage());
            properties.put("statusCode", "0");
            StatisticsManager.getInstance().reportEvent("requestIPUAFailed", properties, "");
            e.printStackTrace();
        }
        // Runs whether or not the request succeeded and before the IPUA data is handled, so a
        // clipboard record claims the pull first and sets clipboardHandled.
        readClipboardData();

        if (data == null) {
            return;
        }
        String clip = data.clipboard;
        // A response whose status is not "0" is reported with type "0" and its numeric code, but
        // its clipboard field is still processed.
        if (data.publicBean != null && !TextUtils.equals("0", data.publicBean.getStatus())) {
            SensorsEventTracker.getInstance().trackUniversalLinkResult(false, "0", "", data.publicBean.getStatusInt());
            HashMap<String, String> properties = new HashMap<>();
            properties.put("isUniversalLink", "0");
            properties.put("type", "0");
            properties.put("statusCode", "" + data.publicBean.getStatusInt());
            StatisticsManager.getInstance().reportEvent("requestIPUAFailed", properties, "");
        }

        try {
            if (!TextUtils.isEmpty(clip)) {
                // The decoded text must be a JSON object; text that is neither empty nor JSON ends
                // the method silently, and an empty result fails in the JSONObject constructor and
                // is caught below.
                String decpod = ClipboardUtils.decodeText(clip);
                ALog.logTag("Clipboard IPUA", decpod);
                if (!TextUtils.isEmpty(decpod) && !JsonUtils2.isJsonObject(decpod)) {
                    return;
                }
                JSONObject json = new JSONObject(decpod);
                String bookId = json.optString("bid");
                String chapter = json.optString("cid");
                String channelCode = json.optString("channelCode");
                String token = json.optString("token");
                if (TextUtils.isEmpty(bookId)) {
                    SensorsEventTracker.getInstance().trackPullBook(json.toString(), 2, "ipua", "bid empty");
                    return;
                }
                // The match is reported even when the clipboard already handled the pull; only the
                // pull itself is skipped.
                SensorsEventTracker.getInstance().trackUniversalLinkMatched(false);
                HashMap<String, String> properties = new HashMap<>();
                properties.put("isUniversalLink", "0");
                StatisticsManager.getInstance().reportEvent("ipuaMatched", properties, "");
                if (clipboardHandled) {
                    return;
                }

                String campaign_id = json.optString("campaign_id");
                String campaign_name = json.optString("campaign_name");
                String chapterIdStr = json.optString("cid");
                String fbc = json.optString("fbc");
                String fbp = json.optString("fbp");
                String ua = json.optString("ua");
                String urlOrigin = json.optString("url");
                String log_id = json.optString("log_id");
                String enter = json.optString("enter_script");
                String h5uid = json.optString("h5uid");
                String tf_group_name = json.optString("tf_group_name");
                String tf_group_id = json.optString("tf_group_id");
                String tf_ad_id = json.optString("tf_ad_id");
                String tf_ad_name = json.optString("tf_ad_name");

                long chapterKey = 0;
                BookRecord bookRecord = new BookRecord();
                bookRecord.bookKey = bookId;
                bookRecord.readingProgress = token;
                bookRecord.bookSource = campaign_id;
                bookRecord.bookName = campaign_name;
                bookRecord.bookCategory = fbc;
                bookRecord.downloadUrl = fbp;
                try {
                    // A non-numeric cid leaves chapterKey at 0, and that value goes into both
                    // fileSize and lastReadPos.
                    chapterKey = Long.parseLong(chapterIdStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bookRecord.fileSize = chapterKey;
                bookRecord.lastReadPos = chapterKey;
                bookRecord.chapterTitle = ua;
                bookRecord.bookUrl = urlOrigin;
                bookRecord.shelfGroup = log_id;
                bookRecord.bookDesc = enter;
                // The full JSON is kept in bookPath, which reportData submits, and in bookStatus,
                // which reportFailure reports.
                bookRecord.bookPath = json.toString();
                bookRecord.bookCover = h5uid;
                // paramType "10" maps to the source "ipua" in mapParamTypeToChannel.
                bookRecord.paramType = "10";
                bookRecord.bookType = channelCode;
                bookRecord.bookVersion = tf_group_id;
                bookRecord.bookSeriesName = tf_group_name;
                bookRecord.bookPublisher = tf_ad_id;
                bookRecord.bookLanguage = tf_ad_name;
                bookRecord.bookStatus = json.toString();

                // The decoded text, not the raw field, is passed as the original link for the
                // hwdbs event.
                setHwbData(bookId, chapter, channelCode, token, bookRecord.paramType, campaign_id, decpod, bookRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAppSettings() {
        TempletViewHolder.index(AppGlobals.getAppContext(), null);

        // The common request parameters of BookApiClient are copied into the UtilDalreren default
        // instance so its requests carry the same parameters.
        UtilDalreren.getDefault().setRequestPubParams(AppGlobals.getAppContext(), (java.util.HashMap) BookApiClient.getInstance(AppGlobals.getAppContext()).getCommonParams());
        ReplaceConfig.loadReplaceRules(AppGlobals.getAppContext());

        AppPreferences.initWithContext(AppGlobals.getAppContext()).setSdkMode(false);
        AppPreferences.initWithContext(AppGlobals.getAppContext()).setSdkFeatureEnabled(true);
        // Sets the recommend-tab dot flag under the given preference key.
        AppPreferences.initWithContext(AppGlobals.getAppContext()).markRecommendDot("sp.main.recommend.dot.boolean");

        AppGlobals.refreshDebugState();
    }

    /**
     * 上传本地设备支付集合，只上传一次
     */
    public final void uploadPayList() {
        // The flag is written only after the event is sent, so the list is reported once per
        // install no matter which apps are present.
        AppPreferences appPreferences = AppPreferences.initWithContext(AppGlobals.getAppContext());
        Boolean isPayList = appPreferences.getBoolean("dz.sp.upload.pay.list", false);
        if (isPayList) {
            return;
        }
        String payMethod = "";
        StringBuilder builder = new StringBuilder();
        // Each label after the first check gets a leading "-", so with all three apps the value is
        // three labels joined by "-", with only the second app it is "-" plus that label, and with
        // none it is "".
        if (DeviceInfoUtil.isAlipayInstalled(this)) {
            builder.append("alipay");
        }
        if (DeviceInfoUtil.isPackageInstalled("com.tencent.mm")) {
            builder.append("-");
            builder.append("wechat");
        }
        if (DeviceInfoUtil.isPackageInstalled("com.paypal.android.p2pmobile")) {
            builder.append("-");
            builder.append("paypal");
        }
        payMethod = builder.toString();
        StatisticsManager.getInstance().reportEvent("zfrj", null, payMethod);
        appPreferences.putBooleanValue("dz.sp.upload.pay.list", true);
    }


    public final void initAppData() {
        // Clears the start-up subscription info and read-banner ad id first so values from an
        // earlier launch do not survive when this response lacks them.
        AppPreferences.initWithContext(AppGlobals.getAppContext()).setStartUpSubInfo("");
        AppPreferences.getInstance().setReadBannerAdId("");
        try {
            AppPreferences appPreferences = AppPreferences.initWithContext(AppGlobals.getAppContext());
            boolean buildInBooksLoaded = false;
            // The built-in books count as done only when the shelf-book string is "1" and
            // is.book.init is true.
            boolean isInitialized = TextUtils.equals(appPreferences.getShelfBookJson(), "1") && appPreferences.getBooleanDefaultFalse("is.book.init");
            // Build info is requested only for an install that is neither done with built-in books
            // nor marked isAppInitialized; book info is requested only while no user id is stored.
            boolean useBuildInfo = !isInitialized && !AppPreferences.initWithContext(AppGlobals.getAppContext()).getBooleanDefaultFalse("isAppInitialized");
            boolean needBookInfo = TextUtils.isEmpty(appPreferences.getUserId());
            MakeUp230BeanInfo makeUpBookList = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchMakeUpByFlags(useBuildInfo, needBookInfo);
            hasLocalScreen = false;
            // A failed or unsuccessful response skips all storing but still reaches the shelf-book
            // check below.
            if (makeUpBookList != null && makeUpBookList.isSuccess()) {
                // 数据处理出错只记录日志，之后仍检查内置书状态
                try {
                    if (null != makeUpBookList.registerBean) {
                        // Stores the user id first, so the setChannelTag call at the end of this
                        // block can read it.
                        saveRegisterInfo(DzIntentService.this, makeUpBookList.registerBean);
                    }

                    // Built-in book JSON from the main response is taken only while the shelf-book
                    // string is "0"; buildInBooksLoaded then blocks the OCPC fallback and the "-1"
                    // marker.
                    if ("0".equals(AppPreferences.initWithContext(AppGlobals.getAppContext()).getShelfBookJson())) {
                        if (null != makeUpBookList.buildInfoBeanInfo && makeUpBookList.buildInfoBeanInfo.isDefaultJsonNoNull()) {
                            ALog.logInfo("loading页面设置内置书籍数据");
                            AppPreferences.initWithContext(AppGlobals.getAppContext()).setShelfBookJson(makeUpBookList.buildInfoBeanInfo.buildJson);
                            buildInBooksLoaded = true;
                        }
                    }

                    if (makeUpBookList.mOCPCBookBean != null && makeUpBookList.mOCPCBookBean.isSuccess()) {
                        handleOcpcBook(makeUpBookList.mOCPCBookBean);
                        // The OCPC build JSON is a fallback used only when the main response gave
                        // none; unlike the main path, it starts a PullBookTask at once.
                        if (!buildInBooksLoaded && makeUpBookList.mOCPCBookBean.buildInfoBeanInfo != null
                                && makeUpBookList.mOCPCBookBean.buildInfoBeanInfo.isDefaultJsonNoNull()) {
                            AppPreferences.initWithContext(AppGlobals.getAppContext())
                                    .setShelfBookJson(makeUpBookList.mOCPCBookBean.buildInfoBeanInfo.buildJson);
                            new PullBookTask(this, AppPreferences.initWithContext(DzIntentService.this).getKeyPersonRead(),
                                    10 * 1000L, false).run();
                            buildInBooksLoaded = true;
                        }
                    }

                    if (null != makeUpBookList.updateAppBean) {
                        // The update data goes out as a sticky event, so a subscriber that
                        // registers later still receives it.
                        postUpdateApp(makeUpBookList.updateAppBean);
                    }

                    if (null != makeUpBookList.logoPictureBean) {
                        // Must run before the ad loop because it sets hasLocalScreen, which goes
                        // into the opening-ad bundle.
                        saveLogoPicture(this, makeUpBookList.logoPictureBean);
                    }

                    if (makeUpBookList.awardAcountBeanInfo != null) {
                        saveAwardAccount(this, makeUpBookList.awardAcountBeanInfo);
                    }
                    if (makeUpBookList.payDexBeanInfo != null) {
                        savePayDex(this, makeUpBookList.payDexBeanInfo);
                    }

                    if (makeUpBookList.mainTabBeanInfo != null && !TextUtils.isEmpty(makeUpBookList.mainTabBeanInfo.tabJson)) {
                        AppPreferences.initWithContext(AppGlobals.getAppContext()).putStringValue("dz.key_main_tab_json", makeUpBookList.mainTabBeanInfo.tabJson);
                    }
                    if (makeUpBookList.readLabelBeanInfo != null && !TextUtils.isEmpty(makeUpBookList.readLabelBeanInfo.readLabeJson)) {
                        AppPreferences.initWithContext(AppGlobals.getAppContext()).putStringValue("dz.key.guide.read.labe", makeUpBookList.readLabelBeanInfo.readLabeJson);
                    }
                    // Both ad ids are cleared before the loop; the loop may set the short-play id
                    // again, but nothing here sets the interstitial id.
                    AppPreferences.getInstance().setPlayletAdId("");
                    AppPreferences.getInstance().setInterstitialAdId("");

                    if (makeUpBookList.pushCountVo != null && makeUpBookList.pushCountVo.newUserCount > 0) {
                        AppPreferences.getInstance().setNewUserNotifyCount(makeUpBookList.pushCountVo.newUserCount);
                    }

                    // The list is walked only when the adInfo string is non-empty; positions other
                    // than 6, 8 and 9 are ignored.
                    if (!TextUtils.isEmpty(makeUpBookList.adInfo)) {
                        for (RewardAdInfo adBean : makeUpBookList.rewardAdInfoList) {
                            if (adBean.position == 6) {
                                ALog.logTag("AppOpenAdManager", "接收开屏广告");
                                Bundle bundle = new Bundle();
                                bundle.putString("adid", adBean.advertisingUnitId);
                                bundle.putBoolean("isHasLocalScreen", hasLocalScreen);
                                // Position 6 is the opening ad, sent as event 10021 with the unit
                                // id and whether a local display task was found.
                                EventBusUtils.sendMessage(10021, "AppOpenAdManager", bundle);
                            } else if (adBean.position == 8) {
                                AppPreferences.getInstance().setPlayletAdId(adBean.advertisingUnitId);
                            } else if (adBean.position == 9) {
                                AppPreferences.getInstance().setReadBannerAdId(adBean.advertisingUnitId);
                            }
                        }
                        AppPreferences.initWithContext(AppGlobals.getAppContext()).setAdmobInfo(makeUpBookList.adInfo);
                    }

                    if (!TextUtils.isEmpty(makeUpBookList.subscribeInfo)) {
                        AppPreferences.initWithContext(AppGlobals.getAppContext()).setStartUpSubInfo(makeUpBookList.subscribeInfo);
                    }

                    String userId = appPreferences.getUserId();
                    setChannelTag(userId);
                } catch (Exception e) {
                    ALog.logException(e);
                }
            }

            // With no built-in books loaded this run and the string not "1", it is set to "-1",
            // which lets initBuiltInBooks retry on a later launch. An exception before this point
            // skips the marker.
            if (!buildInBooksLoaded && !TextUtils.equals(AppPreferences.initWithContext(AppGlobals.getAppContext()).getShelfBookJson(), "1")) {
                AppPreferences.initWithContext(AppGlobals.getAppContext()).setShelfBookJson("-1");
                ALog.logDebug("内置书：启动接口，置为-1");
            }
        } catch (HttpRequestException e) {
            // A transport failure saves an alternative IP through ReaderLauncher and tells the
            // logo screen, with type 1, that the request failed.
            ReaderLauncher.saveAvailableIp(this);
            ALog.logException(e);
            sendLogoImageMessage(1, "接口230失败");
        } catch (JSONException e) {
            ALog.logException(e);
        } catch (Exception e) {
            ALog.logException(e);
        }
    }

    public final void initBuiltInBooks() {
        try {
            ALog.logDebug("内置书：尝试");
            AppPreferences appPreferences = AppPreferences.initWithContext(AppGlobals.getAppContext());
            // The retry runs only on a launch that is not the first install, has not retried
            // before, and found the "-1" marker left by initAppData.
            boolean shouldRetry = !appPreferences.isInstallFirst()
                    && !appPreferences.getBooleanDefaultFalse("is.book.init")
                    && TextUtils.equals(appPreferences.getShelfBookJson(), "-1");
            if (!shouldRetry) {
                ALog.logDebug("内置书：返回");
                return;
            }
            ALog.logDebug("内置书：二次启动重试");
            // The flag is set before the request, so the retry happens at most once even if the
            // request fails or returns nothing.
            appPreferences.putBooleanValue("is.book.init", true);

            MakeUp230BeanInfo beanInfo = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchMakeUpDefault();
            if (beanInfo == null) {
                return;
            }
            if (!beanInfo.isSuccess()) {
                return;
            }

            // Without usable build JSON the marker stays "-1", but is.book.init now blocks further
            // retries.
            if (beanInfo.buildInfoBeanInfo != null && beanInfo.buildInfoBeanInfo.isDefaultJsonNoNull()) {
                appPreferences.setShelfBookJson(beanInfo.buildInfoBeanInfo.buildJson);
                new PullBookTask(this, AppPreferences.initWithContext(DzIntentService.this).getKeyPersonRead(),
                        10 * 1000L, false).run();
            }
        } catch (HttpRequestException e) {
            ReaderLauncher.saveAvailableIp(this);
            ALog.logException(e);
            sendLogoImageMessage(1, "接口230失败");
        } catch (JSONException e) {
            ALog.logException(e);
        } catch (Exception e) {
            ALog.logException(e);
        }
    }

    public final boolean waitForGuideMarketing() {
        boolean success = false;
        // The first 50 ms give the guide request a chance to start or finish before its state is
        // read.
        sleepQuietly(50);
        if (GuideMarketingBooksHelper.getInstance().isError()) {
            return false;
        } else if (GuideMarketingBooksHelper.getInstance().isStart()) {
            // Polls up to 70 times at 10 ms, so the worst case is 50 + 70 × 10 = 750 ms of
            // sleeping; an error at any poll ends the wait with false.
            for (int i = 0; i < 70; i++) {
                if (GuideMarketingBooksHelper.getInstance().isSuccess()) {
                    success = true;
                    break;
                } else if (GuideMarketingBooksHelper.getInstance().isError()) {
                    return false;
                } else {
                    sleepQuietly(10);
                }
            }
            if (!success) {
                // On timeout the pending request is broken off so it cannot finish later and
                // compete with the pull started by the caller.
                GuideMarketingBooksHelper.getInstance().breakRequest();
            }
        } else if (GuideMarketingBooksHelper.getInstance().isSuccess()) {
            success = true;
        }
        return success;
    }

    public final void registerFcmToken() {
        // Without an executor the completion listener runs on the main thread, which is why
        // uploadClientId moves the upload to a background thread.
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = (String) task.getResult();
                        ALog.logDebug("FCM token::: " + token);
                        // The token goes to Adjust before the empty check, so Adjust also receives
                        // an empty token.
                        Adjust.setPushToken(token, AppGlobals.getAppContext());

                        if (TextUtils.isEmpty(token)) {
                            return;
                        }
                        // The token is saved only when it differs from the stored one, but
                        // uploadClientId runs in both cases, so every completed request uploads
                        // again.
                        if (!TextUtils.equals(token, AppPreferences.getInstance().getStringNoDefault("gexin.client.id"))) {
                            AppPreferences.getInstance().putStringValue("gexin.client.id", token);
                        } else {
                            ALog.logDebug(" FCM token hasSaved!");
                        }
                        uploadClientId();
                    }
                });
    }

    public final void sleepQuietly(long millis) {
        try {
            // An interrupt ends the sleep early and is only printed, so the polling loop in
            // waitForGuideMarketing continues.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void sendLogoImageMessage(int type, String msg) {
        // VIP users get no logo-screen message. The type values used here are 0 for no display
        // task, 1 for a failed request or a cache hit, and 2 for a new download.
        boolean vip = AppPreferences.initWithContext(DzIntentService.this).isVip();
        if (!vip) {
            Bundle bundle = new Bundle();
            bundle.putInt("logo_image_data_type", type);
            bundle.putString("logo_image_des", msg);
            EventBusUtils.sendMessage(500003, "AppOpenAdManager", bundle);
        }
    }

    public final void postUpdateApp(UpdateAppBean updateAppBean) {
        Bundle bundle = new Bundle();
        // The bean is put into the bundle as a Serializable under updateData and delivered as
        // event 50001 to MainShelfFragment.
        bundle.putSerializable("updateData", updateAppBean);

        EventBus.getDefault().postSticky(new EventMessage(50001,
                "MainShelfFragment", bundle));
    }

    public final void saveAwardAccount(Context context, AwardAcountBeanInfo awardAcountBeanInfo) {
        if (awardAcountBeanInfo == null) {
            return;
        }
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        String appraisalAmount = awardAcountBeanInfo.appraisalAmount;
        String dzTicketAmount = awardAcountBeanInfo.dzTicketAmount;
        String ownAmount = awardAcountBeanInfo.ownAmount;
        String doTaskAmount = awardAcountBeanInfo.doTaskAmount;

        // The four amount strings are stored as received, null included, replacing earlier values.
        appPreferences.putStringValue("dz.show.appraisal.amount", appraisalAmount);
        appPreferences.putStringValue("dz.show.mobile.base.dzticket.amount", dzTicketAmount);
        appPreferences.putStringValue("dz.show.own.amount", ownAmount);
        appPreferences.putStringValue("dz.do.task.share.amount", doTaskAmount);

        // Each login award is stored only when it is zero or more, so a negative value keeps the
        // previous setting; for example -1 for one login type leaves its stored award unchanged.
        if (awardAcountBeanInfo.loginWxAward >= 0) {
            appPreferences.putIntValue("dz.login.wx.award", awardAcountBeanInfo.loginWxAward);
        }

        if (awardAcountBeanInfo.loginQQAward >= 0) {
            appPreferences.putIntValue("dz.login.qq.award", awardAcountBeanInfo.loginQQAward);
        }

        if (awardAcountBeanInfo.loginOppoAward >= 0) {
            appPreferences.putIntValue("dz.login.oppo.award", awardAcountBeanInfo.loginOppoAward);
        }

        if (awardAcountBeanInfo.loginSinaAward >= 0) {
            appPreferences.putIntValue("dz.login.sina.award", awardAcountBeanInfo.loginSinaAward);
        }

        if (awardAcountBeanInfo.loginPhoneAward >= 0) {
            appPreferences.putIntValue("dz.login.phone.award", awardAcountBeanInfo.loginPhoneAward);
        }

        if (awardAcountBeanInfo.loginCmccAward >= 0) {
            appPreferences.putIntValue("dz.login.cmcc.award", awardAcountBeanInfo.loginCmccAward);
        }

        if (awardAcountBeanInfo.loginGoogleAward >= 0) {
            appPreferences.putIntValue("dz.login.google.award", awardAcountBeanInfo.loginGoogleAward);
        }

        if (awardAcountBeanInfo.loginFacebookAward >= 0) {
            appPreferences.putIntValue("dz.login.fb.award", awardAcountBeanInfo.loginFacebookAward);
        }

        if (awardAcountBeanInfo.loginLineAward >= 0) {
            appPreferences.putIntValue("dz.login.line.award", awardAcountBeanInfo.loginLineAward);
        }
    }

    public final void savePayDex(Context context, PayDexBeanInfo payDexBeanInfo) {
    }

    public final void loadTempletsInfo() {
        // With no network the cached template info in AppContext is left as it is.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        try {
            int subMode = AppPreferences.initWithContext(this).getKeyPersonRead();
            TempletsInfo info = BookApiClient.getInstance(this).fetchTempletsCached(this, "", subMode, "");
            // The result replaces AppContext's templates only when it succeeded and contains
            // channel data.
            if (info != null && info.isSuccess() && info.isContainChannel()) {
                AppContext.setTempletsInfo(info);
            }
        } catch (Exception e) {
            ALog.logException(e);
        }
    }

    public final void setChannelTag(String userId) {
        // The same user id goes to Crashlytics and Analytics so crash reports and analytics events
        // share one id; the app channel is attached as a custom key.
        FirebaseCrashlytics.getInstance().setUserId(userId);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppGlobals.getAppContext());
        firebaseAnalytics.setUserId(userId);

        String dzChannel = DeviceInfoUtil.getAppChannel(AppGlobals.getAppContext());
        FirebaseCrashlytics.getInstance().setCustomKey("Channel", dzChannel);
    }

    public final void saveLogoPicture(Context context, LogoPictureBean bean) {
        if (bean == null) {
            return;
        }
        // debugMode is set to true when the bean reports either of these two flags and false
        // otherwise, on every call.
        AppGlobals.debugMode = bean.hasWdMsg() || bean.hasCoupon();

        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        appPreferences.setAdFreeUser(bean.adFreeUser);
        appPreferences.setAdFreeCause(bean.cause);
        appPreferences.setAdIntervalTime(bean.interval);
        if (!TextUtils.isEmpty(bean.loginWayListStr)) {
            appPreferences.putStringValue("sp.login.ways.json.array", bean.loginWayListStr);
        }

        String severIp = bean.severIp;
        // Only null is skipped, so an empty IP string is still stored and passed to ApiHostConfig.
        if (severIp != null) {
            appPreferences.putStringValue("available_ip_v1", severIp);
            ApiHostConfig.setAvailableIp(context, severIp);
        }

        if (!TextUtils.isEmpty(bean.rechargetip)) {
            appPreferences.putStringValue("sp.dz.recharge.tip.info", bean.rechargetip);
        }
        if (!TextUtils.isEmpty(bean.levelNo)) {
            appPreferences.setLevelNoForUser(bean.levelNo);
        }
        if (!TextUtils.isEmpty(bean.vipChannelId)) {
            appPreferences.setVipChannelId(bean.vipChannelId);
        }
        if (!TextUtils.isEmpty(bean.levelName)) {
            appPreferences.setLevelNameForUser(bean.levelName);
        }
        if (!TextUtils.isEmpty(bean.user_avater)) {
            appPreferences.setLoginPictureForUser(bean.user_avater);
        }

        String activityLastModify = bean.activityLastModify;
        // The last-modify value is written only when it is non-empty and differs from the stored
        // one.
        if (!TextUtils.isEmpty(activityLastModify) && !activityLastModify.equals(AppPreferences.initWithContext(AppGlobals.getAppContext()).getActivityLastModify())) {
            AppPreferences.initWithContext(AppGlobals.getAppContext()).setLastModify(activityLastModify);
        }

        if (!TextUtils.isEmpty(bean.awardStatus)) {
            AppPreferences.initWithContext(AppGlobals.getAppContext()).putStringValue("user.award.status", bean.awardStatus);
        }
        // A display task needs all three of begin time, end time and URL; the times are parsed as
        // long values and hasLocalScreen becomes true before the download is attempted.
        if (!TextUtils.isEmpty(bean.beginTime) && !TextUtils.isEmpty(bean.endTime) && !TextUtils.isEmpty(bean.url)) {
            hasLocalScreen = true;
            long startTime = Long.parseLong(bean.beginTime);
            long endTime = Long.parseLong(bean.endTime);

            ALog.logInfo("setLoadingPictureData 有展示任务，去下载icon");
            downloadCoverImage(startTime, endTime, bean.url, bean.action, bean.immersiveStatus);
        } else {
            ALog.logInfo("setLoadingPictureData 没有展示任务，直接展示logo页面");
            // Without a task the logo screen is told at once, with type 0, that there is nothing
            // to show.
            sendLogoImageMessage(0, "任务空");
        }

        if (!TextUtils.isEmpty(bean.isOpenSign)) {
            appPreferences.setSignOpen(bean.isOpenSign);
        }
        if (bean.isTodaySign()) {
            DeviceInfoUtil.setMemberStatus(true);
        }

        if (!TextUtils.isEmpty(bean.freeUrl)) {
            UtilDalreren.getDefault().setPrefString(context, "url_free_url", bean.freeUrl);
        }


        ALog.logVerbose("接口响应的分类Url："
                + bean.secretUrl
                + "精选url："
                + bean.agreementUrl
                + " 阅读偏好urls："
                + bean.urls
                + " 信息流url："
                + bean.infoFlowUrl
        );

        if (!TextUtils.isEmpty(bean.secretUrl)) {
            appPreferences.putStringValue("dz.own.secret.url", bean.secretUrl);
        }
        if (!TextUtils.isEmpty(bean.agreementUrl)) {
            appPreferences.putStringValue("dz.own.agreement.url", bean.agreementUrl);
        }

        if (!TextUtils.isEmpty(bean.isRechargeSucLogin)) {
            appPreferences.putStringValue("dz.own.is.recharge.success.login", bean.isRechargeSucLogin);
        }
        if (!TextUtils.isEmpty(bean.comment_login)) {
            appPreferences.putStringValue("dz.comment.need.login", bean.comment_login);
        }
        if (!TextUtils.isEmpty(bean.awardCenterUrl)) {
            appPreferences.putStringValue("dz.award.url", bean.awardCenterUrl);
        }
        // Unlike the string fields above, the VIP flags are stored on every call, and an empty
        // comment count is stored as "0".
        appPreferences.putIntValue("dz.sp.is.vip", bean.isVip);
        appPreferences.putIntValue("dz.is.super.vip", bean.isSuperVip);
        appPreferences.putStringValue("dz.sp.book.comment.sum", (TextUtils.isEmpty(bean.commentSum) ? "0" : bean.commentSum));
        if (!TextUtils.isEmpty(bean.myVipUrl)) {
            appPreferences.putStringValue("dz.sp.my.vip.url", bean.myVipUrl);
        }
        if (!TextUtils.isEmpty(bean.vipExpiredTime)) {
            appPreferences.putStringValue("dz.sp.vip.expired.time", bean.vipExpiredTime);
        }
        if (!TextUtils.isEmpty(bean.superVipExpiredTime)) {
            appPreferences.putStringValue("dz.sp.super_vip.expired.time", bean.superVipExpiredTime);
        }

        // A bound-account user with a server read count uses that count; otherwise the local book
        // table is counted and capped for display, for example 5 books gives "5", 120 gives "99+",
        // and none or a null list gives "0".
        if (appPreferences.isBindAccountLogin() && !TextUtils.isEmpty(bean.readNum)) {
            appPreferences.putStringValue("dz.sp.book.read.sum", bean.readNum);
        } else {
            String numberStr = "0";
            ArrayList list = BookDbHelper.queryAllBooks(this);
            if (list != null && list.size() > 0) {
                if (list.size() > 99) {
                    numberStr = "99+";
                } else {
                    numberStr = "" + list.size();
                }
            }
            appPreferences.putStringValue("dz.sp.book.read.sum", numberStr);
        }

        appPreferences.setRecomNum(bean.readingRecomNum);

        if (bean.isNewUser()) {
            FreeAdManager.getInstance().setNewUser();
        }
        if (bean.rule != null) {
            FreeAdManager.getInstance().setRules(bean.rule);
        }
    }


    public final void saveRegisterInfo(Context context, RegisterBean registerBean) {
        if (registerBean == null) {
            return;
        }
        // An empty base URL in the bean is replaced with the default from ApiHostConfig; this
        // changes the passed bean.
        if (TextUtils.isEmpty(registerBean.basicUrl)) {
            registerBean.basicUrl = ApiHostConfig.getDefaultBaseUrl();
        }
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        if (!TextUtils.isEmpty(registerBean.userId)) {
            String userId = registerBean.userId;
            // A non-empty user id is stored and EventReporter.onPageStart runs right after it with
            // the same context.
            AppPreferences.initWithContext(context).setUserId(userId);
            EventReporter.onPageStart(context);
        }
        if (!TextUtils.isEmpty(registerBean.user_avater)) {
            AppPreferences.initWithContext(context).setLoginPictureForUser(registerBean.user_avater);
        }
        if (!TextUtils.isEmpty(registerBean.channelFee)) {
            AppPreferences.initWithContext(context).setChannelFee(registerBean.channelFee);
        }

        if (!TextUtils.isEmpty(registerBean.phoneNum)) {
            AppPreferences.initWithContext(context).putStringValue("user.bind.phone.num", registerBean.phoneNum);
        }
    }

    public void reportData(BookRecord bookRecord) {
        // Nothing is submitted until a user id exists, so a record handled before registration is
        // not sent by this method.
        if (TextUtils.isEmpty(AppPreferences.initWithContext(DzIntentService.this).getUserId())) {
            return;
        }
        try {
            // The record fields are sent in this order: fbc, fbp, the original URL, campaign id,
            // user agent, enter script and the full JSON.
            BookApiClient.getInstanceForApp().submitData(bookRecord.bookCategory, bookRecord.downloadUrl,
                    bookRecord.bookUrl, bookRecord.bookSource,
                    bookRecord.chapterTitle, bookRecord.bookDesc, bookRecord.bookPath);
        } catch (Exception e) {
            ALog.logThrowable(e);
        }
    }

    public final void setHwbData(String bookid, String chapterId, String channelCode,
                                 String token, String paramType, String campaignid, String originLink, BookRecord bookRecord) {
        // A record without a book id is reported as a failure with the reason "bid empty" and goes
        // no further.
        if (TextUtils.isEmpty(bookid)) {
            reportFailure(bookRecord, "bid empty");
            return;
        }

        Context context = AppGlobals.getAppContext();
        AppPreferences appPreferences = AppPreferences.initWithContext(context);
        // The source is set before the first-launch guard, so a later record that is dropped here
        // still carries it.
        bookRecord.pullSource = mapParamTypeToChannel(paramType);
        // A google_refer source with an ad type gets it as a suffix, for example ad type x gives
        // "google_refer_x".
        if (!TextUtils.isEmpty(bookRecord.bookFormat) && "google_refer".equals(bookRecord.pullSource)) {
            bookRecord.pullSource = bookRecord.pullSource + "_" + bookRecord.bookFormat;
        }

        // Only the first record in the process passes; AppGlobals.firstLaunch is set right after
        // the check, so later calls from IPUA, the clipboard or intents return here.
        if (AppGlobals.firstLaunch) {
            return;
        }
        AppGlobals.firstLaunch = true;

        ALog.logTag("setHWBData", "bookId=" + bookid);
        appPreferences.setVariableChannelCode(channelCode);
        appPreferences.putStringValue("dz.sp.clip.bookid", bookid);
        appPreferences.putStringValue("dz.sp.clip.chapterId", chapterId);
        // The pull time is stored in seconds, for example 1,700,000,000,123 ms becomes
        // 1,700,000,000.
        appPreferences.setPullTime((System.currentTimeMillis() / 1000));
        appPreferences.setClipCampId(bookRecord.bookSource);
        appPreferences.setClipCampName(bookRecord.bookName);
        appPreferences.setClipLogId(bookRecord.shelfGroup);
        appPreferences.setDzPullType(bookRecord.pullSource);
        appPreferences.setPullH5Uid(bookRecord.bookCover);
        appPreferences.setPullGroupId(bookRecord.bookVersion);
        appPreferences.setPullGroupName(bookRecord.bookSeriesName);
        appPreferences.setPullAdid(bookRecord.bookPublisher);
        appPreferences.setPullAdName(bookRecord.bookLanguage);
        appPreferences.setTfBid(bookid);

        new PullBookTask(getApplicationContext(), appPreferences.getKeyPersonRead(), bookRecord).run();
        // Sources "1", "2" and "3" always update the channel and event token; any other source
        // does so only within 24 hours of install and only once, through markChannelUpdated.
        if ("1".equals(paramType)
                || "3".equals(paramType)
                || "2".equals(paramType)
        ) {
            if (!TextUtils.isEmpty(channelCode)) {
                DeviceInfoUtil.setAppChannel(AppGlobals.getAppContext(), channelCode);
            }
            // The token must be stored before reportDeeplinkEvent, which reads it back from
            // preferences and sends nothing when it is empty.
            appPreferences.putStringValue("dz.sp.event.token", token);
            reportDeeplinkEvent(bookRecord);
        } else {
            if (appPreferences.getInstallHourDiff() <= 24 && !appPreferences.isChannelUpdated()) {
                if (!TextUtils.isEmpty(channelCode)) {
                    DeviceInfoUtil.setAppChannel(AppGlobals.getAppContext(), channelCode);
                }
                appPreferences.putStringValue("dz.sp.event.token", token);
                appPreferences.markChannelUpdated();
                reportDeeplinkEvent(bookRecord);
            }
        }
        reportData(bookRecord);
        BookApiClient.getInstanceForApp().syncInBackground();

        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("bid", bookid);
        properties.put("cid", chapterId);
        properties.put("type", "1");
        properties.put("paramType", paramType);
        // A null campaign id is sent as "" so the property map holds no null for it.
        properties.put("campaign_id", campaignid == null ? "" : campaignid);
        properties.put("originlink", originLink);
        properties.put("isPlayLet", bookRecord.isVip ? "1" : "0");

        StatisticsManager.getInstance().reportEvent("hwdbs", properties, "");
        SensorsEventTracker.getInstance().registerPullProperties();
    }

    public final void reportFailure(BookRecord bookRecord, String reason) {
        // The value 2 is the same failure code used by the trackPullBook calls in this class;
        // bookStatus carries the raw link or JSON.
        SensorsEventTracker.getInstance().trackPullResult(bookRecord.bookStatus, 2,
                bookRecord.pullSource, reason,
                bookRecord.bookKey, bookRecord.fileSize,
                bookRecord.bookType, bookRecord.isVip);
    }

    /**
     * 将拉起链接的 paramType 参数映射到内部渠道来源
     *
     * @param paramType 拉起参数类型
     * @return 内部渠道来源，未知类型返回空串
     */
    public final String mapParamTypeToChannel(String paramType) {
        // paramType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (paramType) {
            case "2":
                return "deeplink";
            case "3":
                return "campaign";
            case "1":
                return "delayed_deeplink";
            case "4":
                return "firebase";
            case "5":
                return "clipboard";
            case "9":
                return "google_refer";
            case "10":
                return "ipua";
            default:
                return "";
        }
    }

    /**
     * 读剪切板数据，有书籍 id 时按剪切板来源处理拉起。
     */
    public final void readClipboardData() {
        AppPreferences appPreferences = AppPreferences.initWithContext(AppGlobals.getAppContext());

        // Only non-empty text is parsed; text that is not JSON throws JSONException, which is
        // printed, and the clipboard preferences stay unchanged in that case.
        String clipboardText = ClipboardUtils.getClipboardText(AppGlobals.getAppContext());
        if (!TextUtils.isEmpty(clipboardText)) {
            try {
                JSONObject json = new JSONObject(clipboardText);
                String bookId = json.optString("bid");
                String chapterId = json.optString("cid");
                String channelCode = json.optString("channelCode");
                String token = json.optString("token");
                // Without a book id the method returns before clipboardHandled is set, so an IPUA
                // match can still start the pull.
                if (TextUtils.isEmpty(bookId)) {
                    SensorsEventTracker.getInstance().trackPullBook(json.toString(), 2, "clipboard", "bid empty");
                    return;
                }
                // Set before setHwbData so the later IPUA handling in requestIpua skips its own
                // pull.
                clipboardHandled = true;

                String campaign_id = json.optString("campaign_id");
                String campaign_name = json.optString("campaign_name");
                String chapterIdStr = json.optString("cid");
                String fbc = json.optString("fbc");
                String fbp = json.optString("fbp");
                String ua = json.optString("ua");
                String urlOrigin = json.optString("url");
                String log_id = json.optString("log_id");
                String enter = json.optString("enter_script");
                String h5uid = json.optString("h5uid");
                String tf_group_name = json.optString("tf_group_name");
                String tf_group_id = json.optString("tf_group_id");
                String tf_ad_id = json.optString("tf_ad_id");
                String tf_ad_name = json.optString("tf_ad_name");

                long chapterKey = 0;
                BookRecord bookRecord = new BookRecord();
                bookRecord.bookKey = bookId;
                bookRecord.readingProgress = token;
                bookRecord.bookSource = campaign_id;
                bookRecord.bookName = campaign_name;
                bookRecord.bookCategory = fbc;
                bookRecord.downloadUrl = fbp;
                try {
                    chapterKey = Long.parseLong(chapterIdStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bookRecord.fileSize = chapterKey;
                bookRecord.lastReadPos = chapterKey;
                bookRecord.chapterTitle = ua;
                bookRecord.bookUrl = urlOrigin;
                bookRecord.shelfGroup = log_id;
                bookRecord.bookDesc = enter;
                bookRecord.bookPath = json.toString();
                bookRecord.bookCover = h5uid;
                // paramType "5" maps to the source "clipboard".
                bookRecord.paramType = "5";
                bookRecord.bookType = channelCode;
                bookRecord.bookVersion = tf_group_id;
                bookRecord.bookSeriesName = tf_group_name;
                bookRecord.bookPublisher = tf_ad_id;
                bookRecord.bookLanguage = tf_ad_name;
                bookRecord.bookStatus = json.toString();

                // The raw clipboard text is passed as the original link, and the hwbclip event is
                // sent after setHwbData, even when setHwbData returns early at the first-launch
                // guard.
                setHwbData(bookId, chapterId, channelCode, token, bookRecord.paramType, campaign_id, clipboardText, bookRecord);

                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("bid", bookId);
                properties.put("cid", chapterId);
                properties.put("channelCode", channelCode);

                StatisticsManager.getInstance().reportEvent("hwbclip", properties, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An empty clipboard clears the stored search key and hero values.
            appPreferences.putStringValue("dz.sp.clip.searchKey", "");
            appPreferences.putStringValue("dz.sp.clip.bookHero", "");
        }
    }

    public final void downloadCoverImage(long startTime, long endTime, String coverIcon, String action, int immersiveStatus) {
        // 接口时间和本地缓存时间相同且文件已存在时，不再下载
        // 当前时间在开始和结束之间才下载

        long beginTime = AppPreferences.initWithContext(AppGlobals.getAppContext()).getLong("sp.logo.time.start", -1L);
        long endLocalTime = AppPreferences.initWithContext(AppGlobals.getAppContext()).getLong("sp.logo.time.end", -1L);
        // The path depends on the app channel through getCoverFileName, so a channel change points
        // at a different file and misses the cache.
        String coverPath = getCoverDir() + getCoverFileName();
        File coverFile = new File(coverPath);

        // A cache hit needs both times to equal the stored ones, which default to -1, and the file
        // to exist; the logo screen is then told with type 1.
        if ((startTime == beginTime && endTime == endLocalTime) && coverFile.exists()) {
            ALog.logInfo("getLogoImage 有等时间缓存，跳过");
            sendLogoImageMessage(1, "缓存同接口数据相同，不再重复下载");
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The window is exclusive at both ends: with start 1000 and end 2000, a current time of
        // 1500 downloads, while 1000 or 2000 skips the download and sends no message.
        if (currentTime > startTime && currentTime < endTime) {
            // The old cover is deleted before the new download, so a failed download leaves no
            // cover file.
            if (FileUtils2.isRegularFile(coverPath)) {
                FileUtils2.deletePath(coverPath);
            }

            SingleSource<File> iconOnSubscribe = SingleSource.create(new SingleOnSubscribe<File>() {
                @Override
                public void subscribe(ResultEmitter<File> emitter) {
                    // A null file is turned into an error, which onError only prints, so the logo
                    // screen gets no message in that case.
                    File iconFile = GlideImageLoader.getInstance().downloadFile(coverIcon);
                    if (iconFile == null) {
                        emitter.onError(new Exception());
                    } else {
                        emitter.onSuccess(iconFile);
                    }
                }
            });


            // The download runs on the IO scheduler, and the result, including the file copy, is
            // handled on the main scheduler.
            iconOnSubscribe.observeOn(MainScheduler.get())
                    .subscribeOn(IoScheduler.get())
                    .subscribe(new ResultObserver<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(File file) {
                            saveLogoFile(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        void saveLogoFile(File file) {
                            File dirFile = new File(getCoverDir());
                            // The cover directory is created on demand before the copy.
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                            File fileLocal = new File(coverPath);
                            try {
                                FileUtils2.copyFile(file, fileLocal);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            AppPreferences appPreferences = AppPreferences.initWithContext(DzIntentService.this);
                            // The times are stored after the copy so the next call's cache check
                            // compares against this download.
                            appPreferences.putLongValue("sp.logo.time.start", startTime);
                            appPreferences.putLongValue("sp.logo.time.end", endTime);
                            appPreferences.setLogoImmersive(immersiveStatus);

                            if (!TextUtils.isEmpty(action)) {
                                appPreferences.putStringValue("actionString", action);
                            }
                            // Type 2 tells the logo screen that a new cover was downloaded.
                            sendLogoImageMessage(2, "新下载");
                        }
                    });
        }
    }

    public final String getCoverFileName() {
        // The name is the channel plus ".cover", for example channel abc gives "abc.cover".
        return DeviceInfoUtil.getAppChannel(AppGlobals.getAppContext()) + ".cover";
    }

    public final String getCoverDir() {
        // Covers live in a fixed subdirectory of the storage root from StorageUtils.
        return StorageUtils.getStorageDir() + "/melroro/cover/";
    }

    public String removeWhitespace(String text) {
        // Null and empty input both return "".
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            String str = "";
            if (text != null) {
                // The pattern removes all whitespace, interior included, so " 12 34\n" becomes
                // "1234"; if this fails, the error is logged and the original text is returned.
                Pattern p = Pattern.compile("\t|\r|\n|\\s*");
                Matcher m = p.matcher(text);
                str = m.replaceAll("");
            }
            return str.trim();
        } catch (Exception e) {
            ALog.logException(e);
        }
        return text;
    }

    /**
     * 上报deeplink事件，token 或用户 id 为空时不上报；deeplink 来源时附带原始链接
     *
     * @param bookRecord 拉起数据
     */
    public void reportDeeplinkEvent(BookRecord bookRecord) {
        AppPreferences appPreferences = AppPreferences.initWithContext(this);
        String token = appPreferences.getString("dz.sp.event.token", "");
        // The channel is read from the dz.app.channel preference, not from the record.
        String channelCode = appPreferences.getString("dz.app.channel", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (TextUtils.isEmpty(appPreferences.getUserId())) {
            return;
        }
        String link = "";
        // Only deeplink and delayed_deeplink sources send the original link, kept in bookStatus;
        // other sources send "".
        if (TextUtils.equals("deeplink", bookRecord.pullSource) || TextUtils.equals("delayed_deeplink", bookRecord.pullSource)) {
            link = bookRecord.bookStatus;
        }
        try {
            // bookAuthor carries the campaign value set by the caller; failures are logged without
            // detail.
            BookApiClient.getInstanceForApp().submitEvent(AppGlobals.deviceId, token, channelCode, bookRecord.bookAuthor, link);
        } catch (Exception e) {
            ALog.logDebug("Exception");
        }
    }

    public final void handleOcpcBook(OCPCBookBean ocpcBook) {
        if (ocpcBook != null) {
            if (!TextUtils.isEmpty(ocpcBook.channel_id)) {
                // Applied first; on a first install a non-empty channel_code_ocpc below replaces
                // this channel.
                DeviceInfoUtil.setAppChannel(AppGlobals.getAppContext(), ocpcBook.channel_id);
            }
            if (!TextUtils.isEmpty(ocpcBook.bookId)) {
                // Filling deviceToken makes a later service_type 2 intent skip the wait for the
                // guide marketing request.
                AppGlobals.deviceToken = ocpcBook.bookId;
            }
            if (!TextUtils.isEmpty(ocpcBook.chapterId)) {
                AppGlobals.channelName = ocpcBook.chapterId;
            }

            AppPreferences appPreferences = AppPreferences.initWithContext(AppGlobals.getAppContext());
            // On a first install with a different non-empty server user id, the id is sent as
            // event 410013 under clipUid; this method does not store it.
            if (appPreferences.isInstallFirst() && !TextUtils.isEmpty(ocpcBook.user_id)
                    && !TextUtils.equals(ocpcBook.user_id, appPreferences.getUserId())) {
                ALog.logDebug("剪切板匹配UID：：" + ocpcBook.user_id + "原始ID：："
                        + appPreferences.getUserId());

                EventReporter.onPageStart(AppGlobals.getAppContext());
                Bundle bundle = new Bundle();
                bundle.putString("clipUid", ocpcBook.user_id);
                EventBusUtils.sendMessage(410013, "", bundle);
            }

            // Runs after the channel_id step, so on a first install this value is the one that
            // stays.
            if (appPreferences.isInstallFirst() && !TextUtils.isEmpty(ocpcBook.channel_code_ocpc)) {
                DeviceInfoUtil.setAppChannel(AppGlobals.getAppContext(), ocpcBook.channel_code_ocpc);
                ALog.logDebug("剪切板匹配渠道号：：" + ocpcBook.channel_code_ocpc);
            }
        }
    }
}
