/*
 * Supplies a Notification.Builder through one factory method that implementers define.
 */
package app.notify;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder createNotificationBuilder();
}
