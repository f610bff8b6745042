/*
 * Manages rewarded video, interstitial, banner and native feed ads through one shared instance
 * returned by getInstance. initAdMob starts the Pangle and Mobile Ads SDKs and then preloads a
 * rewarded ad into the static rewardAd, marking cacheReady. playRewardAd later either shows that
 * cached ad or loads one on demand behind a loading dialog. Interstitials are kept in a field and
 * another load is requested each time one is shown, and loadFeed keeps at most one native ad in
 * the static nativeAd. Load and show progress is reported to StatisticsManager and
 * SensorsEventTracker as step codes: 1 for start, 2 for success and 3 for failure.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tormedex.lib.utils.ALog;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.iss.app.IssActivity;

import app.image.AppGlobals;
import ad.dialog.AdDialogs;
import ads.rewarded.AdType;
import ads.rewarded.LoadCallback;
import ads.rewarded.RewardedAd;
import app.ads.interstitial.InterstitialAd;
import app.ads2.AdError;
import app.ads2.AdListener;
import app.ads2.AdRequest;
import app.ads2.AdSize;
import app.ads2.FullScreenContentCallback;
import app.ads2.LoadAdError;
import nativead.NativeAd;
import nativead.NativeAdOptions;
import listener.AdLoadListener;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.toast.ToastUtil;

import java.util.HashMap;

/**
 * AdMob 激励视频、插屏、横幅及信息流广告管理
 */
public class AdMobManager {
    private static final String TAG = "ad:admob";
    /**
     * Static slot for the one loaded rewarded ad. Either load callback sets it. It is cleared on a
     * failed background load, when the ad shows or fails to show, and by releaseAds.
     */
    public static RewardedAd rewardAd;
    /**
     * Holds the latest native ad from loadFeed. A newer ad destroys and replaces it, and
     * releaseAds destroys it.
     */
    public static NativeAd nativeAd;
    /**
     * Set true after a rewarded load succeeds and false after a failure. It is always checked
     * together with rewardAd != null, because showing an ad clears rewardAd but leaves this flag
     * true.
     */
    private boolean cacheReady;//是否有缓存
    /**
     * The loaded interstitial, or null after a load failure or once the ad has shown or failed to
     * show.
     */
    private InterstitialAd interstitialAd;

    /**
     * Last location given to playRewardAd. reportAdLoad adds it to every ad_load event, so
     * background loads carry the last played location, or null before any play.
     */
    private String playLocation;//播放位置
    /**
     * Ad unit id of the rewarded ad last loaded or about to play. reportVideoPlay reports it, and
     * showRewardAd loads it when nothing is cached.
     */
    public String pendingAdId;

    /**
     * Set only in the Mobile Ads completion callback, so initAdMob calls made before that callback
     * fires start both SDK initialisations again.
     */
    private boolean sdkInitialized;//GoogleSdk 是否初始化

    /**
     * Counts consecutive background rewarded load failures. It resets to 0 only on success and
     * caps the automatic retries in loadCache.
     */
    private int loadFailCount = 0;

    /**
     * Mediation adapter class name from the last rewarded load response that carried response
     * info, whether the load succeeded or failed.
     */
    private String adapterName = "";//播放得adapterName

    /**
     * Returns the single instance, which the holder class creates on first access.
     */
    public static AdMobManager getInstance() {
        return AdMobManager.SingletonHolder.getInstance();
    }

    /**
     * Destroys the native ad and drops the rewarded reference. cacheReady is left as it was, but
     * every show path also checks rewardAd, so the next play falls back to loading.
     */
    public void releaseAds() {
        if (null != nativeAd) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if (rewardAd != null) {
            rewardAd = null;
        }
    }

    /**
     * Attaches one shared empty extras bundle for both the Facebook and Pangle mediation adapters.
     * Rewarded, banner and native loads use this request; interstitial loads build a plain request
     * instead.
     */
    private AdRequest buildAdRequest() {
        Bundle bundle = new Bundle();
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(FacebookAdapter.class, bundle);
        builder.addNetworkExtrasBundle(PangleMediationAdapter.class, bundle);
        return builder.build();
    }

    /**
     * 初始化广告
     */
    public void initAdMob(final Activity activity, final String adId) {
        // The Pangle init result is only logged. The first rewarded cache load waits on Mobile Ads
        // completion alone, and once that has happened later calls go straight to loadCache.
        ALog.debug(TAG, "initAdMobPlay:" + adId);
        if (sdkInitialized == false) {
            Log.e(TAG, "init TTAdSdk" + adId);
            TTAdSdk.init(activity, buildTtAdConfig(), new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    Log.e(TAG, "init TTAdSdk fail desc=" + msg + ";code=" + code);
                }

                @Override
                public void success() {
                    Log.e(TAG, "init TTAdSdk success=" + adId);
                }
            });
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // The flag is set before loading, so any later initAdMob call skips
                    // re-initialisation and only tops up the cache.
                    sdkInitialized = true;
                    loadCache(activity, adId);
                }
            });
        } else {
            loadCache(activity, adId);
        }
    }

    public String getAdapterName() {
        return adapterName;
    }

    /**
     * Setting this false makes the next loadCache fetch a fresh ad even while rewardAd is still
     * held.
     */
    public void setCacheReady(boolean cacheReady) {
        this.cacheReady = cacheReady;
    }

    /**
     * Preloads a rewarded ad into rewardAd. It does nothing when the id is empty, when the admob
     * switch preference is 0, or when a usable cached ad already exists.
     */
    private void loadCache(Context context, String adId) {
        if (TextUtils.isEmpty(adId) || AppPreferences.getInstance().getAdmobSwitch() == 0) {
            logMessage("loadAdCache adId空/缓存开关=关闭");
            return;
        }
        if (rewardAd != null && cacheReady) {
            logMessage("loadAdCache 有缓存可加载 不再缓存");
            return;
        }
        logMessage("loadAdCache 开始缓存视频");

        LoadCallback loadCallback = new LoadCallback() {

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                rewardAd = rewardedAd;
                loadFailCount = 0;
                cacheReady = true;
                pendingAdId = adId;
                logMessage("onAdLoaded 视频已缓存");
                reportRewardLoaded(rewardedAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Retries recursively while the failure count is at most 3. Counts 1, 2 and 3
                // retry and count 4 stops, giving one attempt plus three retries. With the count
                // not reset, a later call after four failures makes one attempt and no retries.
                loadFailCount++;
                cacheReady = false;
                rewardAd = null;
                logMessage("loadFailCount=" + loadFailCount);
                if (loadFailCount <= 3) {
                    loadCache(context, adId);
                }
                reportRewardFailed(adId, loadAdError);
            }
        };
        AdRequest adRequest = buildAdRequest();
        // Step 1 is reported before each request, so every retry also emits its own start event.
        reportLoadStart(adId);
        RewardedAd.load(context, adId, adRequest, loadCallback);
    }

    private void reportLoadStart(String adId) {
        reportAdLoad("1", adId, null, null);
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitial(Context context, final String adId) {
        // Step 1 is logged with the requested id, and step 2 with the unit id the loaded ad
        // reports. A failure only clears the field and does not retry.
        AdRequest adRequest = new AdRequest.Builder().build();
        logInterstitialLoad(1, adId, "");
        InterstitialAd.load(context, adId, adRequest, new InterstitialAd.InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                logMessage("InterstitialAd onAdLoaded");
                logInterstitialLoad(2, ad.getAdUnitId(), "");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                logInterstitialLoad(3, adId, loadAdError.getMessage());
                logMessage("InterstitialAd onAdFailedToLoad " + loadAdError.getMessage());
                interstitialAd = null;
            }
        });
    }


    /**
     * 播放插屏广告
     */
    public void showInterstitial(Activity activity, AdCallback callback) {
        // Does nothing when no interstitial is loaded or the activity is null or finishing. In
        // that case callback is never called.
        if (interstitialAd != null && (null != activity && !activity.isFinishing())) {
            // The content callback is attached before show so that the show and failure events
            // reach the caller.
            setInterstitialCallback(callback);
            interstitialAd.show(activity);
            //加载下一次的广告缓存
            loadInterstitial(activity, AppPreferences.getInstance().getInterstitialAdId());
        }
    }

    /**
     * Reads the ad id into a local first, because onAdShowedFullScreenContent sets interstitialAd
     * to null while later click events still need that id.
     */
    private void setInterstitialCallback(AdCallback callback) {
        //广告播放数据打点
        String adId = interstitialAd.getAdUnitId();
        logInterstitialShow(1, adId, "");

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the field here means the same interstitial object is never shown twice.
                // The replacement was already requested by showInterstitial.
                interstitialAd = null;
                logMessage("RewardInterAd onAdShowedFullScreenContent");
                logInterstitialShow(2, adId, "");
                if (callback != null) {
                    callback.onShown();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                logInterstitialShow(3, adId, adError.getMessage());
                interstitialAd = null;
                logMessage("RewardInterAd onAdFailedToShowFullScreenContent:" + adError.getMessage());
                if (callback != null) {
                    callback.onShowFailed(adError);
                }
            }

            @Override
            public void onAdImpression() {
                logMessage("RewardInterAd onAdImpression");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                logMessage("RewardInterAd onAdDismissedFullScreenContent");
                if (callback != null) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onAdClicked() {
                reportInterstitialClick(adId);
                logMessage("RewardInterAd onAdClicked");
            }
        });
    }

    /**
     * 开始激励视频广告流程
     */
    public void playRewardAd(final Activity activity, String adId, String playLocation, AdCallback callback) {
        // Stored for reportAdLoad, which tags later load events with this location. The play-start
        // event is skipped only for the one literal location tested below.
        this.playLocation = playLocation;
        if (!"短剧".equals(playLocation)) {
            reportVideoPlay("1", playLocation, "", "执行播放");
        }
        // With the switch at 0, loadCache never runs, so the ad comes from an existing cache or is
        // loaded on demand. Otherwise the id is recorded and showRewardAd uses the preloaded ad,
        // falling back to the same on-demand load.
        if (AppPreferences.getInstance().getAdmobSwitch() == 0) {
            loadAndShowRewardAd(activity, adId, callback);
        } else {
            this.pendingAdId = adId;
            showRewardAd(activity, callback);
        }
    }


    /**
     * 激励视频广告
     * 有缓存时直接播放，否则先加载再播放
     */
    private void loadAndShowRewardAd(final Activity activity, final String adId, AdCallback callback) {
        // The cached path shows at once, and the reward listener forwards the earned item to
        // callback.onRewarded.
        if (cacheReady && rewardAd != null) {
            setFullScreenCallback(callback);
            rewardAd.show(activity, rewardItem -> {
                notifyRewarded(callback, rewardItem);
            });
        } else {
            ((IssActivity) activity).showDialog("廣告加載中，請稍後");
            // Precondition: activity must be an IssActivity, because this path shows and dismisses
            // its loading dialog through that type.
            LoadCallback loadCallback = new LoadCallback() {

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);
                    rewardAd = rewardedAd;
                    cacheReady = true;
                    pendingAdId = adId;
                    logMessage("onRewardedAdLoaded.startAdNoCachePlay");
                    reportRewardLoaded(rewardedAd);
                    ((IssActivity) activity).dissMissDialog();
                    setFullScreenCallback(callback);
                    // Shows the ad only if the activity's loading dialog exists and is not showing
                    // after the dismiss above. Otherwise the ad stays cached with cacheReady true
                    // for the next play.
                    if (((IssActivity) activity).dialogLoading != null
                            && !((IssActivity) activity).dialogLoading.isShowing() && null != rewardAd) {
                        rewardAd.show(activity, rewardItem -> {
                            notifyRewarded(callback, rewardItem);
                        });
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError ad) {
                    super.onAdFailedToLoad(ad);
                    // rewardAd is not cleared here and no retry is made. The user sees a toast,
                    // and callback is never called.
                    cacheReady = false;
                    ((IssActivity) activity).dissMissDialog();
                    ToastUtil.showToast("廣告加載出現了點問題");
                    reportRewardFailed(adId, ad);
                }
            };

            AdRequest adRequest = buildAdRequest();
            reportLoadStart(adId);
            RewardedAd.load(activity, adId, adRequest, loadCallback);
        }
    }

    /**
     * Plays the cached ad when present. Otherwise it loads pendingAdId, which playRewardAd has
     * just set, through the on-demand path.
     */
    private void showRewardAd(Activity activity, AdCallback callback) {
        if (rewardAd != null && cacheReady) {
            setFullScreenCallback(callback);
            rewardAd.show(activity, rewardItem -> {
                notifyRewarded(callback, rewardItem);
            });

        } else {
            logMessage( "startAdPlay 无缓存 开始缓存");
            loadAndShowRewardAd(activity, pendingAdId, callback);
        }
    }

    /**
     * Null-safe forwarder used by all three rewarded show calls.
     */
    private static void notifyRewarded(AdCallback callback, AdType rewardItem) {
        if (callback != null) {
            callback.onRewarded(rewardItem);
        }
    }

    /**
     * Must be called while rewardAd is non-null. Its callbacks clear rewardAd once the ad shows or
     * fails to show, so a shown ad is never reused and the next play must load again.
     */
    private void setFullScreenCallback(AdCallback callback) {
        rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                rewardAd = null;
                logMessage("onAdShowedFullScreenContent");
                if (callback != null) {
                    callback.onShown();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                rewardAd = null;
                logMessage("onAdFailedToShowFullScreenContent:" + adError.getMessage());
                if (callback != null) {
                    callback.onShowFailed(adError);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                logMessage("onAdDismissedFullScreenContent");
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
    }

    /**
     * Builds a banner AdView for the stored reading-banner id and starts loading it. type, id,
     * name, pos and number are only passed on, in that order, as reportType, bookId, code, title
     * and index of the banner reports. With no stored id it reports step 3 and returns null.
     */
    public AdView createBannerView(Context context, AdLoadListener listener, String type, String id, String name, String pos, int number, AdSize adSize) {

        String adId = AppPreferences.getInstance().getReadBannerAdId();
        if (TextUtils.isEmpty(adId)) {
            reportEventInternal("3", adId, "adId null", type, id, name, pos, number);
            return null;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adId);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // The caller's listener is notified before the report is made. Open, close and
                // click events are ignored.
                listener.onAdLoaded();
                reportEventInternal("2", adId, "展示成功", type, id, name, pos, number);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                listener.onAdLoadFailed(loadAdError);
                reportEventInternal("3", adId, loadAdError.getMessage(), type, id, name, pos, number);
            }

            @Override
            public void onAdClicked() {
            }
        };

        adView.setAdListener(adListener);
        reportEventInternal("1", adId, "开始加载", type, id, name, pos, number);
        AdRequest adRequest = buildAdRequest();
        adView.loadAd(adRequest);
        return adView;
    }


    /**
     * Picks the Pangle app id key from the current ad style, testing style2 and then style3; every
     * other style gets the default key.
     */
    private TTAdConfig buildTtAdConfig () {
        String adAppKey;
        if (AdStyleUtils.isStyle2()){
            adAppKey = "PANGLE_APP_ID_STYLE2";
        }  else if (AdStyleUtils.isStyle3()){
            adAppKey = "PANGLE_APP_ID_STYLE3";
        }  else {
            adAppKey = "PANGLE_APP_ID_DEFAULT";
        }
        return new TTAdConfig.Builder()
                .appId(adAppKey)
                .debug(false)
                .useTextureView(true)
                .coppa(0)
                .build();
    }

    /**
     * Requests one native ad. Step 1 is reported just before loadAd, step 2 when the ad is stored
     * and step 3 on failure. A result that arrives after the activity is destroyed or finishing is
     * discarded.
     */
    public void loadFeed(final Activity activity, final String adId) {
        if (TextUtils.isEmpty(adId)) {
            ALog.debug(TAG, "loadFeed adid null");
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(activity, adId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        ALog.debug(TAG, "onNativeAdLoaded");
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            // The activity is gone: destroy the ad and return.
                            nativeAd.destroy();
                            return;
                        }
                        // The previous ad is destroyed before being replaced, so only one native
                        // ad is held at a time.
                        if (AdMobManager.nativeAd != null) {
                            AdMobManager.nativeAd.destroy();
                            AdMobManager.nativeAd = null;
                        }
                        AdMobManager.nativeAd = nativeAd;
                        reportNativeEvent("2", adId, "");
                    }

                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdImpression() {
                        ALog.debug(TAG, "loadFeed onAdImpression");
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLoaded() {
                        ALog.debug(TAG, "loadFeed onAdLoaded");
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        ALog.debug(TAG, " loadFeed onAdOpened");
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        ALog.debug(TAG, "loadFeed onAdClosed");
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // This combined code and message is what the step 3 report sends as its
                        // description.
                        String message = "code=" + loadAdError.getCode() + "; message=" + loadAdError.getMessage();
                        ALog.debug(TAG, "loadFeedFailed adid=" + adId + " code=" + loadAdError.getCode() + "; message=" + loadAdError.getMessage());
                        super.onAdFailedToLoad(loadAdError);
                        reportNativeEvent("3", adId, message);
                    }

                    /**
                     * Called when a click is recorded for an ad.
                     */
                    @Override
                    public void onAdClicked() {
                        // The click is tracked with the current AdDialogs tag. Then any dialog
                        // tracked in AdDialogs is dismissed, and the dialog and tag are reset to
                        // null and empty.
                        SensorsEventTracker.getInstance().trackAdFeedClick("Admob", adId, "", AdDialogs.currentTag);
                        if (null != AdDialogs.currentDialog) {
                            AdDialogs.currentDialog.dismiss();
                            AdDialogs.currentDialog = null;
                        }
                        AdDialogs.currentTag = "";
                        ALog.debug(TAG, "loadFeed onAdClicked");
                        super.onAdClicked();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(3)
                        .build())
                .build();

        reportNativeEvent("1", adId, "");
        adLoader.loadAd(buildAdRequest());
    }


    //=================================广告日志========================================


    private void reportAdLoad(String type, String adId, String errCode, String adapterName) {
        // Sends one rewarded load step to both trackers. desc and adapter_name may be null for
        // start events, and cache_switch records the switch value at report time.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);//广告类型
        map.put("adid", adId);
        map.put("desc", errCode);
        map.put("adapter_name", adapterName);
        map.put("cache_switch", AppPreferences.getInstance().getAdmobSwitch() + "");
        map.put("play_location", playLocation);
        ALog.debug(TAG, "event:ad_lod " + map.toString());
        StatisticsManager.getInstance().logEvent("ad_load", map, null);
        SensorsEventTracker.getInstance().trackAdVideoLoad(type, "Admob", adId, errCode, "", adapterName, playLocation);
    }


    private void reportRewardLoaded(RewardedAd rewardedAd) {
        String type = "2";
        // Stores the mediation adapter of the successful response, then reports step 2 with the
        // ad's own unit id.
        adapterName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        reportAdLoad(type, rewardedAd.getAdUnitId(), null, adapterName);
    }

    private void reportRewardFailed(String adId, LoadAdError loadAdError) {
        String type = "3";
        String errCode = null;
        // If the error has no response info, errCode stays null and the report reuses the
        // adapterName from the last response that had one.
        if (loadAdError.getResponseInfo() != null) {
            adapterName = loadAdError.getResponseInfo().getMediationAdapterClassName();
            errCode = loadAdError.getCode() + ";" + loadAdError.getMessage();
        }
        reportAdLoad(type, adId, errCode, adapterName);
    }


    private void reportVideoPlay(String type, String playLocation, String code, String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);//播放类型
        map.put("play_location", playLocation);
        // playRewardAd calls this before it updates pendingAdId, so the adid reported there is the
        // id from the previous load or play.
        map.put("adid", AdMobManager.getInstance().pendingAdId);
        map.put("reward", code);
        map.put("desc", msg);
        StatisticsManager.getInstance().logEvent("ad_video", map, null);
        SensorsEventTracker.getInstance().trackAdVideoPlayReward(type, "Admob", AdMobManager.getInstance().pendingAdId, msg, "", code, playLocation);
    }


    private void logInterstitialLoad(int type, String adId, String message) {
        HashMap<String, String> map = new HashMap<>();
        // Interstitial load steps: 1 is request sent, 2 is loaded, 3 is failed. The same data goes
        // to StatisticsManager with channel and log tag, and to SensorsEventTracker with channel
        // only.
        map.put("ad_step", type + "");
        map.put("adid", adId);
        map.put("desc", message);
        map.put("layer_id", AppGlobals.channel);
        map.put("actsource_id", AppGlobals.logTag);
        ALog.debug(TAG, "loadInterstitialLog " + map.toString());
        StatisticsManager.getInstance().logEvent("ad_interstitial_load", map, "");
        SensorsEventTracker.getInstance().trackAdInterstitialLoad(type, adId, message, AppGlobals.channel);
    }


    private void logInterstitialShow(int type, String adId, String message) {
        HashMap<String, String> map = new HashMap<>();
        // Interstitial show steps: 1 is callback attached before show, 2 is shown, 3 is failed to
        // show.
        map.put("ad_step", type + "");
        map.put("adid", adId);
        map.put("desc", message);
        map.put("layer_id", AppGlobals.channel);
        map.put("actsource_id", AppGlobals.logTag);
        ALog.debug(TAG, "showInterstitialLog " + map.toString());
        StatisticsManager.getInstance().logEvent("ad_interstitial_show", map, "");
        SensorsEventTracker.getInstance().trackAdInterstitialShow(type, adId, message, AppGlobals.channel);

    }

    private void reportInterstitialClick(String adId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adid", adId);
        map.put("layer_id", AppGlobals.channel);
        map.put("actsource_id", AppGlobals.logTag);
        StatisticsManager.getInstance().logEvent("ad_interstitial_click", map, "");
        SensorsEventTracker.getInstance().trackAdInterstitialClick(adId, AppGlobals.channel);
    }

    /**
     * Receives rewarded and interstitial show outcomes. onRewarded comes only from rewarded ads,
     * and none of these methods fire when an on-demand rewarded load fails.
     */
    public interface AdCallback {

        void onShowFailed(AdError code);

        void onRewarded(AdType item);

        void onDismissed();

        void onShown();
    }

    private void reportEventInternal(String type, String adId, String desc, String reportType, String bookId, String code, String title, int index) {

        SensorsEventTracker.getInstance().trackAdBannerShow(type, adId, desc, reportType, bookId, code, title, index);
    }

    private void reportNativeEvent(String type, String adId, String des) {
        SensorsEventTracker.getInstance().trackAdFeedLoad(type, "Admob", adId, des, "");
    }

    private void logMessage(String message) {
        ALog.debug(TAG, message);
    }

    /**
     * The instance is built when this holder class is initialised on the first getInstance call,
     * so JVM class initialisation makes creation happen once.
     */
    private static abstract class SingletonHolder {
        private static final AdMobManager instance = new AdMobManager();

        public static AdMobManager getInstance() {
            return instance;
        }
    }
}
