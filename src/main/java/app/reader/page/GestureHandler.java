/*
 * Turns the raw touch events of one view into tap, long-press, slop-exceeded, drag and release
 * callbacks on a TouchListener. A down event records the start point and posts LongPressTask on
 * the view. If that task runs before the finger moves past the touch slop, later moves and the up
 * event go to the long-press callbacks. If the finger moves past the slop first, the timer is
 * removed and later moves are reported as drags. onTouchEvent and LongPressTask share the gesture
 * fields, and every callback gets the down coordinates rather than the current ones.
 */
package app.reader.page;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class GestureHandler {
    public int    downX;
    public int    downY;
    public int    lastX;
    public int    lastY;
    /**
     * Scaled touch slop in pixels; movement on either axis beyond this counts as dragging.
     */
    public int    touchSlop;
    public int    longPressTimeout;
    /**
     * Set only by LongPressTask once the timeout has passed, and cleared again by
     * startLongPressTimer on the next down.
     */
    public boolean longPressed;
    /**
     * True from down until the slop is first exceeded or the gesture ends; while it is true, moves
     * are not reported as drags.
     */
    public boolean longPressPending;
    public LongPressTask longPressTask;
    public MotionEvent lastEvent;
    public TouchListener listener;
    public View view;

    public GestureHandler(View v, TouchListener l) {
        this.view     = v;
        this.listener = l;
        this.touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    /**
     * Every path returns true, so the view keeps receiving the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Masking with 0xFF drops the pointer-index bits; 0, 1, 2 and 3 are MotionEvent's down,
        // up, move and cancel.
        int action = event.getAction() & 0xFF;
        boolean consumed = true;
        lastEvent = event;
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        if (action == 0) {
            downX = lastX;
            downY = lastY;
            startLongPressTimer();
            longPressPending = true;
            return consumed;
        }
        if (action == 2) {
            // For example, with a slop of 16 and a down at (100,200), a move to (110,220) has dy
            // 20 > 16, so it counts as dragging.
            boolean dragging = Math.abs(lastX - downX) > touchSlop
                    || Math.abs(lastY - downY) > touchSlop;
            // After a long press, moves within the slop are swallowed and larger ones go to
            // onLongPressMove.
            if (longPressed) {
                if (dragging) {
                    notifyLongPressMove(lastEvent, downX, downY);
                }
                return consumed;
            }
            // The first move past the slop removes the pending timer so a long press cannot fire
            // mid-drag, then reports the slop exceeded once. Clearing the flag lets this same move
            // fall through to notifyDrag.
            if (longPressPending && dragging) {
                if (longPressTask != null) {
                    view.removeCallbacks(longPressTask);
                }
                notifySlopExceeded(lastEvent, downX, downY);
                longPressPending = false;
            }
            if (!longPressPending) {
                notifyDrag(lastEvent, downX, downY);
            }
            return consumed;
        }
        // Cancel ends the gesture the same way as up.
        if (action == 1 || action == 3) {
            if (longPressed) {
                notifyLongPressUp(lastEvent, downX, downY);
            } else {
                if (longPressTask != null) {
                    view.removeCallbacks(longPressTask);
                    longPressTask = null;
                }
                // Pending is still true only if the finger never left the slop, so the gesture is
                // a tap.
                if (longPressPending) {
                    notifyTap(lastEvent, downX, downY);
                } else {
                    notifyRelease(lastEvent, downX, downY);
                }
            }
            longPressPending = false;
            return consumed;
        }
        return consumed;
    }

    /**
     * Reuses one task instance across gestures and clears the previous gesture's long-press flag
     * before posting.
     */
    public void startLongPressTimer() {
        longPressed = false;
        if (longPressTask == null) {
            longPressTask = new LongPressTask();
        }
        view.postDelayed(longPressTask, longPressTimeout);
    }

    public void notifyTap(MotionEvent ev, int x, int y) {
        if (listener != null) listener.onTap(ev, x, y);
    }

    public void notifyLongPressUp(MotionEvent ev, int x, int y) {
        if (listener != null) listener.onLongPressUp(ev, x, y);
    }

    public void notifyLongPressMove(MotionEvent ev, int x, int y) {
        if (listener != null) listener.onLongPressMove(ev, x, y);
    }

    public void notifyLongPress(MotionEvent ev, int x, int y) {
        if (listener != null) listener.onLongPress(ev, x, y);
    }

    public void notifySlopExceeded(MotionEvent ev, int x, int y) {
        if (listener != null) listener.onSlopExceeded(ev, x, y);
    }

    public void notifyDrag(MotionEvent ev, int x, int y) {
        if (listener != null) listener.onDrag(ev, x, y);
    }

    public void notifyRelease(MotionEvent ev, int x, int y) {
        if (listener != null) listener.onRelease(ev, x, y);
    }

    /**
     * Reads the outer fields when it runs, so it reports the down point of the gesture in
     * progress.
     */
    public class LongPressTask implements Runnable {
        public LongPressTask() {
        }

        @Override
        public void run() {
            notifyLongPress(lastEvent, downX, downY);
            // Set after the callback, so onLongPress runs while longPressed is still false.
            longPressed = true;
        }
    }
}
