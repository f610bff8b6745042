/*
 * Checks a pack-book order for one recharge request. It reads four request values from the params
 * map at construction, then in execute() checks the network, fills in the user fields, validates
 * the inputs and parses the book-id JSON. It then asks PayManager for a PackBookOrder and copies
 * the order's fields into the result extras. Success uses code 311 and failures use code 400, each
 * failure with its own error sub-code.
 */
package app.recharge.check;

import android.content.Context;
import android.text.TextUtils;

import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PackBookOrder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import app.config.PayManager;
import payment.DeviceInfoUtils;
import payment.JsonUtils2;
import payment.UserInfoFiller;
import recharge.ActionResult;
import recharge.RechargeActionBase;

/**
 * Runs the pack-book order check for one recharge action and always reports exactly one
 * ActionResult through sendResult(), on success and on every failure path.
 */
public class PackBookPurchase extends RechargeActionBase {

    /**
     * Taken from the "commodity_id" key; execute() rejects it when empty and echoes it back under
     * the same key.
     */
    public String commodityId;
    public String originate;
    /**
     * JSON text for a list of book ids. execute() parses it into a list, but the raw text, not the
     * list, is what gets echoed under "bookIds".
     */
    public String bookIds;
    /**
     * Taken from the "buy_type" key and passed unchanged to PayManager as the first order
     * argument.
     */
    public String buyType;

    /**
     * Keys that are absent leave the field null, and blank values are rejected later in
     * execute(). Each present value is cast to String, so a non-String value throws
     * ClassCastException here.
     */
    public PackBookPurchase(Context context, HashMap params,
                            RechargeAction action) {
        super(context, params, action);
        if (params != null) {
            if (params.containsKey("commodity_id")) {
                commodityId = (String) params.get("commodity_id");
            }
            if (params.containsKey("originate")) {
                originate = (String) params.get("originate");
            }
            if (params.containsKey("bookIds")) {
                bookIds = (String) params.get("bookIds");
            }
            if (params.containsKey("buy_type")) {
                buyType = (String) params.get("buy_type");
            }
        }
    }

    @Override
    public void execute() {
        // Every branch below fills this single result object with success, code and an error
        // sub-code, then sends it and returns.
        final ActionResult result = new ActionResult(params);
        // The network is checked before anything else, so with no connection none of the later
        // checks run and sub-code 16 is reported.
        if (!DeviceInfoUtils.isNetworkAvailable(context)) {
            result.success = false;
            result.code = 400;
            result.errorInfo.setErrCode(context, action.actionCode(), 16);
            sendResult(result);
            return;
        }

        try {
            // Writes the user values into the same params map the base class holds; a false return
            // is reported as sub-code 21.
            if (!UserInfoFiller.fillUserParams(context, params)) {
                result.success = false;
                result.code = 400;
                result.errorInfo.setErrCode(context, action.actionCode(), 21);
                sendResult(result);
                return;
            }
            // TextUtils.isEmpty treats null and "" alike, so a key missing from the map fails here
            // with sub-code 28, just like a blank value.
            if (TextUtils.isEmpty(buyType) || TextUtils.isEmpty(commodityId)
                    || TextUtils.isEmpty(originate)
                    || TextUtils.isEmpty(bookIds)) {
                result.success = false;
                result.code = 400;
                result.errorInfo.setErrCode(context, action.actionCode(), 28);
                sendResult(result);
                return;
            }
            // 解析json
            ArrayList<String> booksList = JsonUtils2.parseStringList(bookIds);
            // A parse that yields null or no entries, such as an empty JSON array, gets the same
            // sub-code 28 as a missing field.
            if (booksList == null || booksList.size() <= 0) {
                result.success = false;
                result.code = 400;
                result.errorInfo.setErrCode(context, action.actionCode(), 28);
                sendResult(result);
                return;
            }
            PackBookOrder packOrder = PayManager.getInstance(context)
                    .parsePackBookOrder(buyType, commodityId, originate,
                            booksList);
            // An order with no status is handled like a missing order: sub-code 13 plus a
            // "more_desc" extra.
            if (packOrder == null || TextUtils.isEmpty(packOrder.status)) {
                result.success = true;
                result.code = 400;
                result.errorInfo.setErrCode(context, action.actionCode(), 13);
                String more_desc = "订购过程，检查支付异常 packOrder=null";
                if (!TextUtils.isEmpty(more_desc)) {
                    result.extras.put("more_desc", more_desc);
                }
                sendResult(result);
                return;
            }
            result.extras.put("recharge_list_json", packOrder.jsonStr);
            result.extras.put("booksjson", packOrder.books);

            // The three price fields are added only together, so if any one of them is blank the
            // extras contain none of them.
            if (!TextUtils.isEmpty(packOrder.price_unit)
                    && !TextUtils.isEmpty(packOrder.remain_sum)
                    && !TextUtils.isEmpty(packOrder.price)) {
                result.extras.put("remain_sum", packOrder.remain_sum);
                result.extras.put("price_unit", packOrder.price_unit);
                result.extras.put("price", packOrder.price);

            }
            if (!TextUtils.isEmpty(packOrder.message)) {
                result.extras.put("pack_message", packOrder.message);
            }
            // The status is non-empty here because of the earlier check; the four request values
            // are echoed next to it.
            result.extras.put("pack_status", packOrder.status);
            result.extras.put("commodity_id", commodityId);
            result.extras.put("bookIds", bookIds);
            result.extras.put("buy_type", buyType);
            result.extras.put("originate", originate);
            // 状态
            result.success = true;
            // 311 with sub-code 0 marks a completed check, while each failure path uses 400.
            result.code = 311;
            result.errorInfo.setErrCode(context, action.actionCode(), 0);
            sendResult(result);
        } catch (JSONException e) {
            // A JSON parse failure gets sub-code 29, and the exception is attached to the result.
            result.success = false;
            result.code = 400;
            result.errorInfo.setErrCode(context, action.actionCode(), 29);
            result.exception = e;
            sendResult(result);
        } catch (Exception e) {
            // Any other exception is handled the same way as the JSON failure, with sub-code 29
            // and the exception attached.
            result.success = false;
            result.code = 400;
            result.errorInfo.setErrCode(context, action.actionCode(), 29);
            result.exception = e;
            sendResult(result);
        }

    }

}
