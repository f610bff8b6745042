package app.counter;

import android.content.Context;

import app.util.AppPreferences;

/**
 * A count of chapters kept in the preferences, which the reader lowers by one for each chapter
 * shown.
 */
public class ReadCounter {
    private static final String KEY = "read.counter";

    /**
     * Gives 0 when the count was never stored.
     */
    public int getCount(Context context) {
        return AppPreferences.getInstance(context).getInt(KEY, 0);
    }

    public void setCount(Context context, int count) {
        // Stored as given, with no lower bound enforced here.
        AppPreferences.getInstance(context).putIntValue(KEY, count);
    }
}
