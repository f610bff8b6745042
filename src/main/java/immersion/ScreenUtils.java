package immersion;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * A page's status bar: its colour (a colour resource), dark or light icons, and whether the
 * content keeps clear of it. Settings take effect on apply().
 */
public class ScreenUtils {
    public final Activity activity;
    public int statusBarColor;
    public boolean fitsSystemWindows;
    public boolean lightMode;

    public ScreenUtils(Activity activity) {
        this.activity = activity;
    }

    public static ScreenUtils with(Activity activity) {
        return new ScreenUtils(activity);
    }

    public ScreenUtils setStatusBarColor(int colorRes) {
        statusBarColor = colorRes;
        return this;
    }

    public ScreenUtils setFitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ScreenUtils setLightMode(boolean light) {
        lightMode = light;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        // Needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // statusBarColor holds a resource id, not a colour; 0 means none was set, and the bar
        // keeps its colour.
        if (statusBarColor != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        }
        View decor = window.getDecorView();
        // Starts from the current flags so that only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        // Dark icons exist from API 23 (M); below that, and when lightMode is off, the bit is
        // cleared.
        if (lightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        // The first child of the content frame is the page's own root; before setContentView there
        // is none, and this step is skipped.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform doesn't define the dimension.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
