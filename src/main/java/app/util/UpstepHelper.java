/*
 * Reports a user action of a given type to the server once per getImsi value and type, and records
 * success in a preference flag built from both. requestUpstep honours that flag and answers 1 at
 * once when it is set, while requestUpstepForced sends again regardless. Without a network the
 * callback gets -1 immediately. Otherwise the request runs on a background thread, and the
 * callback gets 0 when the status is "0", or -1 on any other response or an exception.
 */
package app.util;

import android.content.Context;

import com.tormedex.lib.utils.ALog;
import com.tormedex.netbean.NetbeanParsePublic;

import app.book.api.BookApiClient;
import app.util2.ThreadUtils;

public abstract class UpstepHelper {

    /**
     * 上报行为结果回调
     */
    public interface ResultCallback {
        /**
         * Receives 1 when already reported, 0 on success and -1 when offline or when the request
         * fails.
         */
        void onResult(int result);
    }

    /**
     * 上报行为
     *
     * @param context  context
     * @param type     type
     * @param params   params
     * @param callback ResultCallback
     */
    public static void requestUpstep(final Context context, final String type, String params, ResultCallback callback) {
        doUpstep(context, type, false, params, callback);
    }

    public static void requestUpstepForced(final Context context, final String type, String params, ResultCallback callback) {
        doUpstep(context, type, true, params, callback);
    }

    public static void doUpstep(final Context context, final String type, boolean isForced, final String params, final ResultCallback callback) {
        String imsi = DeviceInfoUtil.getImsi(context);
        // For example, a getImsi value "X" and type "share" give the key sys.upstepX.share; a null
        // value appears as the text null.
        final String key = "sys.upstep" + imsi + "." + type;
        // 已提交过则直接返回
        if (!isForced && AppPreferences.initWithContext(context).getBoolean(key, false)) {
            if (callback != null) {
                callback.onResult(1);
            }
            return;
        }

        // 是否有网络
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
        if (!isNetworkConnected) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        // 开始提交
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    NetbeanParsePublic fetcher = BookApiClient.getInstance(context).fetchNetbean(type, params);
                    if (fetcher != null) {
                        // 请求成功
                        if ("0".equals(fetcher.getPublicBean().getStatus())) {
                            // 记录已提交
                            AppPreferences.initWithContext(context).putBooleanValue(key, true);
                            // The background result goes to the caller's callback.
                            postResult(callback, 0);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ALog.iij(e);
                }
                // 请求失败
                postResult(callback, -1);
            }
        });
    }

    public static void notifyResult(ResultCallback callback, int result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Calls back directly on the current thread, so results from the background runnable reach the
     * callback off the main thread.
     */
    public static void postResult(final ResultCallback callback, final int result) {
        notifyResult(callback, result);
    }
}
