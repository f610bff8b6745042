package app.util2;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * Description：ColorUtils
 */
public abstract class ColorUtils {

    /**
     * 获取状态颜色list
     *
     * @param context context
     * @param resId   resId
     * @return ColorStateList
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        // Goes through ContextCompat so a single call works on every API level.
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * 获取颜色
     *
     * @param context context
     * @param resId   resId
     * @return ColorInt
     */
    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
