package util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animations that draw the eye to a view.
 */
public class AnimUtils {

    /**
     * Pulses the view between the two scales while it shakes by the given degrees, over the
     * duration, again and again.
     */
    public static void pulse(View view, float minScale, float maxScale, float shakeDegrees, long duration) {
        view.clearAnimation();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, minScale, maxScale, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, minScale, maxScale, 1.0F);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0.0F, -shakeDegrees, shakeDegrees, 0.0F);
        // An AnimatorSet cannot repeat by itself, so each animator repeats forever; the pulse runs
        // until these animators are cancelled.
        for (ValueAnimator animator : new ValueAnimator[]{scaleX, scaleY, rotation}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides each child's, so the scale and the shake finish a cycle
        // together.
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleX, scaleY, rotation);
        animatorSet.start();
    }
}
