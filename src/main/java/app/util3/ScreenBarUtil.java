/*
 * Answers questions about the system bars and display cutout: whether a navigation bar exists or
 * is minimized, which settings Uri holds that flag, the status and navigation bar heights in
 * pixels, and whether there is a notch and how big it is. Most lookups read framework resources or
 * settings by name. The notch methods also use a vendor helper class that the static initializer
 * looks up once by reflection. Errors are mostly printed through ThrowableUtil and replaced by a
 * default value.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * 导航键工具类
 *
 */
public abstract class ScreenBarUtil {

    /**
     * Stays null when the class is absent, which makes the notch methods skip the reflective
     * calls.
     */
    public static Class hwNotchSizeClass;

    static {
        try {
            hwNotchSizeClass = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
        } catch (ClassNotFoundException ignored) {

        }
    }

    /**
     * 判断该手机是否支持虚拟导航键 true:支持 false:不支持
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean hasNavigationBar(Context context) {
        // Defaults to true, so a failed lookup still reports that a navigation bar is present.
        boolean hasNavigationBar = true;
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            // getIdentifier returns 0 when the resource does not exist. In that case the hidden
            // SystemProperties.get is called by reflection, and the value "1" counts as having a
            // bar.
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            } else {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                hasNavigationBar = TextUtils.equals("1", navBarOverride);
            }
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
        }
        return hasNavigationBar;
    }

    /**
     * 获取导航栏隐藏状态 1为隐藏，0为显示
     *
     * @param context 上下文
     */
    public static boolean isNavigationBarMinMode(Context context) {
        // A missing setting reads as 0 and gives false. A failed read gives true.
        boolean isMin = false;
        int showNavigationBar_min = 0;
        try {
            showNavigationBar_min = Settings.Global.getInt(context.getContentResolver(),
                    "navigationbar_is_min", 0);
            isMin = (showNavigationBar_min == 1);
        } catch (Exception ex) {
            ThrowableUtil.printThrowable(ex);
            isMin = true;
        }
        return isMin;
    }

    /**
     * 获取导航栏Uri
     */
    public static Uri getNavigationBarMinUri() {
        // Points at the same global key that isNavigationBarMinMode reads. The result is null if
        // the lookup throws.
        Uri uri = null;
        try {
            uri = Settings.Global.getUriFor("navigationbar_is_min");
        } catch (Exception ex) {
            ThrowableUtil.printThrowable(ex);
        }
        return uri;
    }

    /**
     * 获取 虚拟按键的高度
     *
     * @param context 上下文
     * @return int
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            // If the dimension is missing, resourceId is 0 and getDimensionPixelSize throws, and
            // the catch then leaves the result at 0.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            result = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
        }
        return result;
    }


    /**
     * 获取 状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // Falls back to 24dp converted with the system display metrics; for example, a density
            // of 3.0 gives 72 pixels.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return height;
    }

    /**
     * 获取刘海屏尺寸
     *
     * @return 长度是2的int数组
     * width == notchSize[0]
     * height == notchSize[1]
     */
    public static int[] getNotchSize() {
        // Returns the helper's two-element array of width and height. It returns null when the
        // helper class is absent or the reflective call fails, so callers need to check for null.
        if (hwNotchSizeClass != null) {
            try {
                Method get = hwNotchSizeClass.getDeclaredMethod("getNotchSize");
                get.setAccessible(true);
                return (int[]) get.invoke(hwNotchSizeClass);
            } catch (Exception e) {
                ThrowableUtil.printThrowable(e);
            }
        }


        return null;
    }

    /**
     * 判断是否有刘海屏
     */
    public static boolean hasNotch(Context context) {
        try {
            // From API 28 the context must be an Activity; any other context fails the cast, and
            // the catch then returns false. The root insets are null before the decor view is
            // attached, which also gives false.
            if (Build.VERSION.SDK_INT >= 28) {
                Activity activity = (Activity) context;
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets == null) {
                    return false;
                }
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout == null) {
                    return false;
                }

                return displayCutout.getBoundingRects() != null;

            } else {
                // Below API 28 only the vendor helper is consulted, and without it the answer is
                // false.
                if (hwNotchSizeClass != null) {
                    Method get = hwNotchSizeClass.getDeclaredMethod("hasNotchInScreen");
                    get.setAccessible(true);
                    return (Boolean) get.invoke(hwNotchSizeClass);
                }

            }


        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
        }
        return false;
    }
}
