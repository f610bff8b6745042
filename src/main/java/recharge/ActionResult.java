package recharge;

import android.content.Context;
import android.text.TextUtils;

import com.torsario.constant.RechargeAction;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of a recharge or payment action: a code (200 success, 400 failure, 204, 309 status,
 * 311 pack, 312 and 313 order needed), and the request's entries with the result's beside them.
 */
public class ActionResult {
    /** The pay way, such as "GOOGLE_PAY_V3", by which RechargeController picks a pay helper. */
    public static final String KEY_PAY_TYPE = "recharge_pay_type";
    /**
     * KEY_ORDER_ID, PAY_TYPE and PAY_TYPE_KEY are the same key as KEY_PAY_TYPE, so they share one
     * entry.
     */
    public static final String KEY_ORDER_ID = KEY_PAY_TYPE;
    public static final String PAY_TYPE = KEY_PAY_TYPE;
    public static final String PAY_TYPE_KEY = KEY_PAY_TYPE;
    /** The product that is ordered. */
    public static final String KEY_PRODUCT_ID = "product_id";
    /**
     * KEY_GOODS_ID and PRODUCT_ID share the "product_id" entry too.
     */
    public static final String KEY_GOODS_ID = KEY_PRODUCT_ID;
    public static final String PRODUCT_ID = KEY_PRODUCT_ID;
    public static final String KEY_MONEY = KEY_PRODUCT_ID;
    public static final String KEY_USER_ID = "userId";
    public static final String USER_ID = KEY_USER_ID;
    public static final String USER_ID_KEY = KEY_USER_ID;
    public static final String KEY_COUPON_ID = "coupon_id";
    public static final String KEY_NAME = "product_name";
    public static final String ITEM_NAME_KEY = KEY_NAME;
    /** The product that a short drama's order page buys (with ITEM_NAME_KEY, its name). */
    public static final String ITEM_ID_KEY = KEY_PRODUCT_ID;
    public static final String ITEM_EXT_KEY = "item_ext";
    public static final String PRICE = "price";

    public boolean success;
    public int code;
    public Exception exception;
    /**
     * Text to text. A request entry with a null value keeps its key with null.
     */
    public final HashMap<String, String> extras = new HashMap<>();
    public final ErrorInfo errorInfo = new ErrorInfo();

    /**
     * Copies every request entry, with keys and values through String.valueOf. A null map gives
     * empty extras. Result entries written later replace a request entry of the same key.
     */
    public ActionResult(Map params) {
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                extras.put(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
    }

    /** Writes "err_code", the action's code and a two-digit error type, into the extras. */
    public class ErrorInfo {
        public void setErrCode(Context context, int actionCode, int errType) {
            // For example, action code 5 with type 3 gives "503", and with type 12 gives "512". A
            // type of 100 or more adds three digits.
            extras.put("err_code", actionCode + (errType < 10 ? "0" : "") + errType);
        }

        public void setErrCode(Context context, RechargeAction action, int errType) {
            setErrCode(context, action.actionCode(), errType);
        }

        public void setErrCode(Context context, int actionCode, int errType, String errDesc) {
            setErrCode(context, actionCode, errType);
            // Put even when errDesc is null, which replaces any earlier description.
            extras.put("errdes", errDesc);
        }

        /** googleCode is the Play billing response code, 9999 when there is none. */
        public void setErrCode(Context context, int actionCode, int errType, int googleCode, String errDesc) {
            setErrCode(context, actionCode, errType);
            extras.put("google_code", String.valueOf(googleCode));
            // Unlike the four-argument form, an empty description leaves any earlier "errdes" in
            // place.
            if (!TextUtils.isEmpty(errDesc)) {
                extras.put("errdes", errDesc);
            }
        }
    }
}
