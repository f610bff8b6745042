/*
 * Builds the URL for the free tab. It reads a stored URL preference, falls back to a fixed default
 * when that is empty, and appends a version, the current time and the common request parameters.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.mapping.UtilDalreren;

import java.util.HashMap;

import app.book.api.BookApiClient;
import app.util2.JsonUtils2;
import app.util2.StringUtils2;

public class FreeUrlProvider {
    public Activity activity;

    public FreeUrlProvider(Activity activity){
        this.activity = activity;
    }

    /**
     * Only the exact tab name MainFreeFragment yields a URL; null, empty or any other tab gets an
     * empty string.
     */
    public String getUrlForTab(String tab) {
        if(!TextUtils.isEmpty(tab) && "MainFreeFragment".equals(tab)){
            return getFreeUrl();
        }else {
            return "";
        }
    }

    public final String getFreeUrl() {
        // The preference is read with the activity as context; a missing or empty value selects
        // the default below.
        String prefString = UtilDalreren.getDefault().getPrefString(activity, "url_free_url");
        if(TextUtils.isEmpty(prefString))
        {
            prefString = "https://store.example/2/free.html";
            ALog.log("default free url:" + prefString);
        }
        String url = appendParams(prefString);
        ALog.log("free url:" + url);
        return url;
    }

    // Adds version, timestamp and the common request parameters as JSON to the url.
    public final String appendParams(String path) {
        String url = StringUtils2.appendUrlParam(path, "v", "1");
        // The millisecond timestamp makes each built URL differ from the one built on an earlier
        // call.
        url = StringUtils2.appendUrlParam(url, "time", "" + System.currentTimeMillis());
        // getCommonParams must return a HashMap at runtime, or this cast throws
        // ClassCastException.
        url = StringUtils2.appendUrlParam(url, "json", JsonUtils2.toJsonString((HashMap) BookApiClient.getInstance(activity).getCommonParams()));
        return url;
    }
}
