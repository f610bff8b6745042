package app.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;

import org.json.JSONObject;

import app.book.api.ApiHostConfig;
import app.tracking.StatisticsManager;

/**
 * Opens the web pages that the app's operation spots, notices and menus point at, and records
 * the click. A target is a url, or an action's JSON with its "url" and "p_type"; type 2 is a web
 * page, the only kind these callers send.
 */
public class ClickTracker {
    private static final ClickTracker INSTANCE = new ClickTracker();

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    /** The web page's intent, or null when the target names no url. */
    public Intent buildIntent(Context context, int type, String target, String title, String source, String pType) {
        String url = target;
        // A target starting with "{" is read as an action's JSON. Any other text is taken as the
        // url itself.
        if (target != null && target.trim().startsWith("{")) {
            try {
                JSONObject action = new JSONObject(target);
                url = action.optString("url");
                // A p_type passed by the caller wins over the one inside the JSON.
                if (TextUtils.isEmpty(pType)) {
                    pType = action.optString("p_type");
                }
            } catch (Exception e) {
                // Malformed JSON gives no url, so no intent is built.
                url = null;
            }
        }
        // The click is logged only when an intent is actually built.
        if (type != 2 || TextUtils.isEmpty(url)) {
            return null;
        }
        StatisticsManager.getInstance().logClick(source, title, url, null, "");
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra(CenterDetailActivity.KEY_URL, url);
        intent.putExtra(CenterDetailActivity.KEY_TITLE, title);
        intent.putExtra(CenterDetailActivity.KEY_WEB, source);
        intent.putExtra("p_type", pType);
        return intent;
    }

    public Intent buildIntent(Context context, int type, String target, String title, String source) {
        return buildIntent(context, type, target, title, source, null);
    }

    /**
     * createIntent and getJumpIntent are buildIntent under other names.
     */
    public Intent createIntent(Context context, int type, String target, String title, String source, String pType) {
        return buildIntent(context, type, target, title, source, pType);
    }

    public Intent getJumpIntent(Context context, int type, String target, String title, String source, String pType) {
        return buildIntent(context, type, target, title, source, pType);
    }

    public void openUrl(Context context, int type, String url) {
        // openUrl passes an empty title and source, so its click is logged with empty ones.
        Intent intent = buildIntent(context, type, url, "", "", null);
        if (intent != null) {
            start(context, intent);
        }
    }

    /** The sign-in page, from a menu of the given module. */
    public void openSignPage(String module, String title, Context context) {
        // The menu click is logged under its module, and opening the page logs a second click with
        // an empty source.
        track(module, title, context);
        openUrl(context, 2, ApiHostConfig.getSignInUrl());
    }

    public void onSignClick(String module, String title, Context context) {
        openSignPage(module, title, context);
    }

    /** The page of the user's reading time. */
    public void onReadTimeClick(Context context) {
        openUrl(context, 2, ApiHostConfig.getReadTimeUrl());
    }

    /** The user's messages. */
    public void openMessageCenter(Context context) {
        openUrl(context, 2, ApiHostConfig.resolveUrl("/h5/message.html"));
    }

    /** The personal center's daily sign-in row: the sign-in page. */
    public void trackClick(String module, String title, Context context) {
        openSignPage(module, title, context);
    }

    public void track(String module, String title, Context context) {
        StatisticsManager.getInstance().logClick(module, title, "", null, "");
    }

    private static void start(Context context, Intent intent) {
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
