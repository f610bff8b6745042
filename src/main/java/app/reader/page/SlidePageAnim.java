/*
 * Horizontal slide page turn. Touch down picks a direction and asks the container for the adjacent
 * page, which sets scrollState. While the finger moves, slideOffset follows it; on release the
 * gesture either completes or is cancelled. startSettleScroll then runs the Scroller from the
 * current offset to its end. computeScroll copies the scroller's x into slideOffset until the
 * final x, and finishScroll then makes the page change final and returns to state 0. drawPage
 * picks the left or right slide drawing from the state.
 */
package app.reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.Scroller;

import reader.popup.ReaderContext;
import app.util.DensityUtil;

public class SlidePageAnim extends PageAnim {
    /**
     * Leftmost and rightmost x seen since down; at release they show whether the finger turned
     * back.
     */
    public int minTouchX;
    public int maxTouchX;
    /**
     * Horizontal shift of the current page in pixels: negative in the leftward states 1, 3 and 5,
     * positive in the rightward states 2, 4 and 6.
     */
    public int slideOffset;
    public final int shadowWidth;
    /**
     * True while a settle scroll runs; finishScroll only acts when it is set, so a finished
     * scroller does not repeat the page change.
     */
    public boolean settling;
    public GradientDrawable shadow;
    public Rect srcRect;
    public Rect dstRect;

    public SlidePageAnim(ReaderContext readerView) {
        super(readerView);
        this.slideOffset = 0;
        this.settling = false;
        super.animType = 2;
        super.setScrollDuration(300);
        srcRect = new Rect();
        dstRect = new Rect();
        int dp40px = DensityUtil.dp2px(readerView.getContext(), 40.0f);
        shadowWidth = dp40px;
        // Four gradient colours for the shadow drawn beside the moving page edge.
        int[] araay1 = new int[]{1711276032, 855638016, 285212672, 0};
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, araay1);
        resetReader();
        getRenderManager().setDrawEnabled(true);
    }

    @Override
    public void onTouchDown(MotionEvent ev, int x, int y) {
        settling = false;
        minTouchX = x;
        maxTouchX = x;
        recordTouch(ev);
        // Compares the recorded event x with x. A true result takes the previous-page states 4 or
        // 8, otherwise 3 or 7; 7 and 8 mean the container refused the change.
        boolean fade = lastX > x;
        boolean turned = tryPageChange(fade);
        if (fade) {
            scrollState = turned ? 4 : 8;
        } else {
            scrollState = turned ? 3 : 7;
        }
        if (turned) {
            notifyPageTurn();
        }
        invalidateAnim();
    }

    @Override
    public void onLongPress(MotionEvent ev, int x, int y) {
        recordTouch(ev);
        // Widen the range of x seen for the reversal check at release.
        if (lastX > maxTouchX) {
            maxTouchX = lastX;
        }
        if (lastX < minTouchX) {
            minTouchX = lastX;
        }
        // Only active drag states move the page. For example, a down at 500 and a finger at 380
        // give -120, shifting the page left by 120.
        if (scrollState == 3 || scrollState == 4) {
            slideOffset = lastX - x;
            invalidateAnim();
        }
    }

    @Override
    public void onLongPressUp(MotionEvent ev, int x, int y) {
        recordTouch(ev);
        // Cancels a turn if the finger ends more than the slop away from its far point, back
        // toward the start. For example, with a slop of 20 and state 3, minTouchX 200 and lastX
        // 250 give 230 > 200, so the state becomes 5.
        if (scrollState == 3 && lastX - touchSlop > minTouchX) {
            scrollState = 5;
        } else if (scrollState == 4 && lastX + touchSlop < maxTouchX) {
            scrollState = 6;
        }
        startSettleScroll();
        invalidateAnim();
    }

    @Override
    public void onSwipeRelease(MotionEvent ev, int x, int y) {
        settling = false;
        recordTouch(ev);
        // A release swipe with no drag requests the previous page directly: 2 on success,
        // otherwise 8.
        boolean success = tryPageChange(true);
        scrollState = success ? 2 : 8;
        if (success) {
            notifyPageTurn();
        }
        startSettleScroll();
        invalidateAnim();
    }

    @Override
    public void onSwipeReleaseBack(MotionEvent ev, int x, int y) {
        settling = false;
        recordTouch(ev);
        // Mirror of onSwipeRelease toward the next page: 1 on success, otherwise 7.
        boolean success = tryPageChange(false);
        scrollState = success ? 1 : 7;
        if (success) {
            notifyPageTurn();
        }
        startSettleScroll();
        invalidateAnim();
    }

    @Override
    public void computeScroll(Scroller scroller) {
        // The scroll ends either when computeScrollOffset reports it done or when the current x
        // reaches the final x; the last frame is not drawn at that x, since finishScroll resets
        // the offset.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            if (x == scroller.getFinalX()) {
                finishScroll();
                return;
            } else {
                this.slideOffset = x;
                invalidateAnim();
                return;
            }
        }
        finishScroll();
    }

    @Override
    public void drawPage(Canvas canvas) {
        // 0 is View.VISIBLE; nothing is drawn while the anim view is hidden.
        if (getAnimVisibility() != 0) {
            return;
        }
        canvas.clipRect(0, 0, readerView.getViewWidth(), readerView.getViewHeight());
        int i2 = scrollState;
        // Idle and refused states draw the still page; 4, 2 and 6 slide right; 3, 1 and 5 slide
        // left.
        if (i2 == 0 || i2 == 8 || i2 == 7) {
            drawCurrentPage(canvas);
        } else if (i2 != 4 && i2 != 2 && i2 != 6) {
            if (i2 == 3 || i2 == 1 || i2 == 5) {
                drawPageSlideLeft(canvas);
            }
        } else {
            drawPageSlideRight(canvas);
        }
    }

    public final void drawCurrentPage(Canvas canvas) {
        Bitmap bitmap = getCurrentBitmap();
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    public final void drawPageSlideLeft(Canvas canvas) {
        // Limits the offset to between -width and 0, and to 0 when there is no adjacent page.
        if (slideOffset < -readerView.getViewWidth()) {
            slideOffset = -readerView.getViewWidth();
        }
        if (slideOffset >= 0 || !hasAdjacentPage()) {
            slideOffset = 0;
        }
        if (hasAdjacentPage()) {
            // For example, with width 1080 and offset -300, srcStart is 780: the next page shows
            // uncovered over 780..1080, the current page's 300..1080 is drawn at 0..780, and the
            // shadow starts at 780.
            int srcStart = Math.max(readerView.getViewWidth() + slideOffset, 0);
            srcRect.set(srcStart, 0, readerView.getViewWidth(), readerView.getViewHeight());
            dstRect.set(srcStart, 0, readerView.getViewWidth(), readerView.getViewHeight());
            canvas.drawBitmap(getNextBitmap(), srcRect, dstRect, null);
        }
        // Once the offset reaches -width, the current page has fully left and neither it nor its
        // shadow is drawn.
        if (readerView.getViewWidth() + slideOffset > 0) {
            srcRect.set(-slideOffset, 0, readerView.getViewWidth(), readerView.getViewHeight());
            dstRect.set(0, 0, readerView.getViewWidth() + slideOffset, readerView.getViewHeight());
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);
            if (slideOffset != 0) {
                shadow.setBounds(slideOffset + readerView.getViewWidth(), 0, slideOffset + readerView.getViewWidth() + shadowWidth, readerView.getViewHeight());
                shadow.draw(canvas);
            }
        }
    }

    public final void drawPageSlideRight(Canvas canvas) {
        // Limits the offset to between 0 and width, and to 0 when there is no adjacent page.
        if (slideOffset > readerView.getViewWidth()) {
            slideOffset = readerView.getViewWidth();
        }
        if (slideOffset <= 0 || !hasAdjacentPage()) {
            slideOffset = 0;
        }
        srcRect.set(slideOffset, 0, readerView.getViewWidth(), readerView.getViewHeight());
        dstRect.set(slideOffset, 0, readerView.getViewWidth(), readerView.getViewHeight());
        canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);
        if (slideOffset != 0 && hasAdjacentPage()) {
            // For example, with width 1080 and offset 300, the current page keeps 300..1080 in
            // place, the next bitmap's 780..1080 is drawn at 0..300 coming in from the left, and
            // the shadow spans 300..300+shadowWidth.
            srcRect.set(readerView.getViewWidth() - slideOffset, 0, readerView.getViewWidth(), readerView.getViewHeight());
            dstRect.set(0, 0, slideOffset, readerView.getViewHeight());
            canvas.drawBitmap(getNextBitmap(), srcRect, dstRect, null);
            shadow.setBounds(slideOffset, 0, slideOffset + shadowWidth, readerView.getViewHeight());
            shadow.draw(canvas);
        }
    }

    /**
     * For states 1 and 3 this calls turnPageBackward(false), for 2 and 4 turnPageBackward(true),
     * and for all others turnPageForward(false). It then resets the reader, the offset and the
     * state.
     */
    public final void finishScroll() {
        if (settling) {
            settling = false;
            if (scrollState == 1 || scrollState == 3) {
                turnPageBackward(false);
            } else if (scrollState == 2 || scrollState == 4) {
                turnPageBackward(true);
            } else {
                turnPageForward(false);
            }
            resetReader();
            slideOffset = 0;
            scrollState = 0;
        }
    }

    // States: 1/3 turning to the next page, 2/4 to the previous one, 5/6 turn cancelled,
    // 7 no next page, 8 no previous page.
    public final void startSettleScroll() {
        // Refused states do not scroll; they reset at once and report the start or end of the book
        // to the listener.
        if (scrollState == 8) {
            scrollState = 0;
            slideOffset = 0;
            getReaderListener().onBookStart();
        } else if (scrollState == 7) {
            scrollState = 0;
            slideOffset = 0;
            getReaderListener().onBookEnd();
        } else if (scrollState == 3 || scrollState == 1) {
            settling = true;
            // Moves the page and its shadow fully off the left edge. For example, with width 1080,
            // shadow 120 and offset -300, delta is -900, ending at -1200.
            startScroll2(slideOffset, 0, -(readerView.getViewWidth() + shadowWidth + slideOffset), 0);
        } else if (scrollState == 4 || scrollState == 2) {
            settling = true;
            // Ends at offset = width; for example, from 300 with width 1080, delta is 780.
            startScroll2(slideOffset, 0, readerView.getViewWidth() - slideOffset, 0);
        } else if (scrollState == 5) {
            settling = true;
            // Calls turnPageForward before the return scroll; finishScroll calls it again when the
            // scroll ends.
            turnPageForward(false);
            // A cancelled leftward turn scrolls back to offset 0.
            startScroll2(slideOffset, 0, -slideOffset, 0);
        } else if (scrollState == 6) {
            settling = true;
            turnPageForward(false);
            // A cancelled rightward turn scrolls to -shadowWidth.
            startScroll2(slideOffset, 0, -(shadowWidth + slideOffset), 0);
        }
    }
}
