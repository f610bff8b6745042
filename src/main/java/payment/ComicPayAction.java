package payment;

import android.content.Context;

import com.torsario.constant.RechargeAction;
import com.torsario.netbean.ComicPayOrderBeanInfo;

import java.util.HashMap;

import app.config.PayManager;
import recharge.ActionResult;

/**
 * Buys comic chapters ("chapter_ids_json") with the account's balance: 200 when they are paid,
 * 400 with the server's message when not.
 */
public class ComicPayAction extends PayCheckAction {
    public ComicPayAction(Context context, HashMap params, RechargeAction action) {
        super(context, params, action);
    }

    @Override
    public void execute() {
        ActionResult result = new ActionResult(params);
        try {
            // Without the user's params no order is made (error type 21).
            if (!UserInfoFiller.fillUserParams(context, params)) {
                fail(result, 21, null);
                return;
            }
            // A missing "auto_pay" is sent as "".
            ComicPayOrderBeanInfo order = PayManager.getInstance(context).parseComicPayOrder(bookId,
                    JsonUtils2.parseStringList(param("chapter_ids_json")), param("auto_pay"), "2");
            // The request and the payment must both succeed. Otherwise the server's message goes
            // to "errdes" and pubStatus to "more_desc".
            if (order.isSuccess() && order.isPaySuccess()) {
                result.success = true;
                result.code = 200;
                result.extras.put("recharge_list_json", order.jsonStr);
                result.errorInfo.setErrCode(context, action.actionCode(), 0);
                sendResult(result);
            } else {
                result.extras.put("errdes", order.message);
                fail(result, 13, "pubStatus=" + order.pubStatus);
            }
        } catch (Exception e) {
            // Any exception, including a parse or network one, ends as 400 with type 12. The
            // exception is kept on the result.
            result.exception = e;
            fail(result, 12, null);
        }
    }
}
