package payment;

import android.content.Context;
import android.text.TextUtils;

import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PayLotOrderBeanInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;

import java.util.HashMap;

import app.config.PayManager;
import recharge.ActionResult;

/**
 * Buys chapters with the account's balance: the chapter named by "chapterId" after the order page
 * was confirmed, or, with a "num", that many chapters from it. 200 when they are bought, 400 with
 * the server's message when not (a short balance included).
 */
public class PayAction extends PayCheckAction {
    public PayAction(Context context, HashMap params, RechargeAction action) {
        super(context, params, action);
    }

    @Override
    public String confirmPay() {
        // "2" confirms the order rather than only checking it, so super.execute buys the single
        // chapter.
        return "2";
    }

    @Override
    public void execute() {
        // Without "num" this takes the single-chapter path: PayCheckAction's network check, then
        // onOrder below.
        if (TextUtils.isEmpty(param("num"))) {
            super.execute();
            return;
        }
        ActionResult result = new ActionResult(params);
        try {
            if (!UserInfoFiller.fillUserParams(context, params)) {
                fail(result, 21, null);
                return;
            }
            PayLotOrderBeanInfo order = PayManager.getInstance(context).parsePayLotOrder(bookId, param("chapterId"),
                    param("num"), param("market_key"), param("discount_rate"), param("source"));
            // Status 1 to 3 is the bought range, as in onOrder. The null check must come first, or
            // unboxing a missing status throws.
            if ("0".equals(order.pubStatus) && order.status != null && order.status >= 1 && order.status <= 3) {
                result.success = true;
                result.code = 200;
                result.extras.put("recharge_list_json", order.jsonStr);
                result.errorInfo.setErrCode(context, action.actionCode(), 0);
                sendResult(result);
            } else {
                result.extras.put("errdes", order.message);
                fail(result, 13, "pubStatus=" + order.pubStatus + ",status=" + order.status);
            }
        } catch (Exception e) {
            result.exception = e;
            fail(result, 12, null);
        }
    }

    @Override
    public void onOrder(ActionResult result, PaySingleOrderBeanInfo order) {
        // Here a status outside 1 to 3 is a failure, not 313. A confirmed buy that did not go
        // through, such as a short balance, returns 400.
        if ("0".equals(order.pubStatus) && order.status != null && order.status >= 1 && order.status <= 3) {
            super.onOrder(result, order);
        } else {
            result.extras.put("errdes", order.message);
            fail(result, 13, "pubStatus=" + order.pubStatus + ",status=" + order.status);
        }
    }
}
