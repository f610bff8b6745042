/*
 * Base class for page animations, holding the touch position, scroll state, duration and slop that
 * subclasses share. Subclasses get touch phases through the abstract hooks and render in drawPage
 * and computeScroll. Page moves go to the reader container, bitmaps come from the render manager,
 * and animation runs on the Scroller of the anim view from ReaderContext. startScroll2 and fling2
 * start that scroller and then call invalidateAnim to start the animation.
 */
package app.reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.epub.PageRenderer2;
import listener.ReaderListener;
import reader.popup.ReaderContext;
import reader.ReadViewHost;
import reader.ScrollAnimHost;

public abstract class PageAnim {
    /**
     * The meaning of each value is set by subclasses; 0 is the idle state at construction.
     */
    public int scrollState;
    public int lastX;
    public int lastY;
    public int scrollDuration;
    public int touchSlop;
    /**
     * Integer eighth of the slop; for example, a slop of 24 gives 3.
     */
    public int slopUnit;
    public int animType;
    public ReaderContext readerView;

    public PageAnim(ReaderContext readerView) {
        this.scrollState = 0;
        // Default of 600 ms used by startScroll2; subclasses may replace it through
        // setScrollDuration.
        this.scrollDuration = 600;
        this.readerView = readerView;
        this.touchSlop = ViewConfiguration.get(readerView.getContext()).getScaledTouchSlop();
        this.slopUnit = this.touchSlop / 8;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onCancel() {
    }

    /**
     * Passes the animate flag to the container's updateLayout and returns its result.
     */
    public boolean turnPageForward(boolean animate) {
        return getContainer().updateLayout(animate);
    }

    /**
     * Passes the animate flag to the container's checkPageTurn and returns its result.
     */
    public boolean turnPageBackward(boolean animate) {
        return getContainer().checkPageTurn(animate);
    }

    public void resetReader() {
        getContainer().pausePageLoad();
    }

    public abstract void onTouchDown(MotionEvent ev, int x, int y);

    public abstract void drawPage(Canvas canvas);

    public abstract void computeScroll(Scroller scroller);

    public abstract void onLongPress(MotionEvent ev, int x, int y);

    public abstract void onLongPressUp(MotionEvent ev, int x, int y);

    public abstract void onSwipeRelease(MotionEvent ev, int x, int y);

    public abstract void onSwipeReleaseBack(MotionEvent ev, int x, int y);

    /**
     * Does nothing without an anim view; otherwise starts a fling on its scroller and requests
     * animation.
     */
    public void fling2(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (getAnimView() == null) {
            return;
        }
        Scroller scroller = getAnimView().getScroller();
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        invalidateAnim();
    }

    /**
     * Returns the container's setPageBlocked result; subclasses treat false as no page in that
     * direction.
     */
    public boolean tryPageChange(boolean isFade) {
        return getContainer().setPageBlocked(isFade);
    }

    public boolean hasAdjacentPage() {
        return readerView.getRenderManager().isPendingFlip();
    }

    /**
     * Calls getAnimView without a null check, so callers need an anim view to exist.
     */
    public void invalidateAnim() {
        getAnimView().startAnimation();
    }

    public int getAnimVisibility() {
        return getAnimView().getVisibility();
    }

    public ScrollAnimHost getAnimView() {
        return readerView.getReaderAnim();
    }

    /**
     * Uses scrollDuration, so any setScrollDuration call must come before this one to take effect.
     */
    public void startScroll2(int startX, int startY, int deltaX, int deltaY) {
        if (getAnimView() == null) {
            return;
        }
        Scroller scroller = getAnimView().getScroller();
        scroller.startScroll(startX, startY, deltaX, deltaY, scrollDuration);
        invalidateAnim();
    }

    /**
     * The base ignores speed; subclasses override it.
     */
    public void setSpeed(float speed) {
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    public ReaderListener getReaderListener() {
        return readerView.getReaderListener();
    }

    public ReadViewHost getContainer() {
        return readerView.getReaderContainer();
    }

    public PageRenderer2 getRenderManager() {
        return readerView.getRenderManager();
    }

    /**
     * Subclasses draw the front bitmap as the page on screen and the back bitmap as the page being
     * revealed.
     */
    public Bitmap getCurrentBitmap() {
        return readerView.getRenderManager().getFrontBitmap();
    }

    public Bitmap getNextBitmap() {
        return readerView.getRenderManager().getBackBitmap();
    }

    public void notifyPageTurn() {
        getContainer().refreshPageView();
    }

    /**
     * Truncates the float coordinates to whole pixels.
     */
    public void recordTouch(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
    }
}
