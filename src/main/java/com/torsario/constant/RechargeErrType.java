package com.torsario.constant;

import android.content.Context;

import com.dalreren.recharge.R;

/**
 * Texts for the response codes that Google Play billing reports.
 */
public class RechargeErrType {
    public static String getGoogleFailCodeStr(Context context, int code) {
        // Play Billing codes: 1 is USER_CANCELED, 4 is ITEM_UNAVAILABLE, 7 is ITEM_ALREADY_OWNED.
        switch (code) {
            case 1:
                return context.getString(R.string.str_fail_google_cannel);
            case 4:
                return context.getString(R.string.str_fail_item_not_exist);
            case 7:
                return context.getString(R.string.str_fail_consum_done);
            default:
                // Every other code gets the general text with the code appended, such as "(6)".
                return context.getString(R.string.str_order_fail) + "(" + code + ")";
        }
    }
}
