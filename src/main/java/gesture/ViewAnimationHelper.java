/*
 * Static helpers that schedule a Runnable to run on a View's next animation frame through
 * View.postOnAnimation.
 */
package gesture;

import android.view.View;

public abstract class ViewAnimationHelper {

	public static void postOnAnimationSafe(View view, Runnable r) {
		postOnAnimation(view, r);
	}

	public static void postOnAnimation(View view, Runnable r) {
		view.postOnAnimation(r);
	}

}
