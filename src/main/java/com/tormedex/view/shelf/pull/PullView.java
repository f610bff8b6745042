/*
 * Implements a vertical spring layout that can be pulled down to reveal its header and then
 * settles open or closed. onInterceptTouchEvent claims a gesture once a move of more than half a
 * pixel is allowed to drag. onTouchEvent then moves this view's own scroll offset, where a
 * negative scrollY means pulled down, clamped at -parentViewSize. On release, the finger travel
 * sets pullUp, and settle animates with SmoothScrollRunnable to 0 or to -parentViewSize. Scroll
 * changes can also feed updateTint, which fades the title view with the pull depth, and
 * managerStatus freezes all scrolling.
 */
package com.tormedex.view.shelf.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import app.util.DeviceInfoUtil;
import app.util.AppPreferences;

import com.tormedex.lib.utils.ALog;
import com.tormedex.view.shelf.ShelfTitleView;

/**
 * 弹簧列表
 *
 */
public class PullView extends LinearLayout {


    /**
     * 移动系数
     */
    public float offsetRatio = 1.0F / 1.0F;

    /**
     * This is the second child, set in onFinishInflate; its height is forced to match this view's
     * height.
     */
    public View contentView;

    /**
     * Measured height of titleView in pixels, which is the pull distance over which the title
     * fades fully; a value of 0 makes updateTint do nothing.
     */
    public int headerHeight;

    /**
     * Y of the previous touch event, used to compute the delta of each move; touchDownY keeps the
     * gesture start for the release threshold.
     */
    public float lastY;
    public float touchDownY;
    public boolean dragging = false;

    /**
     * Largest pull-down distance: scrollTo never goes below -parentViewSize, and a quarter of it
     * is the release threshold in onTouchEvent.
     */
    public int parentViewSize;
    public ShelfTitleView titleView;
    /**
     * The current or last animation, kept so that starting a new scroll can cancel it.
     */
    public SmoothScrollRunnable scroller;
    public boolean pullEnabled;
    /**
     * Set on each release: true makes settle collapse to 0, false makes it open to
     * -parentViewSize.
     */
    public boolean pullUp;
    /**
     * True when the latest animated scroll targeted a non-zero offset, meaning the view is open or
     * heading there.
     */
    public boolean showStatus;
    /**
     * While true, the overridden scrollTo ignores every call, so both drags and animations stop
     * moving the view.
     */
    public boolean managerStatus;

    public final void setContentHeight(int w, int h) {
        // Layout is requested only when the height actually changes, which avoids an extra layout
        // pass when onSizeChanged calls this with an unchanged height.
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        if (layoutParams.height != h) {
            layoutParams.height = h;
            contentView.requestLayout();
        }
    }

    /**
     * 设置下拉监听器
     *
     * @param pullDownChangeListener pullDownChangeListener
     */
    public void setOnPullDownChangeListener(PullDownChangeListener pullDownChangeListener) {

    }

    /**
     * Throws NullPointerException when no title view is set, and onSizeChanged calls this, so
     * setTitleView must be called before the view is first sized.
     */
    public final void measureTitleHeight() {
        if (titleView != null) {
            headerHeight = titleView.getMeasuredHeight();
            return;
        }
        // 没有头部视图可供测量
        throw new NullPointerException();
    }

    /**
     * 计算透明度
     */
    public final void updateTint() {
        int offset = this.getScrollY();

        if (titleView != null && headerHeight > 0) {
            float newAlpha = 0;
            //向下
            if (offset <= 0 && Math.abs(offset) <= headerHeight) {
                newAlpha = 255f - Math.abs(offset) * 255f / headerHeight;
                ALog.d("offset:" + newAlpha);
                if (newAlpha > 255) {
                    newAlpha = 255;
                } else if (newAlpha < 0) {
                    newAlpha = 0;
                }
                newAlpha = newAlpha / 255;
            }
            //向上
            else if (offset > 0) {
                newAlpha = 1;
            }
            setTint(newAlpha);
        }
    }

    private void setTint(float newAlpha) {
        if (titleView != null) {
            titleView.setTint(newAlpha);
        }
    }

    /**
     * 是否是上拉状态
     *
     * @return boolean
     */
    public boolean isPullUp() {
        return pullUp;
    }

    /**
     * 是否支持下拉滚动
     *
     * @return boolean
     */
    public boolean isPullEnabled() {
        return pullEnabled;
    }

    public boolean getShowStatus() {
        return showStatus;
    }

    /**
     * 设置是否支持下拉
     *
     * @param enabled enabled
     */
    public void setPullEnabled(boolean enabled) {
        this.pullEnabled = enabled;
    }

    public void setUp(boolean isUp) {
        this.pullUp = isUp;
    }

    public boolean isManagerStatus() {
        return managerStatus;
    }

    public void setManagerStatus(boolean status) {
        this.managerStatus = status;
    }

    /**
     * 校验是否可以滑动
     *
     * @param lastY lastY
     * @return boolean
     */
    public boolean canDrag(float lastY) {
        // Dragging is allowed while the view is already pulled down, or at rest when the move is
        // downward; callers pass a move delta here, not a position.
        return getScrollY() < 0 ||
                getScrollY() == 0 && lastY > 0;
    }

    /**
     * 设置移动系数
     *
     * @param ratio ratio
     */
    public void setOffsetRadio(float ratio) {
        this.offsetRatio = ratio;
    }

    /**
     * 设置头部view
     *
     * @param view view
     */
    public void setTitleView(ShelfTitleView view) {
        this.titleView = view;
    }

    /**
     * 获取父控件高度
     *
     * @return int
     */
    public int getParentViewSize() {
        return parentViewSize;
    }

    /**
     * 处理view滑动
     *
     * @param delta delta
     */
    public void dragScroll(float delta) {
        final int oldY = getScrollY();

        // 防止调用过猛,滚过头;向上滑动
        if (delta < 0 && ((oldY - delta) >= 0)) {
            scrollTo(0, 0);
        }
        // 向下滑动拖动
        else {
            // scrollBy goes through the overridden scrollTo, so the -parentViewSize clamp and the
            // managerStatus freeze still apply.
            scrollBy(0, -(int) delta);
        }
    }

    /**
     * 获取滚动时间
     *
     * @return long
     */
    public long getSmoothScrollDuration() {
        return 200;
    }

    /**
     * 动画方式
     *
     * @param newScrollValue newScrollValue
     */
    public final void smoothScrollTo(int newScrollValue) {
        startScroll(newScrollValue, getSmoothScrollDuration(), 0);
    }

    public final void startScroll(int newScrollValue, long duration, long delayMillis) {

        if (null != scroller) {
            scroller.cancel();
        }

        // This is set from the target even when no animation turns out to be needed.
        showStatus = newScrollValue != 0;

        int oldScrollValue = getScrollY();
        // When the view already sits at the target, no runnable is created and nothing is posted.
        boolean post = oldScrollValue != newScrollValue;
        if (post) {
            scroller = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration);
        }

        if (post) {
            if (delayMillis > 0) {
                postDelayed(scroller, delayMillis);
            } else {
                post(scroller);
            }
        }
    }

    /**
     * 松手后平滑滚动到收起或展开位置
     */
    public void settle() {
        // pullUp is decided by the release handling in onTouchEvent just before this is called.
        if (isPullUp()) {
            smoothScrollTo(0);
        } else {
            smoothScrollTo(-parentViewSize);
        }
    }

    /**
     * 下拉改变监听器
     */
    public interface PullDownChangeListener {
    }

    /**
     * 平滑滚动
     */
    public final class SmoothScrollRunnable implements Runnable {

        public final Interpolator interpolator;
        public final int fromY;
        public final int toY;
        public final long duration;
        public boolean running = true;
        public long startTime = -1;
        public int currentY = -1;

        public SmoothScrollRunnable(int fromY, int toY, long duration) {
            this.fromY = fromY;
            this.toY = toY;
            this.duration = duration;
            interpolator = new DecelerateInterpolator();
        }

        /**
         * 取消滚动
         */
        public void cancel() {
            // removeCallbacks drops any queued frame, and running=false stops a frame that is
            // already executing from reposting itself.
            running = false;
            PullView.this.removeCallbacks(this);
        }

        @Override
        public void run() {
            // A non-positive duration jumps straight to the target in a single step.
            if (duration <= 0) {
                scrollTo(0, toY);
                return;
            }

            // The first frame only records the start time and then reposts; movement begins on the
            // next frame.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {

                // Progress is kept in thousandths and clamped to 0..1000. Example: duration 200
                // and 100 ms elapsed gives 500, DecelerateInterpolator maps 0.5 to 0.75, so going
                // from -400 to 0 gives deltaY -300 and currentY -100. At 200 ms progress reaches
                // 1000 and currentY equals toY, which ends the loop.
                final long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
                final long normalizedDuration = Math.max(Math.min(normalizedTime, 1000), 0);

                final int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedDuration / 1000f));
                currentY = fromY - deltaY;
                scrollTo(0, currentY);

                getHeaderView(PullView.this);
            }

            // If we're not at the target Y, keep going...
            if (running && toY != currentY) {
                // 16 ms is roughly one frame at 60 Hz between steps.
                postDelayed(this, 16);
            }
        }

    }

    /**
     * 获取头部view，当前没有头部view
     *
     * @param view view
     * @return BaseHeaderView
     */
    public static BaseHeaderView getHeaderView(PullView view) {
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare exactly two children: a BaseHeaderView header first, then the
        // content view.
        if (getChildCount() != 2) {
            throw new IllegalStateException("布局只能为两个，包含header和content");
        }
        View view = getChildAt(0);
        if (view != null && !(view instanceof BaseHeaderView)) {
            throw new IllegalStateException("布局只能为两个，header必须为BaseHeaderView");
        }
        if (view == null) {
            throw new IllegalStateException("header不能为空");
        }
        contentView = getChildAt(1);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isPullEnabled()) {
            return false;
        }
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return true;
                }
                // Once a move of more than half a pixel can drag, the rest of the gesture is
                // intercepted from the children and delivered to onTouchEvent.
                float delta = e.getY() - lastY;
                lastY = e.getY();
                if (isPullEnabled()) {
                    if ((delta > 0.5f || delta < -0.5f) && canDrag(delta)) {
                        dragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            // Down only resets the gesture state and never intercepts, so children still receive
            // taps.
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                touchDownY = e.getY();
                dragging = false;
                break;
            default:
                if (dragging) {
                    return true;
                }
        }
        return dragging;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The title tint follows the scroll only when DeviceInfoUtil.isSupported() and the sign
        // switch in AppPreferences are both on.
        if (DeviceInfoUtil.isSupported() && AppPreferences.initWithContext(getContext()).isSignOpen()) {
            updateTint();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Order matters: the title height is read first, then the content is resized to fill this
        // view. The requestLayout is posted so it runs after the current size change finishes.
        measureTitleHeight();
        setContentHeight(w, h);
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }


    public PullView(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Header and content are stacked vertically, and pulling works on this view's scrollY
        // rather than on the children's positions.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                touchDownY = e.getY();
                dragging = false;
                // Returning false leaves the gesture to the children; later events reach here once
                // onInterceptTouchEvent claims the drag.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float y = e.getY();
                float ay = y - touchDownY;
                // Decides the release target. With parentViewSize 800 the threshold is 200. A
                // downward release of 150 sets pullUp (collapse) unless the view is already fully
                // open, while 300 down opens it. Moving up by 100 keeps it open, and 250 up
                // collapses it.
                setUp(ay > 0f ? !(ay > (parentViewSize * 1.0f / 4f)) && (getScrollY() >= 0 || -getScrollY() < parentViewSize) : Math.abs(ay) > (parentViewSize * 1.0f / 4f));
                // A release that was not a drag stops here and returns false, after pullUp has
                // already been updated.
                if (dragging) {
                    dragging = false;
                } else {
                    break;
                }
                // If we're not in the correct state for pulling, don't
                // handle the move
                if (!canDrag(0)) {
                    return false;
                }
                settle();
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = e.getY() - lastY;
                lastY = e.getY();
                ALog.d("getScrollY()" + getScrollY() + ";parentViewSize:" + parentViewSize);
                // Beyond the maximum pull, the move is consumed without scrolling any further.
                if (getScrollY() < 0 && (-getScrollY() > parentViewSize)) {
                    ALog.d("ACTION_MOVE:true");
                    return true;
                }
                if (isPullEnabled() && canDrag(delta)) {
                    // offsetRatio divides the finger travel: at 1 the content follows the finger,
                    // and at 2 it moves half as far.
                    dragScroll(delta / offsetRatio);
                    return true;
                } else {
                    dragging = false;
                    return false;
                }
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isManagerStatus()) {
            return;
        } else {
            // 限制最大下拉距离
            if (y < -parentViewSize) {
                y = -parentViewSize;
            }
            super.scrollTo(x, y);
        }
    }


}
