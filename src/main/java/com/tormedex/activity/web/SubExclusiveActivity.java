/*
 * Shows a web page in a WebView and drives login for it. The first URL is built from the launching
 * Intent: a URL-encoded JSON of common ("pub") and page ("pri") parameters, then a timestamp.
 * Custom clients handle link clicks, downloads, load errors and progress, and the shared
 * isLoadeError flag decides whether the error view or the page is shown. Login buttons call
 * LoginWayUtils with dzAuthListener, which calls serverBindLoginRequest; a successful bind runs
 * loginSuccessSetData, which sends the rebuilt parameter JSON to the page's window.loginCallBack.
 * initData uses webVi_center, which only initView assigns, so initView must run first.
 */
package com.tormedex.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.util.AppPreferences;
import app.util.OfficialAccountTracker;
import app.util.RegisterManager;
import app.util.StatusBarUtils;
import app.util.WebViewJsBridge;

import com.tormedex.AbsTransparencyLoadActivity;
import com.tormedex.AppContext;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.dialog.DialogCommonWithButton;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.ObservableWebView;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.image.AppGlobals;
import app.notify.ScreenModeDetector;

import immersion.ScreenUtils;

import app.tracking.StatisticsManager;
import app.book.api.ApiClient;
import app.util2.JsonUtils2;
import app.util2.StringUtils2;
import app.dialog.CustomDialog;
import app.dialog.LoginDialog;
import app.payment.AccountBindTask;
import app.payment.AccountBindCallback;
import app.async.AsyncExecutor;
import app.share.PrivacyPolicy;
import app.toast.ToastUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

public class SubExclusiveActivity extends AbsTransparencyLoadActivity implements View.OnClickListener {
    private LoginDialog loginDialog;
    private ScreenUtils immersiveBar;
    /**
     * One listener instance is passed to every login call from the dialog; it holds this activity
     * only weakly.
     */
    public final LoginWayUtils.LoginWayCallback dzAuthListener = new DzAuthListenerImpl(this);
    /**
     * Filled from the "priMap" extra when present, otherwise created lazily; loadUrlWithParams and
     * loginSuccessSetData change it in place, so keys written once stay for later builds.
     */
    HashMap<String, String> priMap;
    private DianzhongDefaultView mDefaultView;
    private ProgressBar progressbar_loading;
    private ObservableWebView webVi_center;
    private RelativeLayout rootLayout;
    private WebManager webManager;
    private String webFrom;
    /**
     * Starts as the "url" extra and is replaced by the URL with parameters added; the retry button
     * loads this stored value again.
     */
    private String url;
    /**
     * Set to true by onReceivedError and back to false before each new load; onPageFinished reads
     * it to pick the error view or the page.
     */
    private boolean isLoadeError = false;
    /**
     * Works once: when true, the next history update clears the WebView back stack and resets the
     * flag to false.
     */
    private boolean needClearHistory;

    /**
     * accountType must be a numeric string; a non-numeric value throws inside the try, so the
     * event is not logged and the error is only printed. The result is "1" for success and "2" for
     * failure.
     */
    private void dzLogLoginResult(String accountType, String result, String des, String email) {
        // 埋点 eventID=dljg 登陆结果: dlfs 登陆方式, result 登陆结果（1成功 2失败）, des 中文说明
        try {
            String strLoginWayName = LoginWayUtils.getLoginWayName(Integer.parseInt(accountType));
            HashMap<String, String> map = new HashMap<>();
            map.put("dlfs", strLoginWayName);
            map.put("ext", "2");
            map.put("result", result);
            map.put("des", des);
            map.put("email", email);
            StatisticsManager.getInstance().logEvent("dljg", map, null);

        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Each callback returns at once if the activity was collected or is finishing, so a late login
     * result never touches a dead screen.
     */
    public static class DzAuthListenerImpl implements LoginWayUtils.LoginWayCallback {
        private final WeakReference<SubExclusiveActivity> activityWeakReference;

        private DzAuthListenerImpl(SubExclusiveActivity contexts) {
            activityWeakReference = new WeakReference<>(contexts);
        }

        public void onComplete(String bindId, int accountType) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity contexts = activityWeakReference.get();
            if (contexts == null || contexts.isFinishing()) {
                return;
            }
            ALog.notice("login onComplete " + LoginWayUtils.getLoginWayName(accountType) + ",bindId:" + bindId);
            // The type "1" becomes the actionId later checked in needNativeIconAndNickName; the
            // five-argument overload fills coverWap and nickName with empty strings and passes
            // null as email.
            contexts.serverBindLoginRequest(contexts, "1", bindId, accountType + "", null);
        }

        @Override
        public void onComplete(String bindId, String coverWap, String nickName, String email, int accountType) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity contexts = activityWeakReference.get();
            if (contexts == null || contexts.isFinishing()) {
                return;
            }
            ALog.notice("login onComplete " + LoginWayUtils.getLoginWayName(accountType) + ",bindId:" + bindId);
            // Passes the provider's avatar, nickname and email on, so loginSuccessSetData can
            // store them for the account types that need it.
            contexts.serverBindLoginRequest(contexts, "1", bindId, accountType + "", coverWap, nickName, email);
        }


        @Override
        public void onCancel(int action) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity contexts = activityWeakReference.get();
            if (contexts == null || contexts.isFinishing()) {
                return;
            }
            // Closes the waiting dialog before the toast and logs a failed result "2" with the
            // cancel text.
            contexts.dissMissDialog();
            ToastUtil.show(AppGlobals.getAppContext().getString(R.string.akpay_login_cancel_tips));
            ALog.notice("login onCancel " + LoginWayUtils.getLoginWayName(action));
            contexts.dzLogLoginResult(action + "", "2", "登录取消", "");
        }


        @Override
        public void onError(int accountType, String error) {
            if (activityWeakReference == null) {
                return;
            }
            SubExclusiveActivity contexts = activityWeakReference.get();
            if (contexts == null || contexts.isFinishing()) {
                return;
            }
            ALog.error("login onError " + LoginWayUtils.getLoginWayName(accountType) + " onError: " + error);
            contexts.dissMissDialog();
            ToastUtil.show("登錄失敗");
            contexts.dzLogLoginResult(accountType + "", "2", error, "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subexclusive);
    }

    @Override
    public void initData() {

        webVi_center.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress events can come in before or after the bar exists; without this check
                // setProgress would throw.
                if (progressbar_loading == null) {
                    return;
                }
                int progress = newProgress;
                // Any value over 50 fills the bar: 51 shows as 100, while 30 shows as 30.
                if (newProgress > 50) {
                    progress = 100;
                }
                if (progressbar_loading.getVisibility() == View.GONE) {
                    showProgressView();
                }
                progressbar_loading.setProgress(progress);
                // The fade-out starts only at exactly 100, even though the bar already looks full
                // from 51.
                if (newProgress == 100) {
                    dismissProgressView();
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ALog.verbose("onReceivedTitle=" + title);
                // Page info is updated only for a title that is non-empty, at most 50 characters,
                // not a URL path containing "/asg/portal/", and not the literal not-found title.
                if (!TextUtils.isEmpty(title) && title.length() <= 50 && !title.contains("/asg/portal/")
                        && !"找不到网页".equals(title)) {
                    OfficialAccountTracker.updatePageInfo(SubExclusiveActivity.this);
                }

            }
        });


        webVi_center.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (needClearHistory) {
                    needClearHistory = false;
                    webVi_center.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar_loading.setVisibility(View.GONE);
                // On error the default view replaces the WebView; the retry handler in setListener
                // makes the WebView visible again.
                if (isLoadeError) {
                    mDefaultView.setVisibility(View.VISIBLE);
                    webVi_center.setVisibility(View.GONE);
                } else {
                    mDefaultView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressbar_loading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                ALog.info("onPageStarted ");
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ALog.warn("--" + "onReceivedError" + " description:" + description + " failingUrl:" + failingUrl);
                // Stops the load, marks the error for onPageFinished, and blanks the body so the
                // browser's error content never shows behind the default view.
                view.stopLoading();
                isLoadeError = true;
                // 清空出错页面内容
                WebViewJsBridge.callJs(getActivity(), webVi_center, "javascript:document.body.innerHTML=\"\"");
            }


            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                ALog.info("onReceivedSslError " + " error = " + error);
                CustomDialog dialog = new CustomDialog(SubExclusiveActivity.this);
                dialog.setCallback(new CustomDialog.ConfirmCallback() {

                    @Override
                    public void clickCancel() {
                        handler.cancel();
                    }

                    @Override
                    public void clickConfirm(Object obj) {
                        handler.cancel();
                    }

                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTexts("取消", "继续");
                dialog.showDialog("ssl证书验证失败", "提示", 1);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                ALog.warn("--" + "shouldInterceptRequest " + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String oldUrl) {
                try {
                    ALog.debug("**************webUrl:" + oldUrl);
                    // A packPrice list URL without a "json" query value opens in
                    // CenterDetailActivity instead of here; the same URL carrying json=... loads
                    // in this WebView.
                    if (!TextUtils.isEmpty(oldUrl) && oldUrl.contains("/asg/portal/packPrice/list.do")
                            && TextUtils.isEmpty(Uri.parse(oldUrl).getQueryParameter("json"))) {
                        CenterDetailActivity.show(getActivity(), oldUrl);
                    } else {
                        // Clears any earlier error before loading, so onPageFinished shows the
                        // page.
                        isLoadeError = false;
                        view.loadUrl(oldUrl);
                        if (oldUrl.contains("asg/portal/watchaward/list.do?")) {
                            // Opening the watchaward list stores today's date under the
                            // "user.today.luck.draw" key.
                            AppPreferences.initWithContext(getActivity()).saveTodayDate("user.today.luck.draw");
                        }
                    }
                } catch (Exception e) {
                    ALog.exception("Exception:" + e.toString());
                    // On an exception false is returned, which lets the WebView load the URL
                    // itself; true means the URL was handled here.
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void initView() {

        mDefaultView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        progressbar_loading = (ProgressBar) findViewById(R.id.progressbar_loading);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

        webVi_center = (ObservableWebView) findViewById(R.id.webview_pullToRefreshWebView);
        webVi_center.setHorizontalScrollbarOverlay(false);
        webVi_center.setHorizontalScrollBarEnabled(false);
        webVi_center.setVerticalScrollBarEnabled(false);

        // Downloads are not saved here; the URL is handed to any app that handles ACTION_VIEW.
        webVi_center.setDownloadListener(new MyWebViewDownLoadListener());

        Bundle bundle = getIntent().getExtras();
        // With no extras the screen closes before url and webManager are set.
        if (bundle == null) {
            finish();
            return;
        }

        webFrom = bundle.getString("web");
        Serializable priMaps = bundle.getSerializable("priMap");
        // The instanceof test is false for null, so only a real HashMap replaces priMap.
        if (priMaps != null && priMaps instanceof HashMap<?, ?>) {
            priMap = (HashMap<String, String>) priMaps;
        }
        rootLayout.setClipToPadding(false);
        rootLayout.setFitsSystemWindows(false);

        // 状态栏.
        immersiveBar = StatusBarUtils
                .initStatusBar(this, R.color.transparent, getNavigationBarColor(), isStatusBarDarkFont(), isFitsSystemWindows());
        immersiveBar.apply();
        webManager = new WebManager(this, webVi_center, "from_center", webFrom);
        webManager.init();

        url = bundle.getString("url");
        // paramAppend defaults to true, so parameters are added unless the extra is set to false;
        // need_param "1" adds them even then.
        loadUrlWithParams(bundle.getBoolean("paramAppend", true), bundle.getString("need_param"));
        isLoadeError = false;

        // With no stored user id, a registration is started without a listener.
        if (TextUtils.isEmpty(AppPreferences.initWithContext(this).getUserId())) {
            RegisterManager.getInstance().registerWithListener(this, null);
        }
    }

    /**
     * True for "10" or "16" only with actionId "1", and for "17", "18", "27" or "28" with any
     * actionId; for example ("16", "2") gives false.
     */
    private boolean needNativeIconAndNickName(String accountType, String actionId) {
        return ((TextUtils.equals(accountType, "10") || TextUtils.equals(accountType, "16"))
                && TextUtils.equals(actionId, "1"))
                || TextUtils.equals(accountType, "17")
                || TextUtils.equals(accountType, "18")
                || TextUtils.equals(accountType, "27")
                || TextUtils.equals(accountType, "28");
    }

    private void loginSuccessSetData(Activity context, AccountOperateBeanInfo bean, String accountType, String actionId,
                                     String coverWap, String nickName) {
        // The account is saved first, so the later reads of isBindAccountLogin and the bound id
        // below see the new login.
        AccountBindTask.saveAccountInfo(actionId, context, bean, accountType);
        if (needNativeIconAndNickName(accountType, actionId)) {
            // The provider's picture is stored only when the server returned no avatar; a
            // non-empty nickname is always stored.
            if (TextUtils.isEmpty(bean.avater) && !TextUtils.isEmpty(coverWap)) {
                AppPreferences.initWithContext(context).setLoginPictureForUser(coverWap);
            }
            if (!TextUtils.isEmpty(nickName)) {
                AppPreferences.initWithContext(context).setLoginNicknameForUser(nickName);
            }
        }
        AppPreferences.initWithContext(context).markBindAccountSuccess(true);
        dissMissDialog();

        AppContext.onLoginSuccess(context);
        ToastUtil.show("登錄成功");

        // Builds the same pub/pri structure as loadUrlWithParams, but the JSON is not URL-encoded
        // because it is put into a JavaScript call as an object literal.
        try {
            // 公共参数 pub
            HashMap<String, Object> map = new HashMap<>();
            map.put("pub", ApiClient.buildCommonParams(getApplicationContext(), false));
            // 我的页面类型参数
            if (priMap == null) {
                priMap = new HashMap<>();
            }
            priMap.put("shareSupport", PrivacyPolicy.isWxAvailable(this)
                    ? "2"
                    : "1");
            boolean bindAccountLogin = AppPreferences.initWithContext(this).isBindAccountLogin();
            priMap.put("isLogin", bindAccountLogin
                    ? "1"
                    : "2");

            priMap.put("sex", AppPreferences.initWithContext(this).getKeyPersonRead() + "");
            priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");


            if (bindAccountLogin) {
                String bindAccountId = LoginWayUtils.getBoundAccountId(this, bindAccountLogin);
                if (!TextUtils.isEmpty(bindAccountId)) {
                    priMap.put("uId", bindAccountId);
                }
            }
            Context appContext = AppGlobals.getAppContext();
            boolean isNotifyOn = ScreenModeDetector.getInstance(appContext).isActive();
            priMap.put("isOpenNotify", isNotifyOn
                    ? "1"
                    : "2");
            priMap.put("app_scheme", getResources().getString(R.string.single_scheme));
            priMap.put("app_host", "calander_web");
            priMap.put("isImmersion", "1");
            priMap.put("userName", AppPreferences.getInstance().getLoginNicknameForUser());

            map.put("pri", priMap);
            String data = JsonUtils2.toJsonString(map);
            ALog.debug("活动中心公共参数：jsonStr:" + data);
            // Hands the fresh login state to the page's window.loginCallBack, so it can update
            // without a reload.
            WebViewJsBridge.callJs(this, webVi_center, "javascript:window.loginCallBack(" + data + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        webManager.toSubscribe(webManager.subscribeJson);//刷新订阅数据

        EventBusUtils.sendMessage(30029, "LotOrderPageActivity", null);
        EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);

        EventBusUtils.sendMessage(10024);


    }

    /**
     * Convenience overload: the last argument is forwarded as email, with coverWap and nickName
     * empty.
     */
    public void serverBindLoginRequest(final IssActivity activity, final String type, final String bindId, final String accountType, String json) {
        serverBindLoginRequest(activity, type, bindId, accountType, "", "", json);
    }

    /**
     * Creates the dialog once and reuses it; each button starts a login with a different account
     * type and the shared dzAuthListener.
     */
    public void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog(SubExclusiveActivity.this);
            loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                @Override
                public void loginFb() {
                    LoginWayUtils.getInstance().login(SubExclusiveActivity.this, 18, "", dzAuthListener);

                }

                @Override
                public void loginLine() {
                    LoginWayUtils.getInstance().login(SubExclusiveActivity.this, 27, "", dzAuthListener);
                }

                @Override
                public void loginGoogle() {
                    LoginWayUtils.getInstance().login(SubExclusiveActivity.this, 17, "", dzAuthListener);

                }
            });
        }
        // Showing a dialog that is already visible is skipped, so repeated taps do not stack it.
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    public void serverBindLoginRequest(final IssActivity activity, final String type, final String bindId, final String accountType,
                                       final String coverWap, final String nickName, final String email) {
        // The bind runs on AsyncExecutor; onBindStart shows the waiting dialog, and every success
        // or failure path ends by closing it.
        AsyncExecutor.execute(new AccountBindTask(activity, type, bindId, accountType + "", "", "", email, new AccountBindCallback() {
            @Override
            public void onBindStart() {
                showDialog(activity.getString(R.string.login_waiting));
            }

            @Override
            public void onBindSuccess(AccountOperateBeanInfo bean, String backAccountType) {
                // The result is accepted at once when the merge flag is "1" or the returned userId
                // equals the stored one; otherwise a dialog asks before switching accounts.
                if (TextUtils.equals(bean.isMergeAccount, "1")
                        || TextUtils.equals(bean.userId, AppPreferences.initWithContext(activity).getUserId())) {
                    loginSuccessSetData(activity, bean, backAccountType, type, coverWap, nickName);
                    dzLogLoginResult(backAccountType, "1", "成功", email);
                } else {
                    DialogCommonWithButton centerDialog = new DialogCommonWithButton(activity, 8);
                    centerDialog.showAcountLoginRemind(bean.userId);
                    centerDialog.setCheckListener(new CustomDialogNew.DialogListener() {
                        @Override
                        public void clickConfirm() {
                            //立即登录
                            loginSuccessSetData(activity, bean, backAccountType, type, coverWap, nickName);
                            dzLogLoginResult(backAccountType, "1", "账号不一样弹窗，确定登录", email);
                        }

                        @Override
                        public void clickCancel() {
                            //取消登录
                            dissMissDialog();
                            dzLogLoginResult(backAccountType, "2", "账号不一样弹窗取消登录", email);
                        }
                    });
                }
            }

            @Override
            public void onBindFail(final String message) {
                dissMissDialog();
                ToastUtil.show(message);
                // Logs with the accountType that was requested, since a failed bind returns no
                // account type.
                dzLogLoginResult(accountType, "2", message, email);
            }
        }));
    }

    @Override
    public void setListener() {
        mDefaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing without a URL; it calls loadUrl when nothing is loaded yet
                // (empty or about:blank) and reload otherwise.
                if (!TextUtils.isEmpty(url)) {
                    isLoadeError = false;
                    webVi_center.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(webVi_center.getUrl()) || "about:blank".equals(webVi_center.getUrl())) {
                        webVi_center.loadUrl(url);
                    } else {
                        webVi_center.reload();
                    }
                }
            }
        });
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Fades the bar in over 200 ms and makes it visible.
     */
    public void showProgressView() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(200);
        progressbar_loading.startAnimation(alphaAnimation);
        progressbar_loading.setVisibility(View.VISIBLE);
    }

    /**
     * The bar stays visible while the 200 ms fade runs and is set to GONE only in onAnimationEnd.
     */
    public void dismissProgressView() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressbar_loading.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        progressbar_loading.startAnimation(alphaAnimation);
        progressbar_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard only when the input manager is active; any exception is swallowed.
     */
    public void hideInput(View v) {
        try {
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * The constructor is private, so only this activity creates the listener; it uses the outer
     * activity's startActivity.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    private void loadUrlWithParams(boolean paramAppend, String needParam) {
        if (paramAppend || "1".equals(needParam)) {
            // 公共参数 pub
            HashMap<String, Object> map = new HashMap<>();
            map.put("pub", ApiClient.buildCommonParams(getApplicationContext(), false));
            // 我的页面类型参数
            if (priMap == null) {
                priMap = new HashMap<>();
            }
            priMap.put("shareSupport", PrivacyPolicy.isWxAvailable(this)
                    ? "2"
                    : "1");
            boolean bindAccountLogin = AppPreferences.initWithContext(this).isBindAccountLogin();
            priMap.put("isLogin", bindAccountLogin
                    ? "1"
                    : "2");

            priMap.put("sex", AppPreferences.initWithContext(this).getKeyPersonRead() + "");
            priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");
            if (bindAccountLogin) {
                String bindAccountId = LoginWayUtils.getBoundAccountId(this, bindAccountLogin);
                if (!TextUtils.isEmpty(bindAccountId)) {
                    priMap.put("uId", bindAccountId);
                }
            }

            Context appContext = AppGlobals.getAppContext();
            boolean isNotifyOn = ScreenModeDetector.getInstance(appContext).isActive();
            priMap.put("isOpenNotify", isNotifyOn
                    ? "1"
                    : "2");
            priMap.put("app_scheme", getResources().getString(R.string.single_scheme));
            priMap.put("app_host", "calander_web");
            priMap.put("isImmersion", "1");
            priMap.put("userName", AppPreferences.getInstance().getLoginNicknameForUser());

            map.put("pri", priMap);

            String data = JsonUtils2.toJsonString(map);

            try {
                ALog.debug("活动中心公共参数：jsonStr:" + data);
                // Encoding keeps the JSON's braces and quotes intact in the query; if UTF-8 were
                // unsupported, the raw JSON would be appended.
                data = URLEncoder.encode(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ALog.printStackTrace(e);
            }
            url = StringUtils2.appendUrlParam(url, "json", data);
        }
        // Added even when no parameters are added, so each load has a distinct URL.
        url = StringUtils2.appendUrlParam(url, "timestamp", System.currentTimeMillis() + "");
        // Only http, https, file and svn prefixes are kept as they are; any other value is treated
        // as a bare host and path.
        if (!url.startsWith("http://") && !url.startsWith("file:///") && !url.startsWith("https://") && !url.startsWith("svn://")) {
            url = "http://" + url;
        }

        ALog.verbose("url:  " + url);
        ALog.debug("url:  " + url);
        webVi_center.loadUrl(url);

    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and leaves the screen only when there is none.
        if (webVi_center != null && webVi_center.canGoBack()) {
            webVi_center.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
