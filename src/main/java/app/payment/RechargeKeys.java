/*
 * Supplies preference key names for recharge loading; wrapKey returns the base key unchanged, so
 * the Context argument has no effect.
 */
package app.payment;

import android.content.Context;

public abstract class RechargeKeys {

    public static String wrapKey(String baseKey, Context context) {
        return baseKey;
    }

    public static String singleRechargeKey(Context context) {
        return wrapKey("LOAD_RECHARGE_SINGLE", context);
    }

    public static String rechargeKey(Context context) {
        return wrapKey("LOAD_RECHARGE_", context);
    }

}
