package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust attribution SDK, which no registry serves: it sends nothing and reports
 * no attribution, so there is no Adjust id and no advertising id.
 */
public final class Adjust {

    private Adjust() {
    }

    public static String getAdid() {
        return null;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead listener) {
        listener.onGoogleAdIdRead(null);
    }

    public static void setPushToken(String token, Context context) {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
