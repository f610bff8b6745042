/*
 * Contract for animating a loaded model onto a target that can report and replace its current
 * drawable.
 */
package transition;

import android.graphics.drawable.Drawable;

public interface Transition {
    boolean transition(Object model, TransitionTarget target);

    interface TransitionTarget {
        public void setDrawable(Drawable drawable);

        public Drawable getCurrentDrawable();
    }
}
