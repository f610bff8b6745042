// Stand-in for Firebase Analytics (firebase-analytics is not served by the registries). There is no
// Firebase service here and nothing is sent: each event is written to the log, tagged
// "FirebaseAnalytics", with the user id that was set.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " user=" + userId + " params=" + params);
    }

    public void setUserId(String id) {
        userId = id;
    }
}
