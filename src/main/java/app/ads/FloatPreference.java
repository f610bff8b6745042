/*
 * Float-valued config flag that can read its value from JSON, a Bundle or SharedPreferences and
 * write it to a preferences editor. Each reader falls back to the flag's default when the key is
 * absent.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class FloatPreference extends ConfigFlag {
    public FloatPreference(int variableId, String key, Float defaultValue) {
        // defaultValue must be a Float, because every read casts it back to Float.
        super(1, key, defaultValue, null);
    }

    @Override // app.ads.ConfigFlag
    public final Object readFromJson(JSONObject jSONObject) {
        String key = getKey();
        Object defaultValue = getDefaultValue();
        // optDouble returns the default when the key is missing or the value is not numeric, and
        // the double is then narrowed to float.
        return (float) jSONObject.optDouble(key, ((Float) defaultValue).floatValue());
    }

    @Override // app.ads.ConfigFlag
    public final Object readFromBundle(Bundle bundle) {
        // Bundle keys carry a fixed prefix before the flag key; for example, key "x" is looked up
        // as "com.google.android.gms.ads.flag.x".
        String bundleKey = "com.google.android.gms.ads.flag.".concat(getKey());
        if (bundle.containsKey(bundleKey)) {
            String valueKey = "com.google.android.gms.ads.flag.".concat(getKey());
            return Float.valueOf(bundle.getFloat(valueKey));
        }
        return (Float) getDefaultValue();
    }

    @Override // app.ads.ConfigFlag
    public final void writeToPrefs(SharedPreferences.Editor editor, Object obj) {
        String key = getKey();
        // obj must be a Float, or the cast throws ClassCastException before anything is written.
        editor.putFloat(key, ((Float) obj).floatValue());
    }

    @Override // app.ads.ConfigFlag
    public final Object readFromPrefs(SharedPreferences sharedPreferences) {
        String key = getKey();
        Object defaultValue = getDefaultValue();
        // getFloat returns the default when the key is missing, and throws ClassCastException if
        // the stored value is not a float.
        return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
    }
}
