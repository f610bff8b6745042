/*
 * Launches an ad's click target through an intent built by aa_2.a, with a second path that opens a
 * fallback URL in any app that handles ACTION_VIEW. a() takes the URL from the click info in the
 * inherited field a and passes it, with the shared model b_2.b, to the first static helper. b()
 * reads the fallback URL from b_2.b.ab() and uses the second helper. Both helpers add
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because a non-Activity context can
 * only start an activity in a new task. Both also turn any thrown error into false.
 */
package com.com.bytedance.overseas.sdk.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.c.k_2;
import com.bytedance.sdk.openadsdk.core.model.o_2;
import com.bytedance.sdk.openadsdk.n.aa_2;

public class a_2 extends b_2 {
    public a_2(Context context, o_2 model, String tag) {
        super(context, model, tag);
    }

    @Override
    public boolean a() {
        com.bytedance.sdk.openadsdk.core.model.c_2 clickInfo = this.a;
        if (clickInfo == null) {
            return false;
        }
        return a(b_2.b, clickInfo.c(), c());
    }

    @Override
    public boolean b() {
        if (b_2.b.ab() != null) {
            if (a(b_2.b.ab().a(), c())) {
                return true;
            }
            // Report the fallback event once, unless reporting is forced again
            if (!this.d || this.f.get()) {
                this.d = true;
                com.bytedance.sdk.openadsdk.c.c_2.e(c(), b_2.b, b_2.c, "open_fallback_url", null);
            }
        }
        return false;
    }

    public static boolean a(o_2 model, String url, Context context) {
        Intent intent;
        boolean opened = true;
        // Only a null model or one whose as() is nonzero can open anything; when as() is 0, the
        // method goes straight to false without building an intent.
        if (model == null || model.as() != 0) {
            try {
                if (!TextUtils.isEmpty(url) && (intent = aa_2.a(context, url)) != null) {
                    intent.putExtra("START_ONLY_FOR_ANDROID", true);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                    com.bytedance.sdk.openadsdk.c.c_2.e(context, model, b_2.c, "click_open", null);
                    return opened;
                }
            } catch (Throwable ignored) {
                return false;
            }
        }
        opened = false;
        return opened;
    }

    public static boolean a(String url, Context context) {
        boolean opened = true;
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                // The open_url_app event is sent before startActivity, so it is recorded even when
                // the launch throws; k_2 is only notified after a successful start.
                com.bytedance.sdk.openadsdk.c.c_2.e(com.bytedance.sdk.openadsdk.core.o_2.a(), b_2.b, b_2.c,
                        "open_url_app", null);
                context.startActivity(intent);
                k_2.a().a(b_2.b, b_2.c);
                return opened;
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
