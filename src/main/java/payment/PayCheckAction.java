package payment;

import android.content.Context;

import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PaySingleOrderBeanInfo;

import java.util.HashMap;

import app.config.PayManager;
import recharge.ActionResult;
import recharge.RechargeActionBase;

/**
 * Checks whether a chapter may be read: 200 when it is free, paid before or charged now (with
 * auto pay), 313 with the order JSON when the order page must open (confirm or short balance),
 * 400 when the check fails.
 */
public class PayCheckAction extends RechargeActionBase {
    public PayCheckAction(Context context, HashMap params, RechargeAction action) {
        super(context, params, action);
    }

    /**
     * Missing or null entries read as "". Other values go through String.valueOf, so the number 3
     * reads "3".
     */
    public String param(String key) {
        Object value = params.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public void execute() {
        ActionResult result = new ActionResult(params);
        // Without a network it fails at once with type 16 and sends no request.
        if (!DeviceInfoUtils.isNetworkAvailable(context)) {
            fail(result, 16, null);
            return;
        }
        try {
            if (!UserInfoFiller.fillUserParams(context, params)) {
                fail(result, 21, null);
                return;
            }
            PaySingleOrderBeanInfo order = PayManager.getInstance(context).parsePaySingleOrder(bookId, param("chapterId"),
                    param("auto_pay"), confirmPay(), param("market_key"), param("recharge_turn_time"), param("source"));
            onOrder(result, order);
        } catch (Exception e) {
            result.exception = e;
            fail(result, 12, null);
        }
    }

    /** "1" asks the server to check only; PayAction confirms with "2". */
    public String confirmPay() {
        return "1";
    }

    public void onOrder(ActionResult result, PaySingleOrderBeanInfo order) {
        // A failed request or an order with no status ends as 400 with type 13. The status is
        // unboxed below, so this check must come first.
        if (!"0".equals(order.pubStatus) || order.status == null) {
            fail(result, 13, "pubStatus=" + order.pubStatus);
            return;
        }
        // The order JSON and book id reach the caller on both 200 and 313.
        result.extras.put("recharge_list_json", order.jsonStr);
        result.extras.put("bookId", order.bookId);
        int status = order.status;
        if (status >= 1 && status <= 3) {
            result.success = true;
            result.code = 200;
            result.errorInfo.setErrCode(context, action.actionCode(), 0);
        } else {
            // 313 is also success with error type 00. The check worked, and the caller opens the
            // order page from the JSON.
            result.success = true;
            result.code = 313;
            result.errorInfo.setErrCode(context, action.actionCode(), 0);
        }
        sendResult(result);
    }

    public void fail(ActionResult result, int errType, String moreDesc) {
        // success stays false on every path that reaches here.
        result.code = 400;
        result.errorInfo.setErrCode(context, action.actionCode(), errType);
        if (moreDesc != null) {
            result.extras.put("more_desc", moreDesc);
        }
        sendResult(result);
    }
}
