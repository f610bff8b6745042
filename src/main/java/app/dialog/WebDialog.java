/*
 * Loads an H5 page into a WebView and shows the dialog only after the page finishes without error.
 * showUrl stores the address as pendingUrl, adds a JSON blob of common and private parameters, and
 * loads it on the main thread. onPageFinished then calls show(), which checks canShow and reports
 * exposure. Unless standalone is set, showing is gated by a per-URL time check in AppPreferences,
 * and dismiss writes a time record for pendingUrl. The loading flag stops overlapping loads and is
 * cleared by page completion or reset.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.book.api.ApiClient;
import app.book.api.BookApiClient;
import app.image.AppGlobals;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.JsBridgeUtils;
import app.util2.JsonUtils2;
import app.util2.StringUtils2;
import app.util2.ThreadUtils;

import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.utils.LoginWayUtils;
import com.melroro.R;

import app.share.PrivacyPolicy;
import ui.BaseDialog;
import app.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 带有WebView的对话框
 */
public class WebDialog extends BaseDialog {

    public WebView webView;
    public WebManager webManager;
    /**
     * True from the start of a showUrl load until onPageFinished or reset. While true, later
     * showUrl calls start no new load.
     */
    public boolean loading;
    public Activity activity;
    public String url;
    /**
     * Address used for loading, refresh, time gating and the dismiss record; showUrl sets it
     * together with url, which is used for server reporting.
     */
    public String pendingUrl;
    public boolean standalone; //是否独立加载的
    /**
     * Static, so it applies to every instance: when true, a back press shows a toast instead of
     * closing.
     */
    public static boolean freeVersion;
    public String pageTitle = "";
    public String sourceType = "";
    public String sourceId = "";
    public ShelfNotificationBean.ShelfNotification notification;

    public WebDialog(Activity context) {
        super(context, R.style.dialog_normal);
        activity = context;
        setContentView(R.layout.dialog_web_view);
        setProperty(1, 1);
    }

    public WebDialog(Activity context, boolean standalone) {
        this(context);
        this.standalone = standalone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void initData() {
        webManager = new WebManager(activity, webView, this, activity.getClass().getSimpleName());
        webManager.init();
        // A refresh from WebManager reloads pendingUrl with freshly built parameters.
        webManager.setOnRefreshListener(new WebManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPendingUrl();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Kept for exposure reports, so any report sent before the title arrives carries
                // an empty title.
                pageTitle = title;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            private boolean pageError;

            @Override
            public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
                super.onPageStarted(webview, s, bitmap);
                // Cleared at each start so an error from an earlier load does not block showing
                // this one.
                pageError = false;
            }

            @Override
            public void onPageFinished(final WebView webview, String s) {
                super.onPageFinished(webview, s);
                loading = false;
                // A page that hit onReceivedError never triggers show().
                if (pageError) {
                    return;
                }
                if (!TextUtils.isEmpty(s) && s.contains("about:blank")) {
                    return;
                }
                // show() can still decline when canShow fails or pendingUrl is empty; the
                // JavaScript onPageFinished call is injected either way.
                show();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl(JsBridgeUtils.JS_PREFIX + JsBridgeUtils.buildJsCall("onPageFinished", ""));
                    }
                });
            }

            @Override
            public void onReceivedError(WebView webview, int i, String s, String s1) {
                pageError = true;
                // Also clears loading and the WebManager state, so a later showUrl can load again.
                reset();
            }

            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, android.net.http.SslError sslerror) {
                // 证书校验失败时不继续加载
                super.onReceivedSslError(webview, sslerrorhandler, sslerror);
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consuming the long click stops the WebView's default long-press handling.
                return true;
            }
        });

    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview);

    }

    @Override
    public void setListener() {
        // Exposure variant "2" is sent from this hook; variant "1" is sent by trackExposure when
        // the dialog is actually shown.
        StatisticsManager.getInstance().reportExposure(
                getPageName(), "2",
                "dialog_expo", "H5弹窗", "0",
                "h5_dialog", "H5弹窗", "0",
                sourceType, pageTitle, "0", sourceId,
                DateUtils.currentTimestamp());
    }

    public final void loadPendingUrl() {
        // There is nothing to reload before showUrl has set an address.
        if (TextUtils.isEmpty(pendingUrl)) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(buildUrl(pendingUrl));
            }
        });
    }

    public final void reset() {
        loading = false;
        if (webManager != null) {
            webManager.clear();
        }
    }

    //添加公共参数
    public final String buildUrl(String url) {
        // Returns url plus a "json" query parameter holding URL-encoded JSON shaped like {"pub":…,
        // "pri":{shareSupport, isLogin, sex, maxAward, and uId when logged in}}.
        HashMap<String, Object> commonMap = new HashMap<>();
        HashMap<String, String> priMap = new HashMap<>();
        commonMap.put("pub", ApiClient.buildCommonParams(AppGlobals.getAppContext(), false));
        // shareSupport is "2" when PrivacyPolicy.isWxAvailable is true and "1" otherwise. isLogin
        // is "1" when logged in and "2" otherwise.
        priMap.put("shareSupport", PrivacyPolicy.isWxAvailable(AppGlobals.getAppContext()) ? "2" : "1");
        boolean isLogin = AppPreferences.initWithContext(AppGlobals.getAppContext()).isBindAccountLogin();
        priMap.put("isLogin", isLogin ? "1" : "2");
        priMap.put("sex", AppPreferences.initWithContext(AppGlobals.getAppContext()).getKeyPersonRead() + "");
        priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");

        // uId is added only for a bound-account login with a non-empty id.
        if (isLogin) {
            String userId = LoginWayUtils.getBoundAccountId(AppGlobals.getAppContext(), isLogin);
            if (!TextUtils.isEmpty(userId)) {
                priMap.put("uId", userId);
            }
        }

        commonMap.put("pri", priMap);
        String content = JsonUtils2.toJsonString(commonMap);

        try {
            ALog.log("活动中心公共参数：jsonStr:" + content);
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.printStackTrace(e);
        }
        return StringUtils2.appendQuery(url, "json", content);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes and stores a time record for pendingUrl; canShow checks the
        // same preferences with isTimeReached for that address.
        AppPreferences.initWithContext(AppGlobals.getAppContext()).setNextTime(pendingUrl);
        reset();
        // Posts event 10018 with no payload on every dismiss, including one after a back press.
        EventBusUtils.sendMessage(10018, null, null);
    }

    /**
     * 显示webview对话框
     */
    @Override
    public void show() {
        // An empty pendingUrl means showUrl never set an address, so nothing is shown.
        if (!canShow() || TextUtils.isEmpty(pendingUrl)) {
            return;
        }
        super.show();
        trackExposure();
    }

    @Override
    public boolean canShow() {
        // Standalone dialogs skip the time check and only require that the dialog is not already
        // showing. Otherwise both checks must pass: for example, not showing but time not reached
        // gives false.
        if (standalone) {
            //独立加载的，不受时间限制
            return !isShowing();
        }
        return !(isShowing() || !AppPreferences.initWithContext(getContext()).isTimeReached(pendingUrl));
    }

    public final void trackExposure() {
        // The address is sent to the server on a background thread, separately from the exposure
        // event.
        reportUrl();
        StatisticsManager.getInstance().reportExposure(
                getPageName(), "1",
                "dialog_expo", "H5弹窗", "0",
                "h5_dialog", "H5弹窗", "0",
                sourceType, pageTitle, "0", sourceId,
                DateUtils.currentTimestamp());
    }

    public final String getPageName() {
        Context context = getContext();
        return context != null ? context.getClass().getSimpleName() : "sj";
    }

    @Override
    public void onBackPressed() {
        if (freeVersion) {
            ToastUtil.showToast("已为您推荐免费版本客户端\n如需返回关闭弹窗即可");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示url
     */
    public void showUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A recharge address opened with no source gets source type "-1" and id "32"; a sourceType
        // that is already set is kept.
        if (url.contains("rechargetwo") && TextUtils.isEmpty(sourceType)) {
            sourceType = "-1";
            sourceId = "32";
        }
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        setUrl(url);
        pendingUrl = url;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread, so back-to-back showUrl calls start at most one load
                // until loading clears.
                if (loading || !canShow()) {
                    return;
                }
                loading = true;
                webView.loadUrl(buildUrl(pendingUrl));
            }
        });
    }

    public final void reportUrl() {
        final String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Failures of the server call are only logged.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    BookApiClient.getInstance(AppGlobals.getAppContext()).notifyServer(url);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        });
    }

    public void setNotification(ShelfNotificationBean.ShelfNotification notification) {
        this.notification = notification;
    }
}
