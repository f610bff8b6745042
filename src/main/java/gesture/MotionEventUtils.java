package gesture;

import android.view.MotionEvent;

public class MotionEventUtils {

    /** The index of the pointer that a pointer-down or pointer-up action is about. */
    public static int getPointerIndex(int action) {
        // ACTION_POINTER_DOWN for the second pointer is 0x105, which gives index 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
