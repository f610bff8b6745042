package com.tormedex.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.Map;

import app.book.api.ApiClient;

/**
 * Sets up a web page of the app (a web activity, a web dialog, the free area, a short drama) and
 * keeps what the page is about: where it was opened from, the short drama's book and chapter,
 * and the subscription data it was given.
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
    public String webFrom;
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

    public WebManager(Activity activity, WebView webView, Dialog dialog, String from) {
        this(activity, webView, from, "");
        this.dialog = dialog;
    }

    /** The app's common request parameters (device, user, version), as JSON, for a page's own requests. */
    public static String getRequestWebParams(Context context) {
        Map params = ApiClient.buildCommonParams(context, false);
        return new JSONObject(params).toString();
    }

    /** Lets the page run its scripts and keep its storage, and opens its links in the same view. */
    public void init() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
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
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            webView.reload();
        }
    }

    /** Stops the page and lets go of the listeners. */
    public void clear() {
        webView.stopLoading();
        refreshListener = null;
        longClickListener = null;
    }

    public void destory() {
        clear();
    }
}
