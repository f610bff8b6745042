/*
 * Connects the Sonic web-cache runtime to Android. It builds WebResourceResponse objects, reads
 * and writes cookies through the shared CookieManager, and runs Sonic tasks on plain threads.
 * Logging goes through ALog, and host names resolve through AppConfig. Every URL is treated as a
 * Sonic URL and the network is always reported as valid, so no request is ever skipped for those
 * reasons.
 */
package app.sonic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import net.AppConfig;

import com.tormedex.lib.utils.ALog;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class SonicRuntimeImpl extends SonicRuntime {

    public final String appId = "YOUR_APP_ID";

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public String getCurrentUserAccount() {
        return "app-sonic";
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map headers) {
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, data);
        // The headers map is attached as given, so Sonic's own headers reach the WebView.
        resourceResponse.setResponseHeaders(headers);
        return resourceResponse;
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false for an empty url or a null or empty cookie list. Otherwise each cookie
        // string is set on the same url one at a time, and the result is true.
        if (!TextUtils.isEmpty(url) && cookies != null && cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            return true;
        }

        return false;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public void showToast(CharSequence text, int duration) {
    }

    @Override
    public void postTaskToThread(Runnable task, long delayMills) {
        // Each task gets its own new thread named SonicThread, started at once.
        Thread thread = new Thread(task, "SonicThread");
        thread.start();
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {
    }

    @Override
    public void log(String tag, int level, String message) {
        // Every level, whether INFO, ERROR or any other, goes to ALog.O with the same tag and
        // message.
        switch (level) {
            case Log.INFO:
                ALog.O(tag, message);
                break;
            case Log.ERROR:
                ALog.O(tag, message);
                break;
            default:
                ALog.O(tag, message);
                break;
        }
    }

    @Override
    public String getHostDirectAddress(String hostName) {
        // hostName must be a full URL, since only its host part is passed to
        // AppConfig.resolveHost. A malformed value throws, is logged through ALog.plp, and yields
        // null. An empty value also yields null.
        try {
            if (!TextUtils.isEmpty(hostName)) {
                URL url = new URL(hostName);
                String host = url.getHost();
                return AppConfig.getInstance().resolveHost(host);
            }
        } catch (Exception exception) {
            ALog.plp(exception);
        }
        return null;
    }

}
