/*
 * Shows a web page for short-video episodes inside a WebView and connects that page to native
 * chapter loading, ordering and reading. The loaded URL always comes from ApiHostConfig, with a
 * URL-encoded JSON of common and private parameters and a timestamp added to it; intent extras and
 * app preferences decide what goes into that JSON. Page-side calls arrive through the public
 * methods near the end and are passed to PlayLetOrderPresenter. Presenter results come back
 * through the ChapterOrderView callbacks, which turn chapter and book data into JSON and pass it
 * to window functions in the page. The WebView clients and listeners share the load-error,
 * history-clearing and long-click flags through static accessors.
 */
package com.tormedex.activity.skits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.util.WebViewJsBridge;
import app.util.EventReporter;
import app.util.OfficialAccountTracker;
import app.util.RegisterManager;
import app.util.BookDbHelper;
import app.util.AppPreferences;
import app.util2.JsonUtils2;
import app.util2.StringUtils2;
import app.image.AppGlobals;
import app.notify.ScreenModeDetector;
import app.tracking.ReportParams;
import app.tracking.StatisticsManager;
import app.book.api.ApiClient;
import app.book.api.ApiHostConfig;
import app.presenter.PlayLetOrderPresenter;
import app.presenter.view.ChapterOrderView;
import app.dialog.CustomDialog;
import app.share.PrivacyPolicy;
import app.util.JsBridgeUtils;
import app.toast.ToastUtil;

import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the episode web page and carries out the native side of its bridge calls; it
 * also implements ChapterOrderView so the order presenter can report back to it.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebPlayLetActivity extends AbsLoadActivity implements View.OnClickListener, ChapterOrderView {
    public static final String TAG = "WebPlayLetActivity";
    private ProgressBar progressbar_loading;
    private FrameLayout webLayout;
    /**
     * Page title, taken first from the "notiTitle" extra and then replaced by accepted titles from
     * the page; getPI reports it.
     */
    private String notiTitle;
    private WebView mWebView;
    /**
     * The last URL built by loadUrlWithParams, including its query parameters and timestamp; the
     * retry button reloads it, and pvLog and getPS report it.
     */
    private String url;
    /**
     * Value of the "web" extra; it is passed to WebManager and reported in pvLog and getPS, but it
     * is not the URL that gets loaded.
     */
    private String webFrom;
    /**
     * When this equals "11", loadUrlWithParams leaves out the json parameter whatever the other
     * flags say.
     */
    private String p_type;
    private String bookId;
    private String chapterId;
    private boolean isReload;
    /**
     * Set in onPause and never reset, so after the first pause every resume can rebuild the URL
     * when isReload is true.
     */
    private boolean isPause;
    /**
     * Private parameters for the "pri" part of the JSON. It may start from the "priMap" extra;
     * each rebuild overwrites keys in it but never removes them.
     */
    HashMap<String, String> priMap;
    /**
     * One-shot flag; the next doUpdateVisitedHistory callback consumes it and clears the WebView's
     * back history.
     */
    private boolean needClearHistory;
    /**
     * Becomes true only when the page calls setWebPlayLetInit; after that, back presses go to the
     * page instead of closing the activity.
     */
    private boolean isWebInit;
    private String windowType;
    /**
     * Set by onReceivedError and cleared before each navigation and retry; onPageFinished reads it
     * to choose between the web content and the no-network view.
     */
    private boolean isLoadeError = false;
    private DianzhongDefaultView mDefaultView;
    /**
     * Return value for long clicks on the WebView; true consumes the long click. It is reset to
     * true on every page start, and WebManager may change it afterwards.
     */
    private boolean consumeLongClickEvent = true;
    private PlayLetOrderPresenter mPresenter;
    /**
     * Lets the first onResume skip the JS "onResume" call, because the page has only just started
     * loading at that point.
     */
    private boolean isFirstLoadData = true;

    private WebManager webManager;
    /**
     * Last touch positions, stored as {downX, downY, upX, upY}.
     */
    private float[] motionEventData = new float[4];

    /**
     * getter for mWebView.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @return WebView
     */
    public static WebView getWebView(WebPlayLetActivity webPlayLetActivity) {
        // Static accessors like this one let the anonymous clients and listeners below read and
        // write the activity's private fields.
        return webPlayLetActivity.mWebView;
    }

    /**
     * getter for event data.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @return float[] event data
     */
    public static float[] getEventData(WebPlayLetActivity webPlayLetActivity) {
        return webPlayLetActivity.motionEventData;
    }

    /**
     * setter for consumeLongClickEvent.
     *
     * @param webPlayLetActivity  WebPlayLetActivity
     * @param consumeLongClickEvent boolean
     */
    public static void setConsumeLongClickEvent(WebPlayLetActivity webPlayLetActivity, boolean consumeLongClickEvent) {
        webPlayLetActivity.consumeLongClickEvent = consumeLongClickEvent;
    }

    /**
     * Starts this activity.
     *
     * @param activity Context
     * @param url      value passed as the "web" extra
     */
    public static void show(Context activity, String url) {
        // The url argument only becomes the "web" extra (webFrom); the page that actually loads is
        // still built from ApiHostConfig.
        Intent intent = new Intent();
        intent.putExtra("web", url);
        intent.setClass(activity, WebPlayLetActivity.class);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    /**
     * setter for notiTitle.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @param webTitle           String
     */
    public static void setNotiTitle(WebPlayLetActivity webPlayLetActivity, String webTitle) {
        webPlayLetActivity.notiTitle = webTitle;
    }

    /**
     * getter for needClearHistory.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @return boolean
     */
    public static boolean isNeedClearHistory(WebPlayLetActivity webPlayLetActivity) {
        return webPlayLetActivity.needClearHistory;
    }

    /**
     * setter for needClearHistory.
     *
     * @param webPlayLetActivity  WebPlayLetActivity
     * @param needClearHistory2   boolean
     */
    public static void setNeedClearHistory(WebPlayLetActivity webPlayLetActivity, boolean needClearHistory2) {
        webPlayLetActivity.needClearHistory = needClearHistory2;
    }

    /**
     * getter for progressbar_loading.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @return ProgressBar
     */
    public static ProgressBar getProgressbarLoading(WebPlayLetActivity webPlayLetActivity) {
        return webPlayLetActivity.progressbar_loading;
    }

    /**
     * getter for isLoadeError.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @return boolean
     */
    public static boolean isLoadeError(WebPlayLetActivity webPlayLetActivity) {
        return webPlayLetActivity.isLoadeError;
    }

    /**
     * setter for isLoadeError.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @param isLoadError        boolean
     */
    public static void setLoadeError(WebPlayLetActivity webPlayLetActivity, boolean isLoadError) {
        webPlayLetActivity.isLoadeError = isLoadError;
    }

    /**
     * getter for mDefaultView.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @return DianzhongDefaultView
     */
    public static DianzhongDefaultView getDefaultView(WebPlayLetActivity webPlayLetActivity) {
        return webPlayLetActivity.mDefaultView;
    }

    /**
     * getter for url.
     *
     * @param webPlayLetActivity WebPlayLetActivity
     * @return String
     */
    public static String getUrl2(WebPlayLetActivity webPlayLetActivity) {
        return webPlayLetActivity.url;
    }

    /**
     * Starts the activity without a "web" extra, so webFrom stays null; the two ids are bound to
     * WebManager in initView.
     */
    public static void show(Context activity, String bookId, String chapterId) {
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        intent.setClass(activity, WebPlayLetActivity.class);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so windowType is read and
        // applied before super.onCreate and setContentView.
        windowType = getIntent().getStringExtra("windowType");
        if ("1".equals(windowType)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skits_web);
    }

    @Override
    public int getMaxSize() {
        return 1;
    }

    @Override
    public boolean isTargetPage() {
        return true;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public void initView() {
        // The default view starts in no-network mode; onPageFinished shows it when a load has
        // failed, and its button retries the load.
        mDefaultView = findViewById(R.id.defaultview_nonet);
        mDefaultView.initNoNetMode();
        progressbar_loading = findViewById(R.id.progressbar_loading);
        webLayout = findViewById(R.id.webLayout);

        // The WebView is created in code with the activity as its context and added to the layout
        // container.
        mWebView = new WebView(this);
        webLayout.addView(mWebView);

        mWebView.setHorizontalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // With no extras the activity finishes and returns before the presenter and WebManager
        // exist; setListener and onDestroy null-check webManager for that reason.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notiTitle = bundle.getString("notiTitle");
            webFrom = bundle.getString("web");
            p_type = bundle.getString("p_type");
            bookId = bundle.getString("bookId");
            chapterId = bundle.getString("chapterId");
            isReload = bundle.getBoolean("isReload", false);
            Serializable map = bundle.getSerializable("priMap");
            // The instanceof check guards the cast, but the map's values are assumed to be Strings
            // without any check.
            if (map != null && map instanceof HashMap) {
                priMap = (HashMap<String, String>) map;
            }
        } else {
            finish();
            return;
        }

        mPresenter = new PlayLetOrderPresenter(this);
        webManager = new WebManager(WebPlayLetActivity.this, mWebView, "from_center", webFrom);
        webManager.init();
        webManager.bindPlayLetBookId(bookId, chapterId);

        url = ApiHostConfig.getPlayLetUrl();
        // paramAppend defaults to true, so the JSON is added unless the caller turns it off or
        // p_type is "11".
        boolean append = bundle.getBoolean("paramAppend", true);
        String needParam = bundle.getString("need_param");

        loadUrlWithParams(append, needParam);
        // loadUrl returns before the page loads, so clearing the flag here still comes before any
        // error or finish callback for this load.
        isLoadeError = false;
        // The long-click listener is only installed when the built URL does not contain
        // "vip/exchange"; otherwise the WebView's default long-click handling stays in place.
        if (!url.contains("vip/exchange")) {
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return isLongClick();
                }
            });
        }

        // With no stored user id, registration starts with a null listener, so nothing here waits
        // for its result.
        if (TextUtils.isEmpty(AppPreferences.initWithContext(this).getUserId())) {
            RegisterManager.getInstance().registerWithListener(this, null);
        }

    }

    /**
     * Whether a long click on the web view is consumed.
     *
     * @return isConsume
     */
    public boolean isLongClick() {
        return consumeLongClickEvent;
    }

    /**
     * Rebuilds url from the configured host each time, so parameters from earlier builds are never
     * stacked. For example, append=true, needParam=null, p_type=null adds json and timestamp;
     * append=false, needParam="1", p_type="11" adds only timestamp.
     */
    private void loadUrlWithParams(boolean append, String needParam) {
        url = ApiHostConfig.getPlayLetUrl();
        // The JSON is added when either flag asks for it, and never when p_type is "11".
        if ((append || "1".equals(needParam)) && !"11".equals(p_type)) {
            HashMap<String, Object> jsonObjectMap = new HashMap<>();
            HashMap<String, Object> commonMap = ApiClient.buildCommonParams(getApplicationContext(), false);
            jsonObjectMap.put("pub", commonMap);

            if (priMap == null) {
                priMap = new HashMap<>();
            }
            // The flag values are not uniform: shareSupport uses "2" for available, while isLogin
            // and isOpenNotify use "1" for yes and "2" for no.
            priMap.put("shareSupport", PrivacyPolicy.isWxAvailable(this) ? "2" : "1");
            boolean isLogin = AppPreferences.initWithContext(this).isBindAccountLogin();
            priMap.put("isLogin", isLogin ? "1" : "2");
            // Concatenating with an empty string turns the preference value into text.
            priMap.put("sex", AppPreferences.initWithContext(this).getKeyPersonRead() + "");
            priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");

            if (isLogin) {
                // uId is only written for a bound, logged-in account with a non-empty id; since
                // priMap is reused, a uId from an earlier build stays in the map.
                String uid = LoginWayUtils.getBoundAccountId(this, isLogin);
                if (!TextUtils.isEmpty(uid)) {
                    priMap.put("uId", uid);
                }
            }

            boolean isNotifyOn = ScreenModeDetector.getInstance(AppGlobals.getAppContext()).isActive();
            priMap.put("isOpenNotify", isNotifyOn ? "1" : "2");
            priMap.put("app_scheme", getResources().getString(R.string.single_scheme));
            priMap.put("app_host", "calander_web");

            jsonObjectMap.put("pri", priMap);

            // The result has the shape {"pub": common parameters, "pri": priMap}.
            String jsonStr = JsonUtils2.toJsonString(jsonObjectMap);
            try {
                ALog.debug("活动中心公共参数：jsonStr:" + jsonStr);
                // UTF-8 is a standard charset, so the exception is not expected; if it were
                // thrown, the unencoded string would be appended.
                jsonStr = URLEncoder.encode(jsonStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ALog.printException(e);
            }
            url = StringUtils2.appendParam(url, "json", jsonStr);
        }

        long nowTime = System.currentTimeMillis();
        // A fresh millisecond timestamp is added on every build, so each reload requests a
        // different URL.
        url = StringUtils2.appendParam(url, "timestamp", nowTime + "");

        if (!url.startsWith("http://") && !url.startsWith("file:///") && !url.startsWith("https://") && !url.startsWith("svn://")) {
            url = "http://" + url;
        }

        ALog.debug("url:  " + url);
        ALog.debug("url:  " + url);
        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                 // Progress callbacks can come after the view is gone; this guard stops them from
                 // touching a missing bar.
                 if (getProgressbarLoading(WebPlayLetActivity.this) == null) {
                    return;
                }

                // anything past half way is shown as complete
                int progress = newProgress;
                if (newProgress > 50) {
                    progress = 100;
                }

                // Each time the bar has been hidden, the first progress callback fades it back in.
                if (getProgressbarLoading(WebPlayLetActivity.this).getVisibility() == View.GONE) {
                    showProgressView();
                }
                getProgressbarLoading(WebPlayLetActivity.this).setProgress(progress);

                // Only exactly 100 starts the fade-out. For example, 30 shows 30, 80 shows a full
                // bar that stays up, and 100 fades it away.
                if (newProgress == 100) {
                    dismissProgressView();
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ALog.debug("onReceivedTitle=" + title);
                // A title is accepted only if it is non-empty, at most 50 characters, free of the
                // portal path and not the WebView's not-found title; it then becomes notiTitle and
                // the tracker is updated.
                if (!TextUtils.isEmpty(title) && title.length() <= 50 && !title.contains("/asg/portal/")
                        && !"找不到网页".equals(title)) {
                    setNotiTitle(WebPlayLetActivity.this, title);
                    OfficialAccountTracker.updatePageInfo(WebPlayLetActivity.this);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Clearing history inside this callback drops everything before the entry just
                // recorded, so Back cannot return to pages from before the rebuild that set the
                // flag.
                super.doUpdateVisitedHistory(view, url, isReload);
                if (isNeedClearHistory(WebPlayLetActivity.this)) {
                    setNeedClearHistory(WebPlayLetActivity.this, false);
                    getWebView(WebPlayLetActivity.this).clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Finishing hides the bar immediately. After an error the WebView is hidden behind
                // the default view; the retry click makes it visible again.
                getProgressbarLoading(WebPlayLetActivity.this).setVisibility(View.GONE);
                if (isLoadeError(WebPlayLetActivity.this)) {
                    getDefaultView(WebPlayLetActivity.this).setVisibility(View.VISIBLE);
                    getWebView(WebPlayLetActivity.this).setVisibility(View.GONE);
                } else {
                    getDefaultView(WebPlayLetActivity.this).setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every new page starts by consuming long clicks until WebManager reports
                // otherwise.
                getProgressbarLoading(WebPlayLetActivity.this).setVisibility(View.VISIBLE);
                setConsumeLongClickEvent(WebPlayLetActivity.this, true);
                super.onPageStarted(view, url, favicon);
                ALog.debug("onPageStarted ");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                try {
                    ALog.debug("**************webUrl:" + webUrl);
                    // Every navigation clears the error flag and loads in this same WebView;
                    // returning true tells the WebView the app has handled the URL, and on an
                    // exception false lets the WebView load it itself.
                    setLoadeError(WebPlayLetActivity.this, false);
                    view.loadUrl(webUrl);

                    // Opening the watch-award list records today's date under the
                    // "user.today.luck.draw" preference key.
                    if (webUrl.contains("asg/portal/watchaward/list.do?")) {
                        AppPreferences.initWithContext(getActivity()).saveTodayDate("user.today.luck.draw");
                    }

                    return true;
                } catch (Exception e) {
                    ALog.debug("Exception:" + e.toString());
                    return false;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                ALog.debug("WebPlayLetActivity--shouldInterceptRequest " + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
                ALog.debug("WebPlayLetActivity--onReceivedError description:" + description + " failingUrl:" + failingUrl);
                // Loading stops, the error flag is set for onPageFinished, and the body is emptied
                // by script so partial content is not shown behind the default view.
                view.stopLoading();
                setLoadeError(WebPlayLetActivity.this, true);
                WebViewJsBridge.callJs(getActivity(), getWebView(WebPlayLetActivity.this), "javascript:document.body.innerHTML=\"\"");
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                ALog.debug("onReceivedSslError  error = " + error);
                // The current page URL is reported, then a dialog is shown that cannot be
                // dismissed by touching outside it; its callbacks answer the SslErrorHandler.
                EventReporter.reportClick(getContext(), getUrl2(WebPlayLetActivity.this));
                CustomDialog dialog = new CustomDialog(WebPlayLetActivity.this);
                dialog.setCallback(new CustomDialog.ConfirmCallback() {
                    @Override
                    public void clickConfirm(Object object) {
                        handler.cancel();
                    }

                    @Override
                    public void clickCancel() {
                        handler.cancel();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTexts("取消", "继续");
                dialog.showDialog("ssl证书验证失败", "提示", 1);
            }
        });
    }

    @Override
    public void setListener() {
        // Records down and up coordinates for getMotionEventData; returning false lets the WebView
        // still handle every touch.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getEventData(WebPlayLetActivity.this)[0] = motionEvent.getX();
                        getEventData(WebPlayLetActivity.this)[1] = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        getEventData(WebPlayLetActivity.this)[2] = motionEvent.getX();
                        getEventData(WebPlayLetActivity.this)[3] = motionEvent.getY();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        mDefaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry does nothing when no URL has been built. A WebView with no URL or only
                // about:blank loads the stored url, with its original timestamp; otherwise the
                // current page reloads.
                if (!TextUtils.isEmpty(getUrl2(WebPlayLetActivity.this))) {
                    setLoadeError(WebPlayLetActivity.this, false);
                    getWebView(WebPlayLetActivity.this).setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(getWebView(WebPlayLetActivity.this).getUrl())
                            || "about:blank".equals(getWebView(WebPlayLetActivity.this).getUrl())) {
                        getWebView(WebPlayLetActivity.this).loadUrl(getUrl2(WebPlayLetActivity.this));
                    } else {
                        getWebView(WebPlayLetActivity.this).reload();
                    }
                }
            }
        });

        if (webManager != null) {
            // The page decides through WebManager whether long clicks are consumed; isLongClick
            // returns the value stored here.
            webManager.setOnReceiveCallLongClickListener(new WebManager.OnReceiveCallLongClickListener() {
                @Override
                public void onReceive(boolean isCatpurce) {
                    setConsumeLongClickEvent(WebPlayLetActivity.this, isCatpurce);
                }

            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Until the page signals that it is ready, Back works as usual. After that, Back only
        // calls the page's AndWebQuit and does not finish the activity itself.
        if (!isWebInit) {
            super.onBackPressed();
        } else {
            WebViewJsBridge.callJs(this, mWebView, "javascript:window.AndWebQuit()");
        }
    }

    /**
     * Fades the bar from opaque to transparent over 200 ms; it stays VISIBLE while the animation
     * runs and is set to GONE in onAnimationEnd.
     */
    public void dismissProgressView() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getProgressbarLoading(WebPlayLetActivity.this).setVisibility(View.GONE);
            }
        });
        progressbar_loading.startAnimation(animation);
        progressbar_loading.setVisibility(View.VISIBLE);
    }


    /**
     * Fades the bar in over 200 ms and makes it visible straight away.
     */
    public void showProgressView() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        progressbar_loading.startAnimation(animation);
        progressbar_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        String actionType = message.getType();
        int requestCode = message.getRequestCode();
        Bundle bundle = message.getBundle();
        switch (requestCode) {
            case 30028:
                if ("CenterDetailActivity".equals(actionType)) {
                    this.needClearHistory = true;
                    // With append true and an empty needParam, the JSON is added unless p_type is
                    // "11"; needClearHistory makes the rebuilt page the start of the back history.
                    loadUrlWithParams(true, "");
                }
                break;
            case 400002:
                if (TextUtils.equals("type_login_success_refresh_webpage", actionType)) {
                    loadUrlWithParams(true, "");
                }
                break;
            case 500005:
                if (getClass().getName().equals(actionType)) {
                    if (bundle == null) {
                        // A missing bundle or catalog entry shows the chapter-list error toast and
                        // stops, without opening the reader.
                        ToastUtil.showShort(R.string.chapter_list_error);
                        return;
                    }

                    CatelogInfo catelogInfo = (CatelogInfo) bundle.getSerializable("catelog_info");
                    if (catelogInfo == null) {
                        ToastUtil.showShort(R.string.chapter_list_error);
                        return;
                    }

                    // The open source is set before entering the reader, which starts at the
                    // chapter's currentPos.
                    catelogInfo.openFrom = "com.melroro.recommend";
                    ReaderUtils.intoReader(getActivity(), catelogInfo, catelogInfo.currentPos);
                }
                break;

            case 500006:
                if (getClass().getName().equals(actionType)) {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // WebView pause errors are ignored so a failing WebView cannot interrupt the activity's
        // pause.
        try {
            if (mWebView != null) {
                mWebView.onPause();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to the permission helper from the base class when it exists, then to the
        // default handling.
        if (checkPermissionUtils != null) {
            checkPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A page view is logged on every resume, using the URL as last built.
        pvLog(url);
        // The page is rebuilt only when the "isReload" extra was set, the activity has been paused
        // at least once, and no history clear is pending; when a clear is pending, the event that
        // set it has already rebuilt the page.
        if (this.isReload && this.isPause && !this.needClearHistory) {
            if (mWebView != null) {
                ALog.debug("isReload");
                loadUrlWithParams(true, "");
            }
        }

        // Later resumes tell the page it is visible again through a JS call built by
        // JsBridgeUtils.
        if (!isFirstLoadData) {
            if (mWebView != null) {
                mWebView.loadUrl(JsBridgeUtils.buildJsCall("onResume", ""));
            }
        } else {
            isFirstLoadData = false;
        }

        try {
            if (mWebView != null) {
                mWebView.onResume();
            }
            // The soft keyboard is hidden on resume; errors from the WebView or the input service
            // are ignored.
            hideInput(mWebView);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After teardown, Back handling would fall back to the default; the presenter and
        // WebManager release their resources when they exist.
        isWebInit = false;
        if (mPresenter != null) {
            mPresenter.release();
        }
        if (webManager != null) {
            webManager.destory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 隐藏软键盘.
     *
     * @param view View
     */
    public void hideInput(View view) {
        try {
            // The keyboard is only hidden when a view is given and the input method service is
            // active; any exception is ignored.
            if (view != null && ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_0F0F0F;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void preLoadSuccess(CatelogInfo info) {
        // The preloaded chapter is sent to the page as a JSON argument to window.AndWebPre.
        JSONObject resultObj = getChapterObject(info);
        ALog.debug("AndWebPre=" + resultObj.toString());
        WebViewJsBridge.callJs(this, mWebView, "javascript:window.AndWebPre(" + resultObj.toString() + ")");
    }

    /**
     * An empty bookId gives {}; a book not found in the database gives only {"bookId"}. A
     * marketStatus of 2 is reported as finish status 3, otherwise isEnd is reported, and
     * exceptions leave the object partly filled.
     */
    private JSONObject getBookObject(String bookId) {
        JSONObject resultObj = new JSONObject();
        if (TextUtils.isEmpty(bookId)) {
            return resultObj;
        }

        try {
            resultObj.put("bookId", bookId);
            BookInfo bookInfo = BookDbHelper.findBookInfo(WebPlayLetActivity.this, bookId);
            if (bookInfo == null) {
                return resultObj;
            }
            resultObj.put("bookName", bookInfo.bookname);
            resultObj.put("autoAdd", bookInfo.isAddedBook() ? 1 : 0);
            resultObj.put("bookCover", bookInfo.coverurl);
            if (bookInfo.marketStatus == 2) {
                resultObj.put("bookFinishStatus", 3);
            } else {
                resultObj.put("bookFinishStatus", bookInfo.isEnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultObj;
    }

    @Override
    public void intoReaderCatelogInfo(CatelogInfo catelogInfo) {

    }

    @Override
    public void intoReaderComicCatelogInfo(ComicCatalogInfo catelogInfo) {

    }

    private JSONObject getChapterObject(CatelogInfo info) {
        JSONObject resultObj = new JSONObject();
        try {
            // Builds the chapter JSON that AndWebPre, AndWebPay and AndWebSelect receive; any
            // exception returns whatever was filled in so far.
            resultObj.put("chapterId", info.catelogid);
            resultObj.put("chapterIndex", BookDbHelper.getChapterIndex(WebPlayLetActivity.this, info.bookid, info.id));
            resultObj.put("chapterName", info.catelogname);
            resultObj.put("chapterUrl", info.chapter_img);

            JSONObject contentObject = new JSONObject();
            contentObject.put("mp4", info.mp4);
            contentObject.put("m3u8720p", info.m3u8720p);
            contentObject.put("m3u8", info.m3u8);
            contentObject.put("mp4720p", info.mp4720p);
            resultObj.put("content", contentObject);

            resultObj.put("duration", info.duration);
            // Free chapters are 1; otherwise an isdownload of "0" gives 3 and any other value
            // gives 2. For example, a paid chapter with isdownload "1" is 2.
            resultObj.put("chapterStatus", info.isFree() ? 1 : (TextUtils.equals("0", info.isdownload) ? 3 : 2));
            resultObj.put("preChapterId", info.previous);
            resultObj.put("nextChapterId", info.next);

            // Previous and next ids start from the fields on info and are replaced by the database
            // neighbours when these are found; chapter names are only included in that case.
            CatelogInfo preChapter = BookDbHelper.findPreviousChapter(this, info);
            if (preChapter != null) {
                resultObj.put("preChapterId", preChapter.catelogid);
                resultObj.put("preChapterName", preChapter.catelogname);
            }

            CatelogInfo nextChapter = BookDbHelper.findNextChapter(this, info);
            if (nextChapter != null) {
                resultObj.put("nextChapterId", nextChapter.catelogid);
                resultObj.put("nextChapterName", nextChapter.catelogname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultObj;
    }

    @Override
    public void orderSuccess(CatelogInfo catelogInfo, int orderType) {
        JSONObject resultObj = new JSONObject();
        if (orderType == 1) {
            JSONObject chapterObject = getChapterObject(catelogInfo);
            try {
                resultObj.put("chapterInfo", chapterObject);
                resultObj.put("bookInfo", getBookObject(catelogInfo.bookid));
                resultObj.put("isPay", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ALog.debug("AndWebPay=" + resultObj.toString());
            WebViewJsBridge.callJs(this, mWebView, "javascript:window.AndWebPay(" + resultObj.toString() + ")");
        } else {
            JSONObject chapterObject = getChapterObject(catelogInfo);
            ALog.debug("WebAndSelect=" + chapterObject.toString());
            WebViewJsBridge.callJs(this, mWebView, "javascript:window.AndWebSelect(" + chapterObject.toString() + ")");
        }
    }

    @Override
    public void orderFail(int orderType) {
        // A failure is only reported for order type 1, as {"isPay":0} to AndWebPay; failures of
        // other types do not reach the page.
        JSONObject resultObj = new JSONObject();

        try {
            resultObj.put("isPay", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (orderType == 1) {
            WebViewJsBridge.callJs(this, mWebView, "javascript:window.AndWebPay(" + resultObj.toString() + ")");
        }
    }

    @Override
    public String getPI() {
        // Null until the "notiTitle" extra or an accepted page title sets it.
        return notiTitle;
    }

    @Override
    public String getPS() {
        // The statistics string is a JSON holding the cleaned URL and the "web" extra; a null
        // webFrom leaves the "web" key out, as JSONObject.put does with null values.
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("url", ReportParams.cleanUrl(url));
            resultObj.put("web", webFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObj.toString();
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    /**
     * "web" is only included when non-empty; webid, webtype and webinfo are read from the URL's
     * query parameters.
     */
    public void pvLog(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(webFrom)) {
            map.put("web", webFrom);
        }
        map.put("url", ReportParams.cleanUrl(url));
        map.put("webid", StringUtils2.getParam(url, "webid"));
        map.put("webtype", StringUtils2.getParam(url, "webtype"));
        map.put("webinfo", StringUtils2.getParam(url, "webinfo"));
        StatisticsManager.getInstance().logPv(getName(), map, null);
    }

    /**
     * Preloads the given chapter through the presenter.
     */
    public void toPreloadChapter(String bookId, String chapterId) {
        mPresenter.openChapter(this, bookId, chapterId);
    }

    /**
     * Starts an order for the given chapter through the presenter.
     */
    public void h5PullOrder(String bookId, String chapterId, int code) {
        mPresenter.orderPlayLet(bookId, chapterId, code);
    }

    /**
     * Syncs the reading progress through the presenter.
     */
    public void syncBookProgress(String bookId, String chapterId) {
        mPresenter.syncBookToCloud(bookId, chapterId);
    }

    /**
     * Updates the catalog list through the presenter.
     */
    public void updateCatalogList(String bookId, String chapterId) {
        mPresenter.preloadBook(bookId, chapterId);
    }

    /**
     * Returns the last touch down and up coordinates.
     */
    public float[] getMotionEventData() {
        return  motionEventData;
    }

    /**
     * Opens the given book through the presenter.
     */
    public void quickOpenBook(String bookId) {
        mPresenter.preloadIfOrdered(bookId);
    }

    /**
     * Marks the web page as initialized.
     */
    public void setWebPlayLetInit() {
        // Called by the page once it is ready; from then on, Back is passed to the page's
        // AndWebQuit.
        isWebInit = true;
    }
}
