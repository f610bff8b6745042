package app.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a tap on a promoted page (a notification, a splash, a discover card) into the screen that
 * shows it: the web page at its address, under its title.
 */
public class ClickTracker {
    private static final ClickTracker instance = new ClickTracker();

    public static ClickTracker getInstance() {
        return instance;
    }

    /**
     * The intent that opens the page, or null when there is no address to open. The action is the
     * page's address, with or without its scheme, or a JSON action that holds it as "url".
     */
    public Intent buildIntent(Context context, int type, String action, String title, String source) {
        return buildIntent(context, type, action, title, source, "");
    }

    public Intent buildIntent(Context context, int type, String action, String title, String source, String pageType) {
        String url = action;
        if (action != null && action.trim().startsWith("{")) {
            try {
                url = new JSONObject(action).optString("url");
            } catch (JSONException e) {
                url = null;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(context, CenterDetailActivity.class);
        intent.putExtra(CenterDetailActivity.KEY_URL, url);
        intent.putExtra(CenterDetailActivity.KEY_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
