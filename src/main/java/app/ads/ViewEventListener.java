/*
 * Callback contract for view-level events: measurements, touches, view attachment and stack
 * traces, plus methods that derive string keys and labels from a context, view and activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ViewEventListener {

    String getScreenName(Context context);

    void onMeasure(int width, int height, int id);

    void onTouch(MotionEvent motionEvent);

    void onViewAttached(View view);

    void onStackTrace(StackTraceElement[] stackTraceElements);

    String resolveKey(Context context, String key, View view, Activity activity);

    String getLabel(Context context, String key, View label);

    String getActivityLabel(Context context, View label, Activity activity);
}
