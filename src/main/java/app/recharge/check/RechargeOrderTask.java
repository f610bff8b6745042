/*
 * Places a recharge order and reports the outcome through sendResult on an ActionResult built from
 * params. It checks the network, has UserInfoFiller fill user data into params, reads the money
 * and tracking values from params, and asks PayManager to build the order JSON. It then parses the
 * JSON's public status. Success puts the raw JSON into extras; every failure path sets code 400
 * and an action-specific error code, mostly through reportFailure.
 */
package app.recharge.check;

import android.content.Context;
import android.text.TextUtils;

import com.torsario.bean.PublicResBean;
import com.torsario.constant.RechargeAction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.PayManager;
import app.config.PortalConfig;
import recharge.ActionResult;
import recharge.RechargeActionBase;
import payment.DeviceInfoUtils;
import payment.UserInfoFiller;

/**
 * 下订单任务
 */
public class RechargeOrderTask extends RechargeActionBase {

    /**
     * Hands the context, incoming argument map and action to the base class unchanged.
     */
    public RechargeOrderTask(Context context, HashMap argsIn, RechargeAction action) {
        super(context, argsIn, action);
    }

    @Override
    public void execute() {
        ActionResult r = new ActionResult(params);

        // Runs before anything reads params, so an offline device ends at once with error 16.
        if (!DeviceInfoUtils.isNetworkAvailable(context)) {
            r.success = false;
            r.code = 400;
            r.errorInfo.setErrCode(context, action.actionCode(), 16);
            sendResult(r);
            return;
        }
        try {
            // params is passed to fillUserParams before any value below is read from it; a false
            // return ends with error 21.
            if (!UserInfoFiller.fillUserParams(context, params)) {
                r.success = false;
                r.code = 400;
                r.errorInfo.setErrCode(context, action.actionCode(), 21);
                sendResult(r);
                return;
            }
            String couponID = ((String) params.get(ActionResult.KEY_COUPON_ID));
            String momey = ((String) params.get(ActionResult.KEY_MONEY));
            String rechargeGHMap = (String) params.get("recharge_gh_paramss");
            String extendData = (String) params.get("extend");
            String h5Uid = (String) params.get("h5uid");
            String ladCodeId = (String) params.get("campaignId");
            String tfGroupId = (String) params.get("tf_groupId");
            String tfAdId = (String) params.get("tf_adId");
            // Each extracted value is passed as read, possibly null, and the country comes from
            // PortalConfig.
            String listJsonStr = PayManager.getInstance(context).buildRechargeExtendJson(momey, PortalConfig.getCountry(), rechargeGHMap, extendData, h5Uid, ladCodeId, tfGroupId, tfAdId);

            // A null or empty result is reported with error 13 and a description in more_desc.
            if (TextUtils.isEmpty(listJsonStr)) {
                reportFailure(r, "下订单异常,数据为空", 13, null);
                return;
            }
            JSONObject obj = new JSONObject(listJsonStr);
            PublicResBean publicResBean = new PublicResBean();
            publicResBean.parseJSON(obj);

            // Only a pubStatus of exactly "0" succeeds; anything else, including null, goes to
            // reportFailure with error 13 and the status text in more_desc.
            if ("0".equals(publicResBean.pubStatus)) {
                r.success = true;
                r.code = 200;
                r.extras.put("recharge_list_json", listJsonStr);
                r.errorInfo.setErrCode(context, action.actionCode(), 0);
                sendResult(r);
                return;
            } else {
                reportFailure(r, "下订单异常,pubStatus=" + publicResBean.pubStatus, 13, null);
                return;
            }
        } catch (JSONException e) {
            reportFailure(r, null, 12, null);
        } catch (Exception e) {
            reportFailure(r, null, 14, null);
        }

    }


    /**
     * Sets code 400 and uses the four-argument setErrCode only when newData is non-empty. It adds
     * reportError as more_desc only when that is non-empty, then sends r. Every call in this class
     * passes null newData.
     */
    public final void reportFailure(ActionResult r, String reportError, int errorCode, String newData) {
        r.success = true;
        r.code = 400;
        if (!TextUtils.isEmpty(newData)) {
            r.errorInfo.setErrCode(context, action.actionCode(), errorCode, newData);
        } else {
            r.errorInfo.setErrCode(context, action.actionCode(), errorCode);
        }
        if (!TextUtils.isEmpty(reportError)) {
            r.extras.put("more_desc", reportError);
        }
        sendResult(r);
    }
}
