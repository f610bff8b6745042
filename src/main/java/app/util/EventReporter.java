/*
 * Static hooks for page, activity, app-start, click, timed, valued and exception reporting, each
 * with an empty body, so calls from fragments, activities and helpers such as RegisterManager
 * return at once with no effect. The one method with a result, isSwitchOn, reads the net-paused
 * flag from the AppPreferences built for the given context.
 */
package app.util;

import android.content.Context;

import com.iss.app.IssActivity;

import java.util.HashMap;
import java.util.Map;

import app.main.tab.BaseFragment;

public abstract class EventReporter {

    public static void reportPageIn(Context context, BaseFragment object) {
    }

    public static void reportPageOut(Context context, BaseFragment object) {
    }

    public static void onActivityResume(IssActivity object) {
    }

    public static void onActivityPause(IssActivity object) {
    }

    public static void onAppStart(Context context) {
    }

    public static void reportUserAction(Context context, String type) {
    }

    public static void reportThrowable(Throwable throwable) {
    }

    public static void onPageStart(Context context) {
    }

    public static void onPageEnd(Context context) {
    }

    public static void reportEventWithValue(Context context, String type, String params, int param) {
    }

    public static void reportClick(Context context, String type) {
    }

    public static void reportTimedEvent(Context context, String type, String param, long param1) {
    }

    public static void reportEventWithParams(Context context, String type, Map<String, String> param, int param1) {
    }

    public static void reportEventWithMap(Context context, String type, HashMap<String, String> param) {
    }

    public static void reportException(Context context, String msg, String exception, long param1, int paramInt, Exception e) {
    }

    public static void onEventValueForChapterALtered(Context context) {
    }

    /**
     * Returns the stored net-paused preference as it is; no hook in this class consults it, so
     * callers decide what the flag gates.
     */
    public static boolean isSwitchOn(Context context) {
        return AppPreferences.initWithContext(context).isNetPaused();
    }

    public static void reportEventWithChannel(Context context, String channel, String channel1, int paramInt) {
    }
}
