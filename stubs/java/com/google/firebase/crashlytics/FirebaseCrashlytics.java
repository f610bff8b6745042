// Stand-in for Firebase Crashlytics (firebase-crashlytics is not served by the registries). There
// is no Firebase service here and nothing is sent: the user id and the keys that are set are kept
// for the crash reports of this run and written to the log, tagged "FirebaseCrashlytics".
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    public String userId;
    public final Map<String, String> customKeys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
        Log.i("FirebaseCrashlytics", "user " + id);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.i("FirebaseCrashlytics", key + "=" + value);
    }
}
