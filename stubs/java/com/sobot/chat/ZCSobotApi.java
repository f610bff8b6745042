package com.sobot.chat;

import android.content.Context;

/**
 * Stand-in for the Sobot customer-service SDK, which no registry here serves: its chat service
 * isn't here, so no message from it is ever waiting for a user.
 */
public class ZCSobotApi {

    public static int getUnReadMessage(Context context, String partnerId) {
        return 0;
    }
}
