/*
 * Configures the status bar through the immersion helper and, for one device model, overrides it
 * with a transparent layout. initStatusBar applies colour, light mode and window fitting, then
 * calls setTransparentStatusBar when the device check matches. The two apply helpers reapply a
 * single setting and ignore a null helper.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melroro.R;

import immersion.ScreenUtils;

public abstract class StatusBarUtils {
    public static void applyStatusBarMode(ScreenUtils screenUtils, boolean modeLight) {
        if (null != screenUtils) {
            screenUtils.setLightMode(modeLight).apply();

        }
    }

    public static void applyStatusBarColor(ScreenUtils screenUtils, int color) {
        if (null != screenUtils) {
            screenUtils.setStatusBarColor(color).apply();

        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();

        if (window == null) {
            return;
        }

        View decor = window.getDecorView();
        if (decor == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Coming from initStatusBar, only API 23 reaches this branch, since the device check
            // also requires API 23 or lower.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The flags are read back so the OR below keeps the ones set above.
        int bits = decor.getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour comes from a fixed resource and replaces the colour that initStatusBar
        // applied.
        window.setStatusBarColor(activity.getResources().getColor(R.color.common_backgroud_day_color));
        bits |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(bits);
    }

    public static ScreenUtils initStatusBar(Activity activity, int color, int r9Color, boolean lightMode, boolean fitsWindow) {
        ScreenUtils screenUtils = ScreenUtils.with(activity).setStatusBarColor(color).setFitsSystemWindows(fitsWindow).setLightMode(lightMode);
        screenUtils.apply();
        /** OPPO R9机型单独处理 */
        if (isOppoR9()) {
            setTransparentStatusBar(activity);
        }
        return screenUtils;
    }

    /**
     * Matches only when the product string, the manufacturer (ignoring case) and an API level of
     * 23 or lower all agree.
     */
    public static boolean isOppoR9() {
        /** OPPO R9 **/
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && //
                "R9tm".equals(Build.PRODUCT) && //
                Build.MANUFACTURER.equalsIgnoreCase("OPPO");
    }
}
