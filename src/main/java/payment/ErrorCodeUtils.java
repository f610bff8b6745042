/*
 * Reads the err_code entry of a result map. The code's final two characters, read as a number,
 * decide whether an operation is retryable and which localized message to show. Both methods need
 * a non-null map. Any code that is not exactly five characters long is treated as unknown.
 */
package payment;

import android.content.Context;

import com.torsario.utils.PayLog;
import com.dalreren.recharge.R;

import java.util.Map;

public abstract class ErrorCodeUtils {

    public static boolean isRetryErrorCode(Map map0) {
        // The entry must be a String; any other type throws ClassCastException here, outside the
        // try.
        String errcode = (String) map0.get("err_code");
        if (errcode != null && 5 == errcode.length()) {
            try {
                // substring(3) keeps the last two characters, so "ABC01" gives 1 and "ABC14" gives
                // 14. A non-numeric tail throws, is logged and yields false.
                int error = Integer.valueOf(errcode.substring(3));
                // Only numeric codes 1 and 2 are retryable.
                switch (error) {
                    case 1:
                    case 2:
                        return true;
                    default:
                        return false;
                }
            } catch (Exception e) {
                PayLog.logException(e);
            }
        }
        return false;
    }

    public static String getErrorMessage(Context context, Map map0) {
        String errcode = (String) map0.get("err_code");
        if (errcode != null && 5 == errcode.length()) {
            String errortips;
            try {
                int error = Integer.valueOf(errcode.substring(3));
                switch (error) {
                    // These codes, and 25 below, map to an empty message.
                    case 0:
                    case 1:
                    case 2:
                    case 10:
                        errortips = "";
                        break;
                    case 46:
                        errortips = context.getString(R.string.str_fail_chaxun_null);
                        break;
                    case 17:
                        errortips = context.getString(R.string.str_recharge_cancel);
                        break;
                    case 14:
                        errortips = context.getString(R.string.str_retry_net);
                        break;
                    case 16:
                        errortips = context.getString(R.string.str_no_network);
                        break;
                    case 12:
                    case 13:
                    case 19:
                    case 23:
                        errortips = context.getString(R.string.str_load_fail);
                        break;
                    case 20:
                        errortips = context.getString(R.string.str_order_load_fail);
                        break;
                    case 56:
                        errortips = context.getString(R.string.str_fail_item_not_exist);
                        break;
                    case 61:
                        errortips = context.getString(R.string.str_order_sub_already);
                        break;
                    case 31:
                        errortips = context.getString(R.string.str_coipon_order);
                        break;
                    case 32:
                        errortips = context.getString(R.string.str_coupon_used);
                        break;
                    case 43:
                        errortips = context.getString(R.string.str_need_pay_null);
                        break;
                    case 42:
                        errortips = context.getString(R.string.str_need_pay);
                        break;
                    case 44:
                        errortips = context.getString(R.string.str_restore_pay_done);
                        break;
                    case 49:
                        errortips = context.getString(R.string.str_subscribe_restore_pay_done);
                        break;
                    case 25:
                        errortips = "";
                        break;
                    default:
                        // Any unlisted code falls back to the map's errdes entry, which is null if
                        // the key is absent.
                        errortips = (String) map0.get("errdes");
                        break;
                }
            } catch (Exception e) {
                // A non-numeric tail, or a string resource that getString cannot find, ends here
                // with an empty message.
                PayLog.logException(e);
                errortips = "";
            }
            return errortips;
        }
        return "";
    }

}
