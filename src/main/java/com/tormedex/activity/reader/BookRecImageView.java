/*
 * Rounded image view that ignores the parent's size limits and always measures to a fixed size.
 * The size is smaller when the window width divided by window height plus navigation bar is
 * exactly 0.5625.
 */
package com.tormedex.activity.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;
import app.util.DeviceInfoUtil;

import com.tormedex.view.RoundRectImageView;

public class BookRecImageView extends RoundRectImageView {

    private Context mContext;

    public BookRecImageView(Context context) {
        this(context, null);
    }

    public BookRecImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public boolean isHideNavigationBySize() {
        // The navigation bar is added to the height: 1080 wide with 1800 plus 120 tall gives
        // 0.5625. The float is compared exactly.
        float realHeightDp = DeviceInfoUtil.getWindowWidth(getContext()) / (float) (DeviceInfoUtil.getWindowHeight(getContext()) + DeviceInfoUtil.getNavigationBarHeight(getContext()));
        if (realHeightDp == 0.5625f) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightP = DensityUtil.dp2px(mContext, 150);
        int widthP = DensityUtil.dp2px(mContext, 200);

        if (isHideNavigationBySize()) {
            heightP = DensityUtil.dp2px(mContext, 112);
            widthP = DensityUtil.dp2px(mContext, 150);
        }
        // The 150dp or 112dp value goes in as the width spec and the other value as the height
        // spec. Both are EXACTLY, so the incoming specs have no effect.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(heightP, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(widthP, View.MeasureSpec.EXACTLY));
    }
}
