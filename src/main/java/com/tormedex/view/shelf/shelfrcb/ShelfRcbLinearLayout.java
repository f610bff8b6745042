/*
 * Keeps the width spec from its parent but forces an exact height equal to the recommendation card
 * height, which is derived from the window width.
 */
package com.tormedex.view.shelf.shelfrcb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.DeviceInfoUtil;

/**
 * 推荐争霸
 */
public class ShelfRcbLinearLayout extends LinearLayout {

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ShelfRcbLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int windowWidthPX = DeviceInfoUtil.getWindowWidth(getContext());
        // With a 1000 px window, the width is 777 after integer division and the height is 777 *
        // 360 / 280 = 999. Truncation can leave the height a pixel under the window width.
        int viewPagerWidth = (windowWidthPX * 280) / 360;
        int viewHeight = (viewPagerWidth * 360) / 280;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
