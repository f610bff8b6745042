package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.book.api.ApiClient;
import app.image.AppGlobals;
import app.notify.ScreenModeDetector;
import app.share.PrivacyPolicy;
import app.util.AppPreferences;
import app.util2.JsonUtils2;
import app.util2.StringUtils2;

/**
 * A web page of the app (rules, feedback, levels, activities): the page at the "url" extra, under
 * a title bar that shows "notiTitle" or else the page's own title. Unless "paramAppend" is false
 * (and "need_param" is not "1") the address carries the app's common parameters and the page's
 * own ("priMap") as its "json"; a page with "isReload" is loaded anew when the screen comes back.
 */
public class CenterDetailActivity extends AbsSkinActivity {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "notiTitle";
    public static final String KEY_WEB = "web";
    public static final String KEY_PRI_MAP = "priMap";
    public static final String KEY_PARAM_APPEND = "paramAppend";

    public DianZhongCommonTitle titleView;
    public WebView webView;
    public ProgressBar progressBar;
    public DianzhongDefaultView defaultView;
    public WebManager webManager;
    public String url;
    public boolean needReload;
    public String reloadType;
    public HashMap<String, String> priMap;
    public boolean paramAppend;
    public String needParam;
    public boolean isReload;
    /**
     * A count rather than a flag, so stacked pages keep it true until every one is destroyed.
     */
    private static int runningCount;

    /** True while a CenterDetailActivity is created and not yet destroyed. */
    public static boolean isCenterDetailActivityRunning() {
        return runningCount > 0;
    }

    public static void show(Context context, String url) {
        show(context, url, "", false);
    }

    public static void show(Context context, String url, String web) {
        show(context, url, web, false);
    }

    /**
     * show() sends paramAppend false unless asked. An intent without the extra, such as
     * ClickTracker's, gets parameters by default.
     */
    public static void show(Context context, String url, String web, boolean paramAppend) {
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_WEB, web);
        intent.putExtra(KEY_PARAM_APPEND, paramAppend);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showWithPriMap(Context context, String url, HashMap priMap) {
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        // No NEW_TASK flag is added here, so the context must be an Activity.
        intent.putExtra(KEY_PRI_MAP, priMap);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the decrement in onDestroy.
        runningCount++;
        setContentView(R.layout.activity_center_detail);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressbar_loading);
        defaultView = findViewById(R.id.defaultview_nonet);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(KEY_URL);
        Serializable map = intent.getSerializableExtra(KEY_PRI_MAP);
        // The instanceof check leaves priMap null when the extra is missing or of another type.
        if (map instanceof HashMap) {
            priMap = (HashMap<String, String>) map;
        }
        // Defaults to true, so intents that do not set the extra get the parameters.
        paramAppend = intent.getBooleanExtra(KEY_PARAM_APPEND, true);
        needParam = intent.getStringExtra("need_param");
        isReload = intent.getBooleanExtra("isReload", false);
        String title = intent.getStringExtra(KEY_TITLE);
        // An empty title leaves the bar blank so that the page's own title can fill it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        }
        webManager = new WebManager(this, webView, "from_center", intent.getStringExtra(KEY_WEB));
        webManager.init();
        webManager.setOnRefreshListener(new WebManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showNoNet();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title from the extra is never replaced by the page's title.
                if (TextUtils.isEmpty(titleView.getTitle())) {
                    titleView.setTitle(pageTitle);
                }
            }
        });
        loadPage();
    }

    /** Loads the page, or shows the offline view when there is no page or no network. */
    public void loadPage() {
        if (TextUtils.isEmpty(url) || !isNetworkConnected()) {
            showNoNet();
            return;
        }
        defaultView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The address is built anew on each load, with a fresh timestamp and the current login
        // state.
        webView.loadUrl(buildAddress());
    }

    /** The page's address with its parameters, as SubExclusiveActivity builds it. */
    public String buildAddress() {
        String address = url;
        // need_param "1" adds the parameters even when paramAppend is false.
        if (paramAppend || "1".equals(needParam)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pub", ApiClient.buildCommonParams(getApplicationContext(), false));
            if (priMap == null) {
                // priMap is filled in place, so these keys overwrite both the caller's values and
                // those of an earlier load.
                priMap = new HashMap<>();
            }
            priMap.put("shareSupport", PrivacyPolicy.isWxAvailable(this) ? "2" : "1");
            boolean bindAccountLogin = AppPreferences.initWithContext(this).isBindAccountLogin();
            priMap.put("isLogin", bindAccountLogin ? "1" : "2");
            priMap.put("sex", AppPreferences.initWithContext(this).getKeyPersonRead() + "");
            priMap.put("maxAward", LoginWayUtils.getInstance().getMaxAward() + "");
            if (bindAccountLogin) {
                // uId is added only when a bound account id is found.
                String bindAccountId = LoginWayUtils.getBoundAccountId(this, bindAccountLogin);
                if (!TextUtils.isEmpty(bindAccountId)) {
                    priMap.put("uId", bindAccountId);
                }
            }
            boolean notifyOn = ScreenModeDetector.getInstance(AppGlobals.getAppContext()).isActive();
            priMap.put("isOpenNotify", notifyOn ? "1" : "2");
            priMap.put("app_scheme", getResources().getString(R.string.single_scheme));
            priMap.put("app_host", "calander_web");
            priMap.put("isImmersion", "1");
            priMap.put("userName", AppPreferences.getInstance().getLoginNicknameForUser());
            map.put("pri", priMap);
            String data = JsonUtils2.toJsonString(map);
            try {
                // The JSON is URL-encoded so its quotes, braces and & stay inside the one "json"
                // parameter. Java always supports UTF-8, so the catch does not run.
                data = URLEncoder.encode(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ALog.printStackTrace(e);
            }
            address = StringUtils2.appendUrlParam(address, "json", data);
        }
        // A timestamp is added even when no other parameters are, so each load has a different
        // address.
        address = StringUtils2.appendUrlParam(address, "timestamp", System.currentTimeMillis() + "");
        if (!address.startsWith("http://") && !address.startsWith("file:///") && !address.startsWith("https://") && !address.startsWith("svn://")) {
            address = "http://" + address;
        }
        return address;
    }

    public void showNoNet() {
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        defaultView.initNoNetMode();
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    /** Marks the page to be loaded again when this screen comes back (a share, for one). */
    public void changeReloadStatus(boolean needReload, String reloadType) {
        this.needReload = needReload;
        this.reloadType = reloadType;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A page opened with isReload loads again every time it comes back; changeReloadStatus
        // asks for just one reload.
        needReload = needReload || isReload;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            // Cleared before loading, so one return causes one reload.
            needReload = false;
            loadPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first, and closes the page only when no history is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        runningCount--;
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
