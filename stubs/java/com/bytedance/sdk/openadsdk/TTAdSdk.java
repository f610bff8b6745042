package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for Pangle's TTAdSdk, whose service is not rebuilt: starting succeeds for a config
 * with an app id and fails with code 4000 without one.
 */
public final class TTAdSdk {
    public static boolean initialized;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.appId)) {
            callback.fail(4000, "app id is empty");
            return;
        }
        initialized = true;
        callback.success();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
