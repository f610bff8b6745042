/*
 * Sends a named event and its optional Bundle to Firebase Analytics. It first logs the event
 * through ALog as "name;bundle=..." text, where a null bundle prints as "null".
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.tormedex.lib.utils.ALog;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsLogger {
    public static void logEvent(Context context, String eventName, Bundle bundle) {
        StringBuilder log = new StringBuilder();
        log.append(eventName);
        log.append(";");
        log.append("bundle=" + (bundle != null ? bundle.toString() : "null"));

        ALog.printTagged("firebase打点 事件:", log.toString());
        // The Firebase instance is looked up on every call, so nothing is cached between events.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

}
