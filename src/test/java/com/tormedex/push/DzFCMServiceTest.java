package com.tormedex.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.tormedex.activity.detail.BookDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DzFCMServiceTest {

    /**
     * Each call sets up a new service, yet it returns every notification posted so far in the
     * test, not only the ones from this message.
     */
    private static List<Notification> receive(String payload) {
        DzFCMService service = Robolectric.setupService(DzFCMService.class);
        // The push's JSON is carried as a string under the "payload" key of the message data.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("payload", payload), null));
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushShowsItsNotificationWhichOpensTheBook() throws Exception {
        List<Notification> shown = receive("{\"action\":\"a\",\"identity\":\"11000000001\",\"notiTitle\":\"A new book\",\"content\":\"Read it now\"}");
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("A new book", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Read it now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent starts the book page through the application, where the
        // intent is then read.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("11000000001", opened.getStringExtra("bookId"));
    }

    @Test
    public void aPushWithNoTargetShowsNothing() {
        // Because the counts add up across calls, the second 0 shows that neither push posted
        // anything.
        assertEquals(0, receive("{\"action\":\"f\",\"identity\":\"\"}").size());
        assertEquals(0, receive("{\"action\":\"z\",\"identity\":\"11000000001\"}").size());
    }
}
