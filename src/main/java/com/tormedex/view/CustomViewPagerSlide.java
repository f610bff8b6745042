package com.tormedex.view;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * CustomViewPagerSlide
 *
 */

public class CustomViewPagerSlide extends ViewPager {
    public boolean slideCancelled = false;

    /**
     * CustomViewPagerSlide
     *
     * @param context 参数
     */
    public CustomViewPagerSlide(Context context) {
        super(context);
    }

    /**
     * 拦截
     *
     * @param event 事件
     * @return 是否已取消滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While slideCancelled is true, every touch is taken from the child pages.
        return slideCancelled;

    }

    /**
     * 触摸事件
     *
     * @param ev 点击事件
     * @return 已取消滑动时为true，否则为父类结果
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (slideCancelled) {
            // Consuming the event without passing it to the parent blocks paging while
            // slideCancelled is true.
            return true;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * setCancelSlide
     *
     * @param cancelled 是否取消
     */
    public void setCancelSlide(boolean cancelled) {
        this.slideCancelled = cancelled;

    }
}
