package com.tormedex.pay.mapping;

import android.app.Activity;
import android.content.Context;

import com.dalreren.dualsim.UtilSim;
import com.dalreren.utils.PreferenceUtils;
import com.dalreren.utils.UtilSafeType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.PortalConfig;
import com.tormedex.AppContext;

/**
 * The app's way into the pay library's utilities: its settings, the SIM, the market apps, and the
 * common request parameters that the payment requests send.
 */
public class UtilDalreren {
    /**
     * There is one shared instance, and getDefault always returns this same object.
     */
    public static final UtilDalreren instance = new UtilDalreren();

    public static UtilDalreren getDefault() {
        return instance;
    }

    public String getPrefString(Context context, String key) {
        // A missing key reads as the default "".
        return PreferenceUtils.getPrefString(context, key, "");
    }

    public void setPrefString(Context context, String key, String value) {
        PreferenceUtils.setPrefString(context, key, value);
    }

    /** The bits of the saved "dz_setting" flags that the mask selects. */
    public int getSetting(Context context, int mask) {
        // Unset flags read as 0. Example: saved 6 (binary 110) with mask 2 gives 2, so any nonzero
        // result means the masked bit is set.
        return PreferenceUtils.getPrefInt(context, "dz_setting", 0) & mask;
    }

    public List<String> getMarketApps(Context context) {
        return UtilSafeType.getMarketApps(context);
    }

    public String getIMSI(Context context) {
        return UtilSim.getIMSI(context);
    }

    public String getPhoneNum(Context context) {
        return UtilSim.getPhoneNum(context);
    }

    /** The book's market status, as the server gave it under "melroro.marketstatus". */
    public int getMarketStatus(Context context, Map<String, Object> map) {
        Object status = map.get("melroro.marketstatus");
        // A missing value, or a value of any other type (a Long, a String), reads as 0.
        return status instanceof Integer ? (Integer) status : 0;
    }

    public String getPayDexTime() {
        return PortalConfig.getPayDexTime();
    }

    /** Whether the activity is the one in front: the last one the app started. */
    public boolean isFirstActicity(Activity activity) {
        // This compares by reference, so it is true only for that very activity object.
        return AppContext.instance.getAppOpenManager().currentActivity == activity;
    }

    /** Keeps the app's common request parameters for the payment requests. */
    public void setRequestPubParams(Context context, HashMap params) {
        // The context is not used; the params map is handed to PortalConfig as it is.
        PortalConfig.applyConfig(params);
    }
}
