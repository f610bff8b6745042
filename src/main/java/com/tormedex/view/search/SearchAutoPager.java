/*
 * ViewPager that moves forward one page every autoScrollDelay milliseconds, 3000 by default, while
 * attached to a window. A delayed message with code 10001 drives it: each handled message advances
 * the page and schedules the next one, and pending copies are removed before sending so at most
 * one is queued. When stopScrollWhenTouch is set, a touch down pauses the cycle and a release or
 * cancel restarts it. Its height is fixed to the tallest child's height.
 */
package com.tormedex.view.search;

import androidx.core.view.MotionEventCompat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SearchAutoPager extends ViewPager {
    public AutoScrollHandler handler;
    /**
     * Read each time a message is scheduled, so a change through setAutoscrolldelaytime applies
     * from the next scheduling onward, not to a message already queued.
     */
    public int autoScrollDelay;

    public SearchAutoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoScrollDelay = 3000;
        stopScrollWhenTouch = true;
        autoScrolling = false;
        touchHeld = false;
        handler = new AutoScrollHandler();
    }

    public void setAutoscrolldelaytime(int autoscrolltime) {
        autoScrollDelay = autoscrolltime;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        scheduleAutoScroll(autoScrollDelay);
    }

    public final void scheduleAutoScroll(long delayTimeInMills) {
        // Removing first means repeated start calls restart the delay instead of stacking
        // messages.
        handler.removeMessages(10001);
        handler.sendEmptyMessageDelayed(10001, delayTimeInMills);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeMessages(10001);
    }

    public boolean stopScrollWhenTouch;
    public boolean autoScrolling;
    public boolean touchHeld;

    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (stopScrollWhenTouch) {
            // Action 0 is ACTION_DOWN. The pause happens only while scrolling is running, and it
            // also marks the touch as held.
            if (action == 0 && autoScrolling) {
                touchHeld = true;
                stopAutoScroll();
            } else if ((ev.getAction() == 1 || ev.getAction() == 3) && touchHeld) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public class AutoScrollHandler extends Handler {

        public void handleMessage(Message msg) {
            if (msg.what == 10001) {
                int curItem = getCurrentItem();
                int nextItem = curItem + 1;
                // Moves one page forward with smooth scrolling, then queues the next step with the
                // current delay.
                setCurrentItem(nextItem, true);
                scheduleAutoScroll(SearchAutoPager.this.autoScrollDelay);
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        startAutoScroll();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with unlimited height so each reports its natural height. The
            // tallest becomes the exact height passed on to ViewPager, so children of 120px and
            // 180px give 180px.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
