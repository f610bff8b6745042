/*
 * Sets an activity window's brightness from a percentage or a 0–255 level, clears that override,
 * and reads the system brightness setting.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public abstract class BrightnessUtils {

    public static void applyBrightness(Activity activity, int value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps a percentage onto the window's 0.0–1.0 scale, so 50 becomes 0.5; this method itself
        // does no range check.
        lp.screenBrightness = (float) value / 100.0f;
        activity.getWindow().setAttributes(lp);
    }

    public static void setBrightnessClamped(Activity context, int value) {
        int targetValue = value;
        // Values below 10 drop to 5, not 10, so 7 gives 0.05; values above 100 are capped at 100.
        if (value < 10) {
            targetValue = 5;
        } else if (value > 100) {
            targetValue = 100;
        }
        applyBrightness(context, targetValue);
    }

    public static void setWindowBrightness(Activity context, int brightness) {
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 removes the override so the window follows the system setting; other values use the
        // 0–255 scale, with zero and negatives raised to 1, so 128 gives about 0.502.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0)
                brightness = 1;
            lp.screenBrightness = brightness / 255.f;
        }
        window.setAttributes(lp);
    }

    public static int getSystemBrightness(Context context) {
        // 127 is returned whenever the setting cannot be read.
        int sysBrightness = 127;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            sysBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {

        }
        return sysBrightness;
    }
}
