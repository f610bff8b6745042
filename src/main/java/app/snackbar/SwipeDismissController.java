package app.snackbar;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

public class SwipeDismissController {
    public SwipeDismissController(SwipeDismissBehavior swipeDismissBehavior) {
        // Sets three swipe thresholds on the behavior at construction, before any touch arrives.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    // Pauses on a touch inside the view, resumes on release or cancel.
    public void onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                SnackbarManager.getInstance().resume(null);
            }
        } else if (coordinatorLayout.isPointInChildBounds(view, (int) motionEvent.getX(), (int) motionEvent.getY())) {
            SnackbarManager.getInstance().pause(null);
        }
    }

    /**
     * Only snackbar layouts may be swiped away (Material's SnackbarBaseLayout is protected: its
     * public layout is Snackbar's).
     */
    public boolean canSwipe(View view) {
        return view instanceof Snackbar.SnackbarLayout;
    }
}
