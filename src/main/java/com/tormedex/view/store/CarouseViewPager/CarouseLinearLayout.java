/*
 * A LinearLayout that, when a touch gesture starts, asks the views above it not to intercept that
 * gesture, so the later move events reach this layout and its children.
 */
package com.tormedex.view.store.CarouseViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.tormedex.lib.utils.ALog;

/**
 *
 * @describe Carousel的linearlayout，防止onInterceptTouchEvent
 */

public class CarouseLinearLayout extends LinearLayout {
    public CarouseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ALog.lO("**************onInterceptTouchEvent:" );
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            //防止上层父控件拦截触摸事件
            requestDisallowInterceptTouchEvent(true);
        }
        // The layout's own interception decision is left to LinearLayout.
        return super.onInterceptTouchEvent(ev);
    }
}
