package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormedex.event.EventBusUtils;
import com.tormedex.event.SobotEvent;

/**
 * Takes the customer-service chat's unread-count broadcast ("sobot_unreadCountBrocast") and hands
 * the count on as a SobotEvent of type "sobot_unread", which the personal page shows.
 */
public class UnReadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent carries no count and is dropped.
        if (intent == null) {
            return;
        }
        // A broadcast without "noReadCount" is passed on as a count of 0.
        EventBusUtils.sendMessage(new SobotEvent("sobot_unread", intent.getIntExtra("noReadCount", 0)));
    }
}
