/*
 * A RecyclerView that sorts confirmed single taps into centre, left and right zones and reports
 * them as menu, previous-page and next-page callbacks. Zones are sized in onSizeChanged. Every
 * touch event passes through the gesture detector before the list's own handling.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import reader.pager.OnPageTurnListener;
import reader.pager.TouchAreas;

public class ActionRecyclerView extends RecyclerView {
    public TouchAreas tapZones;
    public OnPageTurnListener actionListener;

    public GestureDetector gestureDetector;

    public ActionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public final void initGestureDetector() {
        tapZones = new TouchAreas();
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector keep tracking the gesture, so a single
                // tap can later be confirmed.
                return true;
            }

            // This fires only once the detector rules out a double tap, so page turns wait for the
            // double-tap timeout.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (actionListener == null) {
                    // Returning false leaves the tap unconsumed when nobody is listening.
                    return false;
                }

                float x = e.getX();
                float y = e.getY();

                if (tapZones.inCenterArea(x, y)) {
                    actionListener.onMenuAreaClick();
                } else if (tapZones.inLeftArea(x, y)) {
                    actionListener.onTurnPreClick();
                } else if (tapZones.inRightArea(x, y)) {
                    actionListener.onTurnNextClick();
                }
                return true;
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tapZones.computeAreas(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit: the RecyclerView's own touch handling runs only for events the detector
        // reports as not handled.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setActionListener(OnPageTurnListener actionListener) {
        this.actionListener = actionListener;
    }
}
