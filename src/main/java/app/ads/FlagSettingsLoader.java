/*
 * Callable that reads a comma-separated id list and a minimum SDK level from FlagStore. On a
 * device at or above that level it maps each id to SettingReader.read(id). It returns a
 * LoadedSettings in every case, with an empty map when the list is null or empty or the device is
 * older.
 */
package app.ads;

import android.os.Build;

import app.ads.client.FlagStore;
import app.ads.settings.SettingReader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FlagSettingsLoader implements Callable {
    public static final FlagSettingsLoader INSTANCE = new FlagSettingsLoader();

    @Override
    public Object call() {
        Map settings = new HashMap<>();
        ConfigFlag flagFive = AdFlags.SETTING_IDS;
        String ids = (String) FlagStore.getInstance().get(flagFive);
        if (ids != null && !ids.isEmpty()) {
            ConfigFlag sdkVersionFlag = AdFlags.SETTING_IDS_MIN_SDK;
            int requiredVersion = ((Integer) FlagStore.getInstance().get(sdkVersionFlag)).intValue();
            if (Build.VERSION.SDK_INT >= requiredVersion) {
                // The -1 limit keeps trailing empty fields, so "a,b," yields three ids including
                // "". A repeated id keeps only its last read.
                String[] splitIds = ids.split(",", -1);
                for (String id : splitIds) {
                    settings.put(id, SettingReader.read(id));
                }
            }
        }
        return new LoadedSettings(settings);
    }
}
