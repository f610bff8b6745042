package app.notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Tells whether the app's notifications are switched on.
 */
public final class ScreenModeDetector {
    private final Context context;

    private ScreenModeDetector(Context context) {
        // Uses the application context, so the detector holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Not shared: each call makes a new detector.
     */
    public static ScreenModeDetector getInstance(Context context) {
        return new ScreenModeDetector(context);
    }

    public boolean isActive() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
