package app.measurement;

import android.content.SharedPreferences;

/**
 * Holds the shared preferences that the measurement settings are kept in.
 */
public interface PreferenceStore {
    /**
     * The measurement settings are read and written through this store.
     */
    SharedPreferences getSharedPreferences();
}
