/*
 * Callbacks fired by GestureHandler, each given the event that caused it and the gesture's down
 * coordinates, with the current position taken from the event.
 */
package app.reader.page;

import android.view.MotionEvent;

public interface TouchListener {

    void onTap(MotionEvent ev, int downX, int downY);

    void onLongPressUp(MotionEvent ev, int downX, int downY);

    void onLongPressMove(MotionEvent ev, int downX, int downY);

    void onLongPress(MotionEvent ev, int downX, int downY);

    void onSlopExceeded(MotionEvent ev, int downX, int downY);

    void onDrag(MotionEvent ev, int downX, int downY);

    void onRelease(MotionEvent ev, int downX, int downY);

}
