/*
 * Turns pages instantly, without animation. Touch-down records the direction and whether a
 * neighbouring page exists in scrollState, and a swipe or lift passes that state to updateStatus,
 * which changes the page or reports a book edge at once. minOffset and maxOffset track the
 * horizontal span of the drag, so a finger that reverses by more than touchSlop before lifting
 * calls turnPageForward(false) instead. drawPage only shows the current bitmap.
 */
package app.reader.page;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Scroller;

import reader.popup.ReaderContext;

/**
 * @description 滑动式翻页
 */
public class SlidePageAnimation extends PageAnim {

    public int minOffset;
    public int maxOffset;//记录起手以来的最大滑动距离，处理长按是否滑动过的问题

    public SlidePageAnimation(ReaderContext readerView) {
        super(readerView);
        animType = 0;
        resetReader();
        getRenderManager().setDrawEnabled(false);
    }

    @Override
    public void onSwipeRelease(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        boolean hasAdjacentPage = tryPageChange(true);
        scrollState = hasAdjacentPage ? 2 : 8;
        updateStatus();
        invalidateAnim();
    }

    @Override
    public void onSwipeReleaseBack(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        boolean hasAdjacentPage = tryPageChange(false);
        scrollState = hasAdjacentPage ? 1 : 7;
        updateStatus();
        invalidateAnim();
    }

    @Override
    public void onLongPress(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        if (lastX > maxOffset) maxOffset = lastX;
        if (lastX < minOffset) minOffset = lastX;
    }

    @Override
    public void onLongPressUp(MotionEvent params, int scaleViewX, int scaleViewY) {
        recordTouch(params);
        // State 3 becomes 5 when the finger came back right by more than touchSlop from its
        // leftmost point; for example, leftmost 200, lift at 260 and slop 24 give 236 > 200. State
        // 4 becomes 6 in the mirror case.
        if (scrollState == 3 && lastX - touchSlop > minOffset){
            scrollState = 5;
        } else if (scrollState == 4 && lastX + touchSlop < maxOffset){
            scrollState = 6;
        }
        updateStatus();
        invalidateAnim();
    }

    @Override
    public void onTouchDown(MotionEvent params, int scaleViewX, int scaleViewY) {
        minOffset = scaleViewX;
        maxOffset = scaleViewX;
        recordTouch(params);
        // Same direction choice as the curl mode: forward when the recorded x lies right of
        // scaleViewX.
        boolean forward = lastX > scaleViewX;
        boolean hasAdjacentPage = tryPageChange(forward);
        if (forward) {
            scrollState = hasAdjacentPage ? 4 : 8;
        } else {
            scrollState = hasAdjacentPage ? 3 : 7;
        }
        invalidateAnim();
    }

    @Override
    public void drawPage(Canvas canvas) {
        if (getAnimVisibility() != 0) {
            return;
        }
        canvas.clipRect(0, 0, readerView.getViewWidth(), readerView.getViewHeight());
        canvas.drawBitmap(getCurrentBitmap(), 0, 0, null);
    }

    @Override
    public void computeScroll(Scroller scroller) {

    }

    /**
     * 根据当前状态更新画面，底部判断是否翻过页了，滑动回弹了等
     */
    public final void updateStatus() {
        if (scrollState == 8) {// 已经是第一页，不可以再往前一页翻了
            scrollState = 0;
            getReaderListener().onBookStart();
        } else if (scrollState == 7) { // 滑动到最后一页了
            scrollState = 0;
            getReaderListener().onBookEnd();
        } else {
            // States 1 to 4 turn the page right away, and states 5 and 6 call
            // turnPageForward(false). Any other state leaves the page as it is.
            if (scrollState == 3 || scrollState == 1) {
                scrollState = 0;
                turnPageBackward(false);
            } else if (scrollState == 4 || scrollState == 2) {
                scrollState = 0;
                turnPageBackward(true);
            } else if (scrollState == 5 || scrollState == 6) {
                turnPageForward(false);
                scrollState = 0;
            }
        }

    }

}
