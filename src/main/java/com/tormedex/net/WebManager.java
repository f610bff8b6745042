package com.tormedex.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.comment.BookCommentPersonCenterActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.ConsumeBookSumActivity;
import com.tormedex.activity.person.PersonAccountActivity;
import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.activity.person.RechargeRecordActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.LimitFreeTwoLevelActivity;
import com.tormedex.pay.Listener;
import com.torsario.constant.RechargeAction;

import org.json.JSONObject;

import java.util.Map;

import ad.dialog.AdDialogs;
import ads.rewarded.AdType;
import app.ads2.AdError;
import app.book.api.ApiClient;
import app.book.api.JsBridge;
import app.presenter.RechargeListPresenter;
import app.util.AdMobManager;
import app.util.AppPreferences;
import app.util.JsBridgeUtils;
import app.web.ClickTracker;

/**
 * Sets up a web page of the app (a web activity, a web dialog, the free area, a short drama) and
 * keeps what the page is about: where it was opened from, the short drama's book and chapter,
 * and the subscription data it was given. The page's script reaches the app through the bridge
 * that {@link #init()} registers under the name "JsBridge".
 */
public class WebManager {

    /** Told when the page asks to be loaded again. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told whether the page takes long presses itself. */
    public interface OnReceiveCallLongClickListener {
        void onReceive(boolean isCapture);
    }

    public final Activity activity;
    public final WebView webView;
    public final String from;
    /**
     * The two shorter constructors leave this as "".
     */
    public String webFrom;
    /**
     * Only the dialog constructor sets this. Without it, canShow and dismissDialog do nothing.
     */
    public Dialog dialog;
    public String subscribeJson;
    public String playLetBookId;
    public String playLetChapterId;
    public OnRefreshListener refreshListener;
    public OnReceiveCallLongClickListener longClickListener;

    public WebManager(Activity activity, WebView webView, String from) {
        this(activity, webView, from, "");
    }

    public WebManager(Activity activity, WebView webView, String from, String webFrom) {
        this.activity = activity;
        this.webView = webView;
        this.from = from;
        this.webFrom = webFrom;
    }

    /**
     * webFrom is set to "" here, not to from.
     */
    public WebManager(Activity activity, WebView webView, Dialog dialog, String from) {
        this(activity, webView, from, "");
        this.dialog = dialog;
    }

    /** The app's common request parameters (device, user, version), as JSON, for a page's own requests. */
    public static String getRequestWebParams(Context context) {
        Map params = ApiClient.buildCommonParams(context, false);
        // The common parameters go to the page as one JSON object string.
        return new JSONObject(params).toString();
    }

    /**
     * Lets the page run its scripts and keep its storage, and registers the bridge its script calls
     * as "JsBridge". The page's own client stays (the free area's DzCacheLayout sets one first).
     */
    public void init() {
        WebSettings settings = webView.getSettings();
        // Without JavaScript the page's script cannot run, so the bridge below would never be
        // called.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Only methods marked @JavascriptInterface are reachable from the page. The WebView
        // injects the object on the next page load, so a page already showing sees it only after a
        // reload.
        webView.addJavascriptInterface(new AppJsBridge(), "JsBridge");
    }

    public void initJsBridge() {
        init();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnReceiveCallLongClickListener(OnReceiveCallLongClickListener listener) {
        longClickListener = listener;
    }

    public void bindPlayLetBookId(String bookId, String chapterId) {
        playLetBookId = bookId;
        playLetChapterId = chapterId;
    }

    /** Keeps the subscription data and loads the page again so that it shows it. */
    public void toSubscribe(String json) {
        subscribeJson = json;
        // A refresh listener, when set, takes the place of a plain reload of the current url.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            webView.reload();
        }
    }

    /** Stops the page and lets go of the listeners. */
    public void clear() {
        // The WebView is neither destroyed nor stripped of its bridge here.
        webView.stopLoading();
        refreshListener = null;
        longClickListener = null;
    }

    public void destory() {
        clear();
    }

    /**
     * What the page's script calls. Each call gets the page's JSON (strData) and, as the WebView
     * calls it on its own thread, does its work on the activity's main thread.
     */
    public class AppJsBridge extends JsBridge {

        /**
         * Empty or malformed data from the page becomes an empty object. Every optString below
         * then yields "" and optInt or optBoolean their zero values, instead of throwing.
         */
        private JSONObject data(String strData) {
            try {
                return new JSONObject(TextUtils.isEmpty(strData) ? "{}" : strData);
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        private void onUi(Runnable runnable) {
            // runOnUiThread runs the task at once when already on the main thread, and posts it
            // otherwise.
            activity.runOnUiThread(runnable);
        }

        private void start(final Class<?> page) {
            onUi(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(new Intent(activity, page));
                }
            });
        }

        private void openRecharge(final String selectedCouponId) {
            onUi(new Runnable() {
                @Override
                public void run() {
                    // Both outcomes are ignored, so the page learns nothing of the payment result
                    // through this call.
                    RechargeListPresenter.openRechargePage(activity, new Listener() {
                        @Override
                        public void onSuccess(int typeSuccess, Map<String, String> map) {
                        }

                        @Override
                        public void onFail(Map<String, String> map) {
                        }
                    }, activity.getClass().getSimpleName(), from, RechargeAction.RECHARGE.ordinal(), null, null, null, null, selectedCouponId);
                }
            });
        }

        /** Tells the page's function named by the JSON's "callback" what the ad did. */
        private AdMobManager.AdCallback adCallback(JSONObject json) {
            // A missing "callback" gives "". report then sends nothing, and the ad still runs.
            final String callback = json.optString("callback");
            return new AdMobManager.AdCallback() {
                @Override
                public void onShowFailed(AdError code) {
                    report("onShowFailed");
                }

                @Override
                public void onRewarded(AdType item) {
                    report("onRewarded");
                }

                @Override
                public void onDismissed() {
                    report("onDismissed");
                }

                @Override
                public void onShown() {
                    report("onShown");
                }

                private void report(final String event) {
                    if (!TextUtils.isEmpty(callback)) {
                        onUi(new Runnable() {
                            @Override
                            public void run() {
                                // The built javascript call runs the page's named function inside
                                // the page currently shown.
                                webView.loadUrl(JsBridgeUtils.buildJsCall(callback, event));
                            }
                        });
                    }
                }
            };
        }

        /** The short drama's player, when this page is it. */
        private void playLet(final PlayLetCall call) {
            // The check runs on the bridge thread. On any other activity the call is dropped
            // without a word.
            if (activity instanceof WebPlayLetActivity) {
                onUi(new Runnable() {
                    @Override
                    public void run() {
                        call.run((WebPlayLetActivity) activity);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void openSearch(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    // A missing keyword opens the plain search page. Otherwise the search runs at
                    // once with the given type.
                    if (TextUtils.isEmpty(json.optString(SearchActivity.KEY_KEYWORD))) {
                        SearchActivity.launch(activity);
                    } else {
                        SearchActivity.toSearch(activity, json.optString(SearchActivity.KEY_KEYWORD), json.optString(SearchActivity.KEY_SEARCH_TYPE));
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void toAmountRecharge(String strData) {
            openRecharge("");
        }

        @Override
        @JavascriptInterface
        public void toAmountRecharge(String url, String orderId) {
            openRecharge("");
        }

        @Override
        @JavascriptInterface
        public void openRechargeList(String strData) {
            openRecharge("");
        }

        @Override
        @JavascriptInterface
        public void toRechargeWithCoupon(String strData) {
            openRecharge(data(strData).optString("selectedCouponId"));
        }

        @Override
        @JavascriptInterface
        public void openChannelPage(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    CommonStorePageActivity.launch(activity, json.optString("type"), json.optString("id"), json.optString("title"));
                }
            });
        }

        @Override
        @JavascriptInterface
        public void refresh(String strData) {
            // Same refresh as toSubscribe, but with no data kept.
            onUi(new Runnable() {
                @Override
                public void run() {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    } else {
                        webView.reload();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void openRankTop(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    RankTopActivity.lauch(activity, json.optString(RankTopActivity.KEY_RANK_ID), json.optString(RankTopActivity.KEY_SECOND_ID));
                }
            });
        }

        @Override
        @JavascriptInterface
        public void openLimitFree(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    LimitFreeTwoLevelActivity.launch(activity, json.optString("type"), json.optString("id"), json.optString("title"));
                }
            });
        }

        @Override
        @JavascriptInterface
        public boolean isHasLogin(String strData) {
            // This runs on the WebView's own thread, not through onUi, because the page waits for
            // the returned boolean.
            return AppPreferences.initWithContext(activity).isBindAccountLogin();
        }

        @Override
        @JavascriptInterface
        public void toLogin(String strData) {
            start(LoginActivity.class);
        }

        @Override
        @JavascriptInterface
        public void openVip(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    PersonVipActivity.launch(activity, 0, json.optString("bookId"));
                }
            });
        }

        @Override
        @JavascriptInterface
        public void openSecondType(String strDaa) {
            final JSONObject json = data(strDaa);
            onUi(new Runnable() {
                @Override
                public void run() {
                    MainTypeDetailActivity.launch(activity, json.optString(MainTypeDetailActivity.KEY_TITLE),
                            json.optString(MainTypeDetailActivity.KEY_CID), json.optString(MainTypeDetailActivity.KEY_CATEGORY_ID));
                }
            });
        }

        @Override
        @JavascriptInterface
        public void closeClient(int type) {
            // type is not read. Every call finishes the activity.
            onUi(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void openFeedBack(String strData) {
            start(PersonFeedBackActivity.class);
        }

        @Override
        @JavascriptInterface
        public void dismissDialog(String strData) {
            onUi(new Runnable() {
                @Override
                public void run() {
                    // Pages not opened in a dialog have nothing to dismiss.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void openToSign(String strData) {
            onUi(new Runnable() {
                @Override
                public void run() {
                    ClickTracker.getInstance().openSignPage(from, "", activity);
                }
            });
        }

        @Override
        @JavascriptInterface
        public void openRechargeRecord(String strData) {
            start(RechargeRecordActivity.class);
        }

        @Override
        @JavascriptInterface
        public void openPersonAccount(String strData) {
            start(PersonAccountActivity.class);
        }

        @Override
        @JavascriptInterface
        public void openConsumeBookSum(String strData) {
            start(ConsumeBookSumActivity.class);
        }

        /** Hands the APK's url to the system, as the web pages' download listener does. */
        @Override
        @JavascriptInterface
        public void downloadAPK(String strData) {
            final String url = data(strData).optString("url");
            // A missing or empty url does nothing. Otherwise ACTION_VIEW lets the system choose
            // the app that opens it.
            if (!TextUtils.isEmpty(url)) {
                onUi(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void openMyReadTime(String strData) {
            onUi(new Runnable() {
                @Override
                public void run() {
                    ClickTracker.getInstance().onReadTimeClick(activity);
                }
            });
        }

        /** The page of a web dialog is ready to be seen: the dialog shows, if it may. */
        @Override
        @JavascriptInterface
        public void canShow(String strData) {
            onUi(new Runnable() {
                @Override
                public void run() {
                    // Showing waits for the page's call, so the dialog is not seen before its
                    // content is ready.
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void openBookCommentPersonCenter(String strData) {
            start(BookCommentPersonCenterActivity.class);
        }

        @Override
        @JavascriptInterface
        public void openCloudBookShelf(String strData) {
            start(CloudBookShelfActivity.class);
        }

        /** Whether the page takes long presses itself ("isCapture"). */
        @JavascriptInterface
        public void receiveCallLongClick(String strData) {
            // optBoolean gives false when "isCapture" is missing, so a page that sends nothing
            // leaves long presses to the app.
            final boolean isCapture = data(strData).optBoolean("isCapture");
            onUi(new Runnable() {
                @Override
                public void run() {
                    if (longClickListener != null) {
                        longClickListener.onReceive(isCapture);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toPreloadChapter(String strData) {
            final JSONObject json = data(strData);
            playLet(new PlayLetCall() {
                @Override
                public void run(WebPlayLetActivity player) {
                    player.toPreloadChapter(json.optString("bookId"), json.optString("chapterId"));
                }
            });
        }

        @JavascriptInterface
        public void h5PullOrder(String strData) {
            final JSONObject json = data(strData);
            playLet(new PlayLetCall() {
                @Override
                public void run(WebPlayLetActivity player) {
                    // A missing "code" reaches the player as 0.
                    player.h5PullOrder(json.optString("bookId"), json.optString("chapterId"), json.optInt("code"));
                }
            });
        }

        @JavascriptInterface
        public void syncBookProgress(String strData) {
            final JSONObject json = data(strData);
            playLet(new PlayLetCall() {
                @Override
                public void run(WebPlayLetActivity player) {
                    player.syncBookProgress(json.optString("bookId"), json.optString("chapterId"));
                }
            });
        }

        @JavascriptInterface
        public void updateCatalogList(String strData) {
            final JSONObject json = data(strData);
            playLet(new PlayLetCall() {
                @Override
                public void run(WebPlayLetActivity player) {
                    player.updateCatalogList(json.optString("bookId"), json.optString("chapterId"));
                }
            });
        }

        @JavascriptInterface
        public void quickOpenBook(String strData) {
            final JSONObject json = data(strData);
            playLet(new PlayLetCall() {
                @Override
                public void run(WebPlayLetActivity player) {
                    player.quickOpenBook(json.optString("bookId"));
                }
            });
        }

        @JavascriptInterface
        public void setWebPlayLetInit(String strData) {
            playLet(new PlayLetCall() {
                @Override
                public void run(WebPlayLetActivity player) {
                    player.setWebPlayLetInit();
                }
            });
        }

        /** The reward dialogs (style 1 sign-in, 2 task, 3 continued sign-in), keys named as AdDialogs.showAdDialog's parameters. */
        @JavascriptInterface
        public void showAdDialog(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    // Every missing key reaches showAdDialog as "", and a missing style as 0.
                    AdDialogs.showAdDialog(activity, json.optInt("style"), json.optString("bonus"), json.optString("days"),
                            json.optString("bonusCode"), json.optString("signVideoAdId"), json.optString("adProduct"),
                            json.optString("provider"), json.optString("slotId"), json.optString("flag"),
                            json.optString("videoAdId"), json.optString("signAdId"), json.optString("adId"), adCallback(json));
                }
            });
        }

        @JavascriptInterface
        public void playRewardAd(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    // Each ad call gets its own callback, built from the "callback" name in this
                    // call's data.
                    AdMobManager.getInstance().playRewardAd(activity, json.optString("adId"), json.optString("playLocation"), adCallback(json));
                }
            });
        }

        @JavascriptInterface
        public void showInterstitial(String strData) {
            final JSONObject json = data(strData);
            onUi(new Runnable() {
                @Override
                public void run() {
                    AdMobManager.getInstance().showInterstitial(activity, adCallback(json));
                }
            });
        }
    }

    /**
     * One step on the short drama player. playLet runs it on the main thread, and only when the
     * activity is the player.
     */
    private interface PlayLetCall {
        void run(WebPlayLetActivity player);
    }
}
