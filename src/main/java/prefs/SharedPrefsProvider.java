package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file that the pay library keeps its settings in.
 */
public class SharedPrefsProvider {
    public static SharedPreferences getSharedPreferences(Context context) {
        // The file is private to the app. Every caller gets the same one by this name.
        return context.getSharedPreferences("dz_pay_prefs", Context.MODE_PRIVATE);
    }
}
