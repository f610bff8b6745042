// Stand-in for the Play Billing client's internal logger (the client is not served).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class I0 {
    public static void l1(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
