/*
 * Drives a page-curl turn. Touch-down picks a direction and asks for the adjacent page, drag moves
 * feed positions to the PageCurl helper, and a release calls updateStatus, which starts a scroller
 * toward a corner. computeScroll then replays scroller positions into the curl until the scroller
 * ends and finishScroll commits the page change. scrollState carries the chosen case from touch to
 * finish: 1 to 4 when an adjacent page exists, 7 or 8 when it does not, and 0 once handled.
 */
package app.reader.page;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Scroller;

import reader.popup.ReaderContext;

/**
 * @description 覆盖式翻页动画效果
 */
public class CoverPageAnimation extends PageAnim {

    /**
     * Curl helper that owns the fold geometry; drawPage reads its direction, and finishScroll ends
     * and resets it.
     */
    public PageCurl animator;

    /**
     * Set only when updateStatus starts a settle scroll. finishScroll acts only while it is true,
     * so repeated finish calls from computeScroll commit the page once.
     */
    public boolean isAnimating = false;

    public int maxOffset;//记录起手以来的最大滑动距离，处理长按是否滑动过的问题
    /**
     * Leftmost x seen since touch-down, paired with maxOffset; both restart at the touch-down x.
     */
    public int minOffset;

    public CoverPageAnimation(ReaderContext readerView) {
        super(readerView);
        animType = 1;
        setScrollDuration(500);
        animator = new PageCurl(readerView);
        resetReader();
        getRenderManager().setDrawEnabled(true);
    }

    @Override
    public void onTouchDown(MotionEvent params, int scaleViewX, int scaleViewY) {
        isAnimating = false;
        minOffset = scaleViewX;
        maxOffset = scaleViewX;
        recordTouch(params);
        // forward is true when the recorded x lies right of scaleViewX. tryPageChange reports
        // whether a page exists that way, and the pair picks state 4 or 8, or state 3 or 7.
        boolean forward = lastX > scaleViewX;
        boolean hasAdjacentPage = tryPageChange(forward);
        if (forward) {
            scrollState = hasAdjacentPage ? 4 : 8;
        } else {
            scrollState = hasAdjacentPage ? 3 : 7;
        }
        // The curl is only seeded when there is a page to reveal; otherwise drawPage keeps showing
        // the flat current bitmap.
        if (hasAdjacentPage) {
            notifyPageTurn();
            animator.setTouchPoint(lastX, lastY, scaleViewX, scaleViewY, false);
        }
        invalidateAnim();
    }

    @Override
    public void onSwipeRelease(MotionEvent params, int scaleViewX, int scaleViewY) {
        isAnimating = false;
        recordTouch(params);
        boolean hasAdjacentPage = tryPageChange(true);
        scrollState = hasAdjacentPage ? 2 : 8;
        if (hasAdjacentPage) {
            notifyPageTurn();
            // The start point is offset by touchSlop to the left of the release x, so the curl
            // sees a leftward move and takes a direction before updateStatus runs.
            animator.setTouchPoint(lastX, lastY, lastX - touchSlop, scaleViewY, false);
        }
        // updateStatus either reports the book edge for state 8 or starts the settle scroll from
        // the release point.
        updateStatus(lastX, lastY);
        invalidateAnim();
    }

    @Override
    public void onSwipeReleaseBack(MotionEvent params, int scaleViewX, int scaleViewY) {
        isAnimating = false;
        recordTouch(params);
        boolean hasAdjacentPage = tryPageChange(false);
        scrollState = hasAdjacentPage ? 1 : 7;
        if (hasAdjacentPage) {
            notifyPageTurn();
            // Mirror of onSwipeRelease, with the start point offset touchSlop to the right.
            animator.setTouchPoint(lastX, lastY, lastX + touchSlop, scaleViewY, false);
        }
        updateStatus(lastX, lastY);
        invalidateAnim();
    }

    @Override
    public void onLongPress(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        if (lastX > maxOffset) maxOffset = lastX;
        if (lastX < minOffset) minOffset = lastX;
        // Without an adjacent page the drag only updates the offsets, and nothing is redrawn.
        if (hasAdjacentPage()) {
            animator.onTouchMove(lastX, lastY);
            invalidateAnim();
        }
    }

    @Override
    public void onLongPressUp(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        // Settles with the state set at touch-down, so a plain drag finishes through the same path
        // as a swipe.
        updateStatus(lastX, lastY);
    }

    @Override
    public void drawPage(Canvas canvas) {
        // Any visibility value other than 0 skips drawing entirely.
        if (getAnimVisibility() != 0) {
            return;
        }
        if (animator.getDirection() == -1 || !hasAdjacentPage()) {// 没有向某邻近页面翻动过
            canvas.drawBitmap(getCurrentBitmap(), 0, 0, null);
        } else {
            animator.drawPage(canvas, getCurrentBitmap(), getNextBitmap());
        }
    }

    @Override
    public void computeScroll(Scroller scroller) {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // Reaching the final point finishes at once instead of feeding one more move to the
            // curl; a scroller that has already stopped also finishes.
            if (x == scroller.getFinalX() && y == scroller.getFinalY()) {
                finishScroll();
            } else {
                animator.onTouchMove(x, y);
                invalidateAnim();
            }
        } else {
            finishScroll();
        }
    }

    /**
     * 结束动画
     */
    public final void finishScroll() {
        if (isAnimating) {
            isAnimating = false;
            // States 1 and 3 call turnPageBackward(false), and states 2 and 4 call
            // turnPageBackward(true). Any other state falls back to turnPageForward(false).
            switch (scrollState) {
                case 1:
                case 3:
                    turnPageBackward(false);
                    break;
                case 2:
                case 4:
                    turnPageBackward(true);
                    break;
                default:
                    turnPageForward(false);
                    break;
            }
            // Resetting the state to 0 and clearing the curl let the next touch-down start from a
            // flat page.
            resetReader();
            scrollState = 0;
            animator.onTouchEnd();
            animator.reset();
        }
    }

    /**
     * 根据当前状态更新画面，底部判断是否翻过页了，滑动回弹了等
     */
    public final void updateStatus(int scaleViewX, int scaleViewY) {
        // States 7 and 8 are consumed here, so each edge is reported once.
        if (scrollState == 8) {// 已经是第一页，不可以再往前一页翻了
            scrollState = 0;
            getReaderListener().onBookStart();
        } else if (scrollState == 7) { // 滑动到最后一页了
            scrollState = 0;
            getReaderListener().onBookEnd();
        } else {
            // Each curl direction sends the corner off screen. The x argument is -viewWidth - x
            // for directions 0 and 1 and 2 * viewWidth - x for directions 2 and 3, so the start
            // plus that value lands at -width or 2 * width; for example, width 1080 and x 300 give
            // -1380 and 1860. The y argument reaches the view height for directions 0 and 2 and
            // reaches zero for 1 and 3.
            switch (animator.getDirection()) {
                case 0:
                    isAnimating = true;
                    startScroll2(scaleViewX, scaleViewY, -readerView.getViewWidth() - scaleViewX, readerView.getViewHeight() - scaleViewY);
                    break;
                case 1:
                    isAnimating = true;
                    startScroll2(scaleViewX, scaleViewY, -readerView.getViewWidth() - scaleViewX, -scaleViewY);
                    break;
                case 2:
                    isAnimating = true;
                    startScroll2(scaleViewX, scaleViewY, readerView.getViewWidth() * 2 - scaleViewX, readerView.getViewHeight() - scaleViewY);
                    break;
                case 3:
                    isAnimating = true;
                    startScroll2(scaleViewX, scaleViewY, readerView.getViewWidth() * 2 - scaleViewX, -scaleViewY);
                    break;
                // With no curl direction, isAnimating stays false, so finishScroll will not change
                // the page.
                default:
                    isAnimating = false;
                    break;
            }
        }

    }
}
