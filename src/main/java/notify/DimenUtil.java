package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Builds the app's notifications; from Android 8 each one belongs to a channel.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    /**
     * Each setter writes straight into one Notification.Builder. Call build() after all of them.
     */
    public static class NotificationBuilder {
        private final Notification.Builder builder;

        /**
         * With no channel, an app that targets Android 8 or later has its notification dropped
         * there. Use the channelId constructor for those devices.
         */
        public NotificationBuilder(Context context) {
            builder = new Notification.Builder(context);
        }

        public NotificationBuilder(Context context, String channelId) {
            // The channel constructor exists only from API 26. Below that the channel id is
            // ignored.
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        public void setTitle(CharSequence title) {
            builder.setContentTitle(title);
        }

        public void setContentText(CharSequence text) {
            builder.setContentText(text);
        }

        public void setSound(Uri sound) {
            builder.setSound(sound);
        }

        public void setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
        }

        public void setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
        }

        public void setWhen(long when) {
            builder.setWhen(when);
        }

        public void setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
        }

        public void setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
        }

        public Notification build() {
            return builder.build();
        }
    }
}
