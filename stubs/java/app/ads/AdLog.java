package app.ads;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's log, under its "Ads" tag.
 */
public final class AdLog {
    public static final String TAG = "Ads";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
