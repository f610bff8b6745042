/*
 * A WebView that animates its scroll position with its own Scroller and can take a touch gesture
 * away from its parent. While the Scroller is running, computeScroll copies its current position
 * and asks for another frame.
 */
package com.tormedex.sonic;

import android.content.Context;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.Scroller;

public class DzWebView extends WebView {
    /**
     * Quintic ease-out f(t) = (t-1)^5 + 1, so f(0)=0, f(1)=1 and f(0.5)=0.96875: the scroll moves
     * fast at first and slows toward the end.
     */
    public static final Interpolator scrollInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };
    public Scroller scroller;
    public boolean preventParentTouch = true;

    public DzWebView(Context context) {
        super(context);

        initScroller();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }

        super.computeScroll();
    }

    public boolean getmPreventParentTouch() {
        return preventParentTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Active only after preventParentTouch is set false. Down and move events are consumed and
        // parent interception is blocked; up or cancel releases the parent and sets the flag back
        // to true, so this lasts for one gesture.
        if (!preventParentTouch) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN) {
                requestDisallowInterceptTouchEvent(true);
                return true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                requestDisallowInterceptTouchEvent(false);
                preventParentTouch = true;
            }
        }
        return super.onTouchEvent(event);
    }

    public final void initScroller() {
        scroller = new Scroller(getContext(), scrollInterpolator);
        onScrollerInitialized();
    }

    public final void onScrollerInitialized() {
    }
}
