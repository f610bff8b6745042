// Stand-in for Firebase Cloud Messaging (firebase-messaging is not served by the registries): the
// service that a message is handed to. Nothing delivers messages here; a caller hands a
// RemoteMessage to onMessageReceived, and FirebaseMessaging hands a new token to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
