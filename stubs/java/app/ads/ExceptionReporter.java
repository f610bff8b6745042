package app.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's crash reporter: logs the exception under its tag.
 */
public final class ExceptionReporter {
    public static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public static ExceptionReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(Throwable error, String tag) {
        Log.w(AdLog.TAG, tag, error);
    }
}
