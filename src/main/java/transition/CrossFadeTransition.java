/*
 * Fades from the drawable a target currently shows to a new one, using a TransitionDrawable of the
 * given length, and installs the result on the target.
 */
package transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition {

    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    public boolean animate(Drawable drawable, TransitionTarget transitionTarget) {
        Drawable currentDrawable = transitionTarget.getCurrentDrawable();

        // A target with nothing shown fades from a transparent color instead.
        if (currentDrawable == null) {
            currentDrawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{currentDrawable, drawable});

        // With cross-fade off, the old layer stays opaque under the new one.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);

        transitionTarget.setDrawable(transitionDrawable);

        return true;
    }

    @Override
    public boolean transition(Object model, TransitionTarget target) {

        // The model is cast to Drawable, so any other model type throws ClassCastException.
        return animate((Drawable) model, target);
    }
}
