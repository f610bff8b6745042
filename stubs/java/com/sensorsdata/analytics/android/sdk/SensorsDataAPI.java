package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the Sensors Analytics SDK, which no registry serves. It sends nothing: it keeps the
 * logged-in id, the super properties and the user's profile, and writes each tracked event, with
 * the super properties added, to the log when logging is on.
 */
public final class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private String loginId;
    private boolean logEnabled;

    private SensorsDataAPI() {
    }

    /**
     * Does nothing: the options are never read, and the instance works whether or not this is
     * called.
     */
    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    /**
     * The profile is only kept; it is never sent or logged.
     */
    public synchronized void profileSet(JSONObject properties) {
        copy(properties, profile);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        copy(superProperties, event);
        copy(properties, event);
        if (logEnabled) {
            Log.d(TAG, eventName + " " + loginId + " " + event);
        }
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // keys of a JSONObject are never null
            }
        }
    }
}
