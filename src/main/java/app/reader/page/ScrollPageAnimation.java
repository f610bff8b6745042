/*
 * Renders continuous vertical scrolling between the current page and one neighbour, with an
 * optional self-driven auto scroll. The visible offset is scrollY plus deltaY: deltaY is the live
 * finger distance from the lastY2 baseline, and scrollY is committed when the finger lifts.
 * updateOffset turns the page whenever that sum reaches plus or minus getScrollRange, and
 * otherwise requests the neighbour on the side being revealed. drawPage stitches slices of the two
 * bitmaps below a fixed header strip, while a fling or stepAutoFlip moves scrollY between draws.
 */
package app.reader.page;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.model3.ReaderLayoutMetrics;
import app.model3.ReaderSettings;
import app.util.DensityUtil;
import reader.popup.ReaderContext;

/**
 * @description 滚动翻页
 */
public class ScrollPageAnimation extends PageAnim {

    public VelocityTracker velocityTracker;
    /**
     * lastY2 is the finger baseline, deltaY the uncommitted drag and scrollY the committed offset.
     * topHeight and bottomHeight are cut from the view height, and scrollFactor is the auto-scroll
     * step in pixels per draw.
     */
    public int lastY2, deltaY, scrollY, minFlingVelocity, maxFlingVelocity, topHeight, bottomHeight, scrollFactor;

    /**
     * flinging marks a running release fling, so finishScroll only acts after one; autoFlip
     * selects the self-scrolling mode.
     */
    public boolean flinging = false, autoFlip;

    public Rect srcRect, dstRect;
    /**
     * Paused while a finger is down or at a book edge; drawPage only advances the auto scroll when
     * it is not paused.
     */
    public CountdownHandler flingHelper;
    public int direction = 0;   //触屏后，自动滚动方向，0-无，1-向上，-1-向下

    public ScrollPageAnimation(ReaderContext readerView, boolean continuousFlip) {
        super(readerView);
        scrollFactor = 1;
        ViewConfiguration lin = ViewConfiguration.get(readerView.getContext());
        maxFlingVelocity = lin.getScaledMaximumFlingVelocity();
        minFlingVelocity = lin.getScaledMinimumFlingVelocity();
        ReaderLayoutMetrics lambdaMetrics = new ReaderLayoutMetrics(readerView.getContext(), readerView.getViewWidth(), readerView.getViewHeight());
        topHeight = lambdaMetrics.headerHeight;
        bottomHeight = lambdaMetrics.maxLineHeight;
        srcRect = new Rect();
        dstRect = new Rect();
        velocityTracker = VelocityTracker.obtain();
        flingHelper = new CountdownHandler(this, 10);
        notifyPageTurn();
        getRenderManager().setDrawEnabled(false);

        // The stored speed maps linearly to 0.1 to 0.3 dip per step for speeds 0 to 1; for
        // example, 0.5 gives 0.2 dip before conversion to pixels.
        float speed = ReaderSettings.getInstance(readerView.getContext()).getSpeed();
        speed = 0.1f + speed * 0.2f;
        scrollFactor = DensityUtil.dip2px(readerView.getContext(), speed);

        // Auto mode requests the neighbour that negative offsets reveal at once, because
        // stepAutoFlip only ever decreases scrollY.
        if (continuousFlip) {
            animType = 4;
            tryPageChange(false);
            autoFlip = true;
            flingHelper.resume();
        } else {
            animType = 5;
            autoFlip = false;
            flingHelper.pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        flingHelper.clearPauseFlag();
    }

    @Override
    public void onStop() {
        super.onStop();
        flingHelper.pause();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        flingHelper.setPauseFlag();
    }

    @Override
    public void setSpeed(float percent) {
        super.setSpeed(percent);
        // Negative percentages are clamped to 0 before the same 0.1 + p * 0.2 dip mapping as the
        // constructor, and resume restarts stepping.
        percent = percent < 0 ? 0 : percent;
        percent = 0.1f + percent * 0.2f;
        scrollFactor = DensityUtil.dip2px(readerView.getContext(), percent);
        flingHelper.resume();
    }

    @Override
    public void onSwipeRelease(MotionEvent params, int scaleViewX, int scaleViewY) {

    }

    @Override
    public void onSwipeReleaseBack(MotionEvent params, int scaleViewX, int scaleViewY) {

    }

    @Override
    public void onTouchDown(MotionEvent params, int scaleViewX, int scaleViewY) {
        // Auto scrolling is held while the finger is down, and onLongPressUp clears the flag
        // again.
        if (autoFlip) {
            flingHelper.setPauseFlag();
        }
        flinging = false;
        // The touch point becomes the new baseline, so deltaY starts at zero.
        lastY2 = scaleViewY;
        recordTouch(params);
        updateOffset(lastY);
        velocityTracker.clear();
        velocityTracker.addMovement(params);
        invalidateAnim();
    }

    @Override
    public void onLongPress(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        updateOffset(lastY);
        velocityTracker.addMovement(params);
        invalidateAnim();
    }

    @Override
    public void onLongPressUp(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        updateOffset(lastY);
        // Folding deltaY into scrollY and zeroing the baseline let a later updateOffset(0) in
        // finishScroll check the edges with scrollY alone.
        scrollY += deltaY;
        deltaY = 0;
        lastY2 = 0;
        velocityTracker.addMovement(params);
        invalidateAnim();

        // Velocity is measured in pixels per second and capped at maxFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        //fling
        int velocityY = (int) velocityTracker.getYVelocity();
        // With no neighbour on the revealed side, a positive offset reports the start of the book
        // and any other offset reports the end, and the offset snaps back to zero.
        if (!hasAdjacentPage()) {
            direction = 0;
            if (scrollY > 0) {
                getReaderListener().onBookStart();
            } else {
                getReaderListener().onBookEnd();
            }
            scrollY = 0;
        } else if (Math.abs(velocityY) > minFlingVelocity && !autoFlip) {
            flinging = true;
            if (scrollY > 0) {
                fling2(
                        0,
                        scrollY,
                        0,
                        velocityY,
                        0,
                        0,
                        0,
                        getScrollRange()
                );
            } else if (scrollY < 0) {
                fling2(
                        0,
                        scrollY,
                        0,
                        velocityY,
                        0,
                        0,
                        -getScrollRange(),
                        0
                );
            }
        }
        if (autoFlip) flingHelper.clearPauseFlag();//点击后，需要默认打开滚动
    }

    @Override
    public void drawPage(Canvas canvas) {
        // Auto scrolling advances one step per draw, so its pace follows how often drawPage runs.
        if (autoFlip && !flingHelper.isPaused()) stepAutoFlip();

        // The content band runs from topHeight to bottom, and cy is the signed shift of the
        // current page within it.
        int cy = scrollY + deltaY, bottom = topHeight + getScrollRange();

        srcRect.set(0, 0, readerView.getViewWidth(), topHeight);// 先绘制顶部空白
        dstRect.set(0, 0, readerView.getViewWidth(), topHeight);
        canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);

        srcRect.set(0, bottom, readerView.getViewWidth(), getScrollRange());// 在绘制底部空白
        dstRect.set(0, bottom, readerView.getViewWidth(), getScrollRange());
        canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);

        // A positive shift pushes the current page down. For example, with topHeight 100, a range
        // of 1600 (bottom 1700) and cy 400, neighbour rows 1300 to 1700 fill 100 to 500, and
        // current rows 100 to 1300 fill 500 to 1700.
        if (cy > 0 && hasAdjacentPage()) {

            int m = bottom - cy;

            srcRect.set(0, bottom - cy, readerView.getViewWidth(), bottom);
            dstRect.set(0, topHeight, readerView.getViewWidth(), topHeight + cy);
            canvas.drawBitmap(getNextBitmap(), srcRect, dstRect, null);

            srcRect.set(0, topHeight, readerView.getViewWidth(), m);
            dstRect.set(0, topHeight + cy, readerView.getViewWidth(), bottom);
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);

        } else if (cy < 0 && hasAdjacentPage()) {

            // A negative shift pulls the current page up. With the same sizes and cy -400, current
            // rows 500 to 1700 go to 100 to 1300, and neighbour rows 100 to 500 fill 1300 to 1700.
            int m = topHeight - cy;

            srcRect.set(0, topHeight - cy, readerView.getViewWidth(), bottom);
            dstRect.set(0, topHeight, readerView.getViewWidth(), bottom + cy);
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);

            srcRect.set(0, topHeight, readerView.getViewWidth(), m);
            dstRect.set(0, bottom + cy, readerView.getViewWidth(), bottom);
            canvas.drawBitmap(getNextBitmap(), srcRect, dstRect, null);

        } else {

            // With no shift, or no neighbour, only the current page's band is drawn.
            srcRect.set(0, topHeight, readerView.getViewWidth(), bottom);
            dstRect.set(0, topHeight, readerView.getViewWidth(), bottom);
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);
        }
    }

    @Override
    public void computeScroll(Scroller scroller) {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            // The fling ends when it reaches its final y; a scroller that has already stopped also
            // ends it.
            if (scrollY == scroller.getFinalY()) {
                finishScroll();
            } else {
                invalidateAnim();
            }
        } else {
            finishScroll();
        }
    }

    public final void finishScroll() {
        if (flinging) {
            flinging = false;
            // Rechecks the edges with the settled scrollY. Since the baseline was zeroed on lift,
            // deltaY becomes 0 here.
            updateOffset(0);
            invalidateAnim();
        }
    }

    /**
     * 当前竖直，手指的偏移量，以及触摸过程中，是否有触碰到上下端
     */
    public final void updateOffset(int paramInt) {
        // For example, with a range of 1600, scrollY 0 and a baseline of 500, a finger at 2100
        // gives deltaY 1600. That turns the page and makes 2100 the new baseline.
        deltaY = paramInt - lastY2;
        if (deltaY + scrollY >= getScrollRange()) {//向下滑到了头了
            turnPageBackward(true);
            scrollY = 0;
            deltaY = 0;
            lastY2 = paramInt;
            direction = 0;
        } else if (deltaY + scrollY <= -getScrollRange()) {    //向上滑到了头了
            turnPageBackward(false);
            scrollY = 0;
            deltaY = 0;
            lastY2 = paramInt;
            direction = 0;
        } else {
            // direction remembers which side was already requested, so tryPageChange runs once per
            // change of sign rather than on every move. It falls back to 0 when there is no page
            // that way.
            if (deltaY + scrollY > 0 && direction != -1) {    //下滑
                direction = tryPageChange(true) ? -1 : 0;
            } else if (deltaY + scrollY < 0 && direction != 1) {  //上滑
                direction = tryPageChange(false) ? 1 : 0;
            }
        }
    }

    /**
     * 实际的滑动高度
     */
    public final int getScrollRange() {
        // For example, a 1920 pixel view with a 100 pixel header and a 220 pixel bottom gives
        // 1600.
        return readerView.getViewHeight() - bottomHeight - topHeight;
    }

    /**
     * Called from drawPage. It moves the content up by scrollFactor each call. At either edge it
     * turns the page or, when turnPageBackward reports no page, pauses and notifies the listener.
     */
    public final void stepAutoFlip() {
        scrollY -= scrollFactor;
        if (scrollY <= -getScrollRange()) {    //向上滑到了头了
            boolean canNext = turnPageBackward(false);
            scrollY = 0;
            deltaY = 0;
            direction = 0;
            if (!canNext) {
                flingHelper.setPauseFlag();
                getReaderListener().onBookEnd();
            }
        } else if (scrollY >= getScrollRange()) {//向下滑到了头了
            boolean canPrevious = turnPageBackward(true);
            scrollY = 0;
            deltaY = 0;
            direction = 0;
            if (!canPrevious) {
                flingHelper.setPauseFlag();
                getReaderListener().onBookStart();
            }
        } else {
            // Same one-request-per-side rule as updateOffset.
            if (scrollY < 0 && direction != 1) {    //上滑
                direction = tryPageChange(false) ? 1 : 0;
            } else if (scrollY > 0 && direction != -1) {//下滑
                direction = tryPageChange(true) ? -1 : 0;
            }
        }
    }
}
