/*
 * Runs the shared part of one payment flow. A subclass is built with the context, recharge type,
 * pay-way number and a PayListener, and it implements startPay, payWithCallback and cancel.
 * requestOrder asks PayManager for a recharge JSON, picking the builder by payWayType, then checks
 * the user parameters and the SKU code. It parses the JSON into an order bean only for codes 22
 * and 23 and returns an error bean otherwise. Each stage calls logStep, which keeps stepLog and
 * timeLog growing side by side from the moment of construction.
 */
package app.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;
import com.torsario.bean.OrderBase;
import com.torsario.bean.OrderBeanGooglePay;
import com.torsario.bean.PublicResBean;

import java.util.HashMap;

import recharge.PayCallback;
import app.pay.listener.PayListener;
import app.config.PayManager;
import org.json.JSONException;
import org.json.JSONObject;
import payment.SkuCatalog;
import payment.UserInfoFiller;

public abstract class BasePay {

    /**
     * Step messages, each followed by ">", after the "step:" prefix; the n-th entry pairs with the
     * n-th entry of timeLog.
     */
    public StringBuffer stepLog;
    /**
     * Milliseconds between consecutive logStep calls, each followed by ">".
     */
    public StringBuffer timeLog;

    public Context context;
    public String rechargeType;
    public int payWayType;
    public PayListener payCallback;
    public long startTime;
    /**
     * Starts equal to startTime, so the first timeLog entry is measured from construction.
     */
    public long lastStepTime;
    //支付步骤编号
    public final int stepInit = 0;
    public final int stepOrder = 1;
    public final int stepPay = 2;
    public final int stepVerify = 3;
    public final int stepFinish = 4;

    public BasePay(Context context, String type, int payWayType, PayListener mlistener) {
        this.context = context;
        this.rechargeType = type;
        this.payWayType = payWayType;
        this.payCallback = mlistener;
        this.startTime = System.currentTimeMillis();
        this.lastStepTime = startTime;
        stepLog = new StringBuffer("step:");
        timeLog = new StringBuffer(" time:");

    }

    /**
     * 支付开始
     */
    public abstract void startPay(String rechargeType, String country, HashMap<String, String> vip, PayCallback callback);

    /**
     * 支付回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 取消支付
     */
    public abstract void cancel();

    /**
     * Copies the order number and SKU into the map as "recharge_order_num" and "productId",
     * skipping empty values so any existing entries stay; a null bean leaves the map untouched.
     */
    public void fillOrderParams(OrderBeanGooglePay orderBean,
                                HashMap payResultMap) {
        if (orderBean != null) {
            if (!TextUtils.isEmpty(orderBean.orderNum)) {
                payResultMap.put("recharge_order_num", orderBean.orderNum);
            }
            if (!TextUtils.isEmpty(orderBean.sku)) {
                payResultMap.put("productId", orderBean.sku);
            }
        }
    }

    /**
     * @param payResultMap 请求参数
     */
    public PublicResBean requestOrder(String rechargeType, String vip,
                                      HashMap payResultMap) {

        logStep("下订单开始");
        PublicResBean publicResBean = null;
        try {
            // Every value is cast to String; a non-String entry throws ClassCastException, which
            // is caught below as error 14.
            String buychaptersParams = (String) payResultMap.get("recharge_gh_paramss");
            String recharge_type = (String) payResultMap.get("recharge_type");
            String h5uid = (String) payResultMap.get("h5uid");
            String campaignId = (String) payResultMap.get("campaignId");
            String tf_groupId = (String) payResultMap.get("tf_groupId");
            String tf_adId = (String) payResultMap.get("tf_adId");
            String activityId = (String) payResultMap.get("itemId");


            String json = null;
            // payWayType 6 builds the item JSON with the activity id, 4 builds the extended JSON
            // with the tracking ids, and any other value builds the plain recharge JSON.
            if (payWayType == 6) {
                json = PayManager.getInstance(context).buildRechargeItemJson(rechargeType, vip, buychaptersParams, recharge_type, activityId);
            } else if (payWayType == 4) {
                json = PayManager.getInstance(context).buildRechargeExtendJson(rechargeType, vip, buychaptersParams, recharge_type, h5uid, campaignId, tf_groupId, tf_adId);

            } else {
                json = PayManager.getInstance(context).buildRechargeJson(rechargeType, vip, buychaptersParams, recharge_type, h5uid, campaignId, tf_groupId, tf_adId);
            }

            // The SKU code comes from the field rechargeType, not from the parameter of the same
            // name that was passed to the JSON builders.
            int rechargeTypeCode = SkuCatalog.getCodeBySku(this.rechargeType);
            // fillUserParams is checked first; when it returns false the result is error 21
            // whatever the SKU code is.
            if (!UserInfoFiller.fillUserParams(context, payResultMap)) {
                publicResBean = new PublicResBean().error(21, "recharge type:"
                        + this.rechargeType + "(" + rechargeTypeCode + ")" + " is not resolve");
            } else if ((rechargeTypeCode == 22) || (rechargeTypeCode == 23)) {
                OrderBeanGooglePay orderBeanGooglePay = new OrderBeanGooglePay();
                // Malformed JSON raises JSONException here, which is reported below as error 12.
                JSONObject jsonObject = new JSONObject(json);
                publicResBean = orderBeanGooglePay.parseJSON(jsonObject);
            } else {
                publicResBean = new PublicResBean().error(13, "recharge type:"
                        + this.rechargeType + "(" + rechargeTypeCode + ")" + " is not resolve");
            }
        } catch (JSONException e) {
            publicResBean = new OrderBase().error(12, e);
        } catch (Exception e) {
            publicResBean = new OrderBase().error(14, e);

        }
        // A null bean or a nonzero errorType logs a failure with the server status, or with an
        // empty status when there is no bean.
        if (publicResBean == null || publicResBean.errorType != 0) {
            logStep("下订单失败,服务器返回status:" + (publicResBean != null ? publicResBean.pubStatus : ""));
        } else {
            logStep("下订单成功");
        }

        return publicResBean;
    }

    /**
     * Records the message and the gap since the previous call. For example, steps at 1000 ms and
     * 1250 ms after start give timeLog " time:1000>250>". It then moves lastStepTime forward.
     */
    public void logStep(String mess) {
        stepLog.append(mess).append(">");
        long cTime = System.currentTimeMillis();
        timeLog.append(cTime - lastStepTime).append(">");
        lastStepTime = cTime;
        ALog.log("AbsSdkPay", mess);
    }

    /**
     * 调起支付
     */
    public abstract void payWithCallback(PayCallback callback);

}
