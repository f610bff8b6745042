/*
 * Holds one process-wide DataStore in a static field; init must run before getInstance, which
 * throws a RuntimeException while the field is still null.
 */
package app.image2;

import android.content.Context;

public abstract class DataManager {
    public static DataStore instance = null;

    public static void init(Context context) {
        // Each call builds a new DataStore and replaces the one held before.
        instance = new DataStore(context);
    }

    public static DataStore getInstance() {
        if (instance == null) {
            throw new RuntimeException("DataManager has not init");
        }

        return instance;
    }


}
