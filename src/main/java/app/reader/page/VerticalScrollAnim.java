/*
 * Auto-scrolling reading mode in which a horizontal boundary at y = offset + dragOffset moves down
 * the screen. Above it the next page is drawn and below it the current page, with shadows on both
 * sides of the boundary. While ticker.isPaused() is false, each drawPage call runs advanceScroll,
 * which moves offset by speed. When the boundary reaches the bottom margin, the page turn is
 * applied and the boundary returns to topBound. A touch calls setPauseFlag; dragging shifts the
 * boundary through dragOffset, which is added into offset on release before clearPauseFlag.
 */
package app.reader.page;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.Scroller;

import app.model3.ReaderLayoutMetrics;
import app.model3.ReaderSettings;
import reader.popup.ReaderContext;
import app.util.DensityUtil;

public class VerticalScrollAnim extends PageAnim {
    /**
     * Boundary y in pixels, kept between topBound and viewHeight - bottomMargin.
     */
    public int offset;
    /**
     * Temporary finger offset during a drag; it is added into offset and cleared on release.
     */
    public int dragOffset;
    /**
     * 1 once tryPageChange has succeeded for the current pass, so it is not requested again on
     * every frame; it is reset to 0 after each turn.
     */
    public int turnPending;
    public Rect srcRect;
    public Rect dstRect;
    public GradientDrawable topShadow;
    public GradientDrawable bottomShadow;
    public int shadowHeight;
    public int topBound;
    public int bottomMargin;
    public float speed;
    public int viewHeight;
    public CountdownHandler ticker;

    public VerticalScrollAnim(ReaderContext readerView) {
        super(readerView);
        this.viewHeight = 0;
        this.speed = 1.0f;
        this.srcRect = null;
        this.dstRect = null;
        this.turnPending = 0;
        super.animType = 3;
        ReaderLayoutMetrics metrics = new ReaderLayoutMetrics(
                readerView.getContext(), readerView.getViewWidth(), readerView.getViewHeight());
        topBound = metrics.headerHeight;
        bottomMargin = metrics.maxLineHeight;
        viewHeight = readerView.getViewHeight();
        srcRect = new Rect();
        dstRect = new Rect();
        offset = topBound;
        shadowHeight = DensityUtil.dp2px(readerView.getContext(), 3.5f);
        int[] colors = {-2009910477, 1999844147, 1714631475,
                1429418803, 1144206131, 858993459, 573780787,
                288568115, 3355443};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        colors = new int[]{1727921661, 1442708989, 1157496317,
                872283645, 587070973, 301858301, 16645629};
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        // Maps the speed setting to dp per advance; for example, a setting of 5 gives 5 * 0.2 +
        // 0.1 = 1.1 dp, converted to pixels.
        float val = (ReaderSettings.getInstance(readerView.getContext()).getScrollSpeed() * 0.2f) + 0.1f;
        speed = DensityUtil.dp2px(this.readerView.getContext(), val);
        notifyPageTurn();
        getRenderManager().setDrawEnabled(false);
        // Ticker created with 18 and resumed at once, so scrolling starts with the mode.
        ticker = new CountdownHandler(this, 18);
        ticker.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        ticker.clearPauseFlag();
    }

    @Override
    public void onStop() {
        super.onStop();
        ticker.pause();
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // Negative speeds are clamped to 0, leaving a minimum of 0.1 dp.
        if (speed < 0.0f) {
            speed = 0.0f;
        }
        float val = (speed * 0.2f) + 0.1f;
        this.speed = DensityUtil.dp2px(this.readerView.getContext(), val);
        ticker.resume();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        ticker.setPauseFlag();
    }

    @Override
    public void onTouchDown(MotionEvent ev, int x, int y) {
        recordTouch(ev);
        ticker.setPauseFlag();
    }

    @Override
    public void onLongPressUp(MotionEvent ev, int x, int y) {
        // Keeps the dragged position by adding the drag into offset.
        offset += dragOffset;
        dragOffset = 0;
        invalidateAnim();
        ticker.clearPauseFlag();
    }

    @Override
    public void onLongPress(MotionEvent ev, int x, int y) {
        recordTouch(ev);
        // For example, a down at y 400 and a finger at 300 give -100, pulling the boundary up.
        dragOffset = lastY - y;
        // A drag up stops at topBound and a drag down stops at the bottom limit; both cases clear
        // dragOffset and pin offset to that limit.
        if (dragOffset <= 0) {
            if (offset + dragOffset <= topBound) {
                dragOffset = 0;
                offset = topBound;
            }
        } else if (offset + dragOffset >= viewHeight - bottomMargin) {
            dragOffset = 0;
            offset = viewHeight - bottomMargin;
        }
        invalidateAnim();
    }

    @Override
    public void onSwipeRelease(MotionEvent ev, int x, int y) {
    }

    @Override
    public void onSwipeReleaseBack(MotionEvent ev, int x, int y) {
    }

    @Override
    public void computeScroll(Scroller s) {
    }

    @Override
    public void drawPage(Canvas canvas) {
        if (!ticker.isPaused()) {
            advanceScroll();
        }
        int y = offset + dragOffset;
        canvas.clipRect(0, 0, readerView.getViewWidth(), readerView.getViewHeight());
        // With an adjacent page, the current page fills below y and the next page above it;
        // without one, the whole current page is drawn.
        if (hasAdjacentPage()) {
            srcRect.set(0, y, readerView.getViewWidth(), readerView.getViewHeight());
            dstRect.set(0, y, readerView.getViewWidth(), readerView.getViewHeight());
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);
            srcRect.set(0, 0, readerView.getViewWidth(), y);
            dstRect.set(0, 0, readerView.getViewWidth(), y);
            canvas.drawBitmap(getNextBitmap(), srcRect, dstRect, null);
        } else {
            srcRect.set(0, 0, readerView.getViewWidth(), readerView.getViewHeight());
            dstRect.set(0, 0, readerView.getViewWidth(), readerView.getViewHeight());
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);
        }
        // topShadow spans the shadowHeight below the boundary and bottomShadow the shadowHeight
        // above it.
        topShadow.setBounds(0, y, readerView.getViewWidth(), shadowHeight + y);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, y - shadowHeight, readerView.getViewWidth(), y);
        bottomShadow.draw(canvas);
    }

    public final void advanceScroll() {
        // The sum is truncated to int; for example, offset 500 with speed 2.7 becomes 502.
        offset = (int) (offset + speed);
        int y = offset + dragOffset;
        // Reaching the bottom limit applies the page turn and restarts at topBound; a failed turn
        // is reported as the end of the book and calls setPauseFlag.
        if (y >= viewHeight - bottomMargin) {
            boolean success = turnPageBackward(false);
            dragOffset = 0;
            offset = topBound;
            turnPending = 0;
            if (!success) {
                getReaderListener().onBookEnd();
                ticker.setPauseFlag();
            }
        } else if (y >= topBound && turnPending != 1) {
            turnPending = tryPageChange(false) ? 1 : 0;
        }
    }
}
