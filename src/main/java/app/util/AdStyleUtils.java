/*
 * Static helpers for ad styling. applyBackground paints a view with the day background colour. The
 * style checks compare the string from TimeUtils.getStyle with style1, style2 and style3, and
 * isStyleWithCache is true for style2 or style3.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.melroro.R;

/**
 * 广告工具类
 *
 */

public abstract class AdStyleUtils{

    /**
     * 设置日间背景色
     *
     * @param mContext
     */
    public static void applyBackground(Context mContext, View fullscreenLayout) {
            fullscreenLayout.setBackgroundColor(mContext.getResources().getColor(R.color.common_backgroud_day_color));
    }

    /**
     * 当前是哪一种广告
     *
     *
     */
    public static boolean isStyle2() {
        String styleValue = TimeUtils.getStyle();
        // equals is called on the returned value, so getStyle must not return null here.
        return styleValue.equals("style2");
    }
    public static boolean isStyle3() {
        String styleValue = TimeUtils.getStyle();
        return styleValue.equals("style3");
    }
    public static boolean isStyle1() {
        String styleValue = TimeUtils.getStyle();
        return styleValue.equals("style1");
    }
    /**
     *
     * style2 或 style3 时返回 true
     **/
    public static boolean isStyleWithCache() {
        String styleValue = TimeUtils.getStyle();
        switch (styleValue) {
            case "style2":
            case "style3":
                return true;
            default:
                return false;
        }
    }
}
