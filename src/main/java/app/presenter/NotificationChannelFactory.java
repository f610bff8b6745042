/*
 * Static helper wrapping the NotificationChannel constructor, a class available from Android API
 * level 26.
 */
package app.presenter;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
