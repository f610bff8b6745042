package app.util;

import android.view.View;

/**
 * Tells a listener when a view comes onto the screen and when it leaves it, for the exposure
 * reports.
 */
public final class ViewExposureUtils {

    public interface ExposureListener {
        void onExposed();

        void onHidden();
    }

    /**
     * Each call adds one more listener, so registering a view twice reports every change twice.
     */
    public static void register(View view, final ExposureListener listener) {
        // Tracks attaching to and detaching from a window, not what is actually visible: a view
        // scrolled out of sight or covered while attached still counts as shown.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onHidden();
            }
        });
    }

    private ViewExposureUtils() {
    }
}
