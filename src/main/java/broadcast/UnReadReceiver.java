package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the customer-service chat's count of unread replies ("sobot_unreadCountBrocast"). The chat
 * SDK that sends it is not part of this build, so nothing arrives and nothing is shown.
 */
public class UnReadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
