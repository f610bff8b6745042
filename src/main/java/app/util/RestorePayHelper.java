/*
 * Runs a purchase restore through GooglePayHelper and reports the outcome to SensorsEventTracker.
 * startRestore stores the pay type on the shared singleton and passes the result of createOrder to
 * PortalConfig.applyConfig. It then builds a helper whose listener starts payment once ready and
 * sends errors to finishRestore. finishRestore sorts the result into success or failure, calls
 * reportResult, then cancels and drops the request. reportResult turns the bean into a string map
 * for sendLog; because it reads the payType field, startRestore must run first.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import app.chapter.AppServices;
import app.config.PortalConfig;
import app.pay.BasePay;
import app.pay.GooglePayHelper;
import app.pay.listener.PayListener;
import app.tracking.SensorsEventTracker;

import com.tormedex.lib.utils.ALog;
import com.torsario.bean.OrderBase;
import com.torsario.bean.OrderNotifyBeanInfo;
import com.torsario.bean.PublicResBean;

import java.util.HashMap;
import java.util.Map;

import app.util2.JsonUtils2;

public class RestorePayHelper {

    /** payType */
    public String payType;

    /**
     * Pending restore request: startRestore sets it, finishRestore clears it, and the ready
     * callback reads it.
     */
    public BasePay restoreRequest;


    /**
     * 初始化
     *
     * @return RestorePayHelper
     */
    public static RestorePayHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * InstanceHolder
     */
    public abstract static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialized, and shared by every getInstance
         * caller.
         */
        public static final RestorePayHelper instance = new RestorePayHelper();

        /**
         * getInstance
         *
         * @return 当前hellper
         */
        public static RestorePayHelper getInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * null 返回 ""
     *
     * @param str 字符传
     * @return "" or str
     */
    public String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * payType 为空时默认 "GOOGLE_PAY_RESTORE"
     *
     * @param activity 当前activity
     * @param payType  恢复的支付方式
     */
    public void startRestore(Activity activity, final String payType) {
        this.payType = payType;
        if (TextUtils.isEmpty(payType)) {
            this.payType = "GOOGLE_PAY_RESTORE";
        }
        // The order is created with the resolved pay type, so an empty argument is sent as
        // GOOGLE_PAY_RESTORE.
        PortalConfig.applyConfig(AppServices.getRepository().getOrderService().createOrder(activity, "", null, this.payType));
        // A subscription restore uses dialog status 5 and every other type uses 2.
        int dialogStatus = 2;
        if ("GOOGLE_PAY_SUB_RESTORE".equals(this.payType)) {
            dialogStatus = 5;
        }
        try {
            // The helper always receives GOOGLE_PAY_RESTORE as its type; the subscription case
            // differs only through dialogStatus.
            restoreRequest = new GooglePayHelper(activity, "GOOGLE_PAY_RESTORE", dialogStatus, new PayListener() {
                @Override
                public void onStep(int errorCode, PublicResBean publicResBean) {

                }

                @Override
                public boolean onError(PublicResBean resbean) {
                    // Reporting and cleanup both happen in finishRestore, which always returns
                    // true.
                    return finishRestore(resbean);
                }

                @Override
                public void onReady() {
                    // The field is assigned only after the constructor returns. A ready signal
                    // raised during construction, or after finishRestore has cleared the field,
                    // therefore starts no payment.
                    if (restoreRequest == null) {
                        return;
                    }
                    restoreRequest.payWithCallback(null);

                }
            });
        } catch (Exception e) {
            // On failure the exception is only logged, and restoreRequest keeps its previous
            // value.
            ALog.printStackTrace(e);
        }
    }

    /**
     * 结果上报
     *
     * @param code 为0时上报正确结果，为1时上报错误结果，为4时只记录订单号，其他值不上报
     * @param bean 不传则为默认值
     */
    public final void reportResult(int code, Object bean) {

        String errorDesc = "";

        HashMap<String, String> params = new HashMap<>();

        // Code 0 builds success fields and code 1 builds error codes; every other code returns
        // before sendLog runs.
        switch (code) {
            case 0:
                //正确的数据情况
                if (bean != null && bean instanceof OrderNotifyBeanInfo) {

                    OrderNotifyBeanInfo orderNotifyBeanInfo = (OrderNotifyBeanInfo) bean;
                    //券
                    if (!TextUtils.isEmpty(orderNotifyBeanInfo.vUnit) && orderNotifyBeanInfo.vouchers > 0) {
                        params.put("v_unit", orderNotifyBeanInfo.vUnit);
                        params.put("voucher", orderNotifyBeanInfo.vouchers + "");
                    }
                    //余额
                    if (!TextUtils.isEmpty(orderNotifyBeanInfo.rUnit) && orderNotifyBeanInfo.remain > 0) {
                        params.put("price_unit", orderNotifyBeanInfo.rUnit);
                        params.put("remain_sum", orderNotifyBeanInfo.remain + "");

                        //本次充值结果  未获得到数据不上传
                        if (orderNotifyBeanInfo.thisSum > 0) {
                            params.put("recharge_this_time_sum", orderNotifyBeanInfo.thisSum + "");
                        }

                        //充值券
                        if (orderNotifyBeanInfo.thisVouchers > 0) {
                            params.put("recharge_this_time_vouchers_sum", orderNotifyBeanInfo.thisVouchers + "");
                        }

                        //红包分享信息齐全时上报
                        if (!TextUtils.isEmpty(orderNotifyBeanInfo.accounTips) && !TextUtils.isEmpty(orderNotifyBeanInfo.cashAccount)
                                && !TextUtils.isEmpty(orderNotifyBeanInfo.marketTips) && !TextUtils.isEmpty(orderNotifyBeanInfo.shareUrl)
                                && !TextUtils.isEmpty(orderNotifyBeanInfo.shareTitle) && !TextUtils.isEmpty(orderNotifyBeanInfo.shareDes)) {
                            // All six checked share fields must be non-empty; shareTips is copied
                            // even when empty, and the map is sent as one JSON string.
                            HashMap<String, String> tempMaps = new HashMap<>();
                            tempMaps.put("accounTips", orderNotifyBeanInfo.accounTips);
                            tempMaps.put("cashAccount", orderNotifyBeanInfo.cashAccount);
                            tempMaps.put("marketTips", orderNotifyBeanInfo.marketTips);
                            tempMaps.put("shareUrl", orderNotifyBeanInfo.shareUrl);
                            tempMaps.put("shareTitle", orderNotifyBeanInfo.shareTitle);
                            tempMaps.put("shareDes", orderNotifyBeanInfo.shareDes);
                            tempMaps.put("shareTips", orderNotifyBeanInfo.shareTips);
                            params.put("give_red_envelopes_json", JsonUtils2.toJsonString(tempMaps));
                            params.put("order_notify_maps", orderNotifyBeanInfo.mapsString);
                        }
                    }
                    //支付方式
                    params.put("ORDER_PAYWAY_TYPE", orderNotifyBeanInfo.payWayType);

                    if (!TextUtils.isEmpty(orderNotifyBeanInfo.secondShowUrl)) {
                        params.put("second_recharge_show_url", orderNotifyBeanInfo.secondShowUrl);
                    }

                    errorDesc = orderNotifyBeanInfo.errorDesc;
                }
                break;
            case 1:
                PublicResBean resBean = null;
                // 23 here and 9999 below stay as defaults when bean is absent or is not a
                // PublicResBean.
                int errorType = 23;
                if (bean != null && bean instanceof PublicResBean) {
                    resBean = (PublicResBean) bean;
                    errorDesc = resBean.errorDesc;
                    // The caller's bean has its errorType rewritten in place. A zero type becomes
                    // 22 for an OrderNotifyBeanInfo or a non-empty repMsg, and 23 otherwise; a
                    // non-zero type becomes 22 when repMsg is set. For example, a plain
                    // PublicResBean with errorType 0 and repMsg "timeout" is reported with
                    // err_code 22.
                    if (resBean.errorType == 0) {
                        if (bean instanceof OrderNotifyBeanInfo) {
                            resBean.errorType = 22;
                            params.put("order_notify_maps", ((OrderNotifyBeanInfo) bean).mapsString);


                        } else if (!TextUtils.isEmpty(resBean.repMsg)) {
                            resBean.errorType = 22;
                        } else {
                            resBean.errorType = 23;
                        }
                    } else if (!TextUtils.isEmpty(resBean.repMsg)) {
                        resBean.errorType = 22;
                    }
                }
                if (resBean != null) {
                    errorType = resBean.errorType;
                }
                int gErrorCode = 9999;
                if (resBean != null) {
                    gErrorCode = resBean.gErrorCode;
                }
                params.put("err_code", errorType + "");
                params.put("err_g_code", gErrorCode + "");
                break;
            case 4:
                //只取订单号，不上报
                if (bean != null && bean instanceof OrderBase) {
                    String orderNum = ((OrderBase) bean).orderNum;
                    if (!TextUtils.isEmpty(orderNum)) {
                        params.put("recharge_order_num", orderNum);
                    }
                }
                return;
            default:
                return;
        }

        // The pay type is appended in brackets, so "timeout" with GOOGLE_PAY_RESTORE becomes
        // "timeout(GOOGLE_PAY_RESTORE)" and an empty description becomes "(GOOGLE_PAY_RESTORE)".
        if (!TextUtils.isEmpty(payType)) {
            errorDesc = (TextUtils.isEmpty(errorDesc) ? "" : errorDesc) + "(" + payType + ")";
        }
        if (!TextUtils.isEmpty(params.get("more_desc"))) {
            errorDesc += "_" + params.get("more_desc");
        }

        if (!TextUtils.isEmpty(errorDesc)) {
            params.put("more_desc", errorDesc);
        }

        if (code == 0) {
            sendLog(1, params);
        } else {
            //除成功以外的均算失败
            sendLog(2, params);
        }


    }

    /**
     * finishRestore
     *
     * @param bean bean
     * @return 是否处理了数据
     */
    public final boolean finishRestore(PublicResBean bean) {
        // Success needs errorType 0, an OrderNotifyBeanInfo and result "1"; any other bean is
        // reported as a failure.
        if (bean != null) {
            if (bean.errorType == 0 && bean instanceof OrderNotifyBeanInfo) {
                if (TextUtils.equals("1", ((OrderNotifyBeanInfo) bean).result)) {
                    //正确的结果
                    reportResult(0, bean);
                } else {
                    reportResult(1, bean);
                }
            } else {
                reportResult(1, bean);
            }
        } else {
            // A null result is reported as a failure with error type 23 and an empty message.
            PublicResBean resultBean = new PublicResBean();
            resultBean.error(23, "");
            reportResult(1, resultBean);
        }
        // Cancelling and clearing the request afterwards means a later onReady finds null and
        // starts no payment.
        if (restoreRequest != null) {
            restoreRequest.cancel();
            restoreRequest = null;
        }
        return true;
    }

    /**
     * 充值上报结果
     *
     * @param result 1 成功，2 失败
     * @param params 参数
     */
    public final void sendLog(int result, Map params) {
        // A null map sends nothing.
        if (params == null) {
            return;
        }
        try {
            ALog.logTagged("main LogRechargeResult", "result=" + result + " ;" + params.toString());
            String err_code = emptyIfNull((String) params.get("err_code"));
            String transaction_id = emptyIfNull((String) params.get("recharge_order_num"));
            String err_g_code = emptyIfNull((String) params.get("err_g_code"));
            String more_desc = "";
            // When errdes or more_desc is empty, the two are joined as errdes:more_desc. When both
            // are set, more_desc is used alone if it already contains errdes; otherwise they are
            // joined the same way.
            if (TextUtils.isEmpty((String) params.get("more_desc")) || TextUtils.isEmpty((String) params.get("errdes"))) {
                more_desc = emptyIfNull((String) params.get("errdes") + ":" + (String) params.get("more_desc"));
            } else if (((String) params.get("more_desc")).contains((String) params.get("errdes"))) {
                more_desc = (String) params.get("more_desc");
            } else {
                more_desc = emptyIfNull((String) params.get("errdes") + ":" + (String) params.get("more_desc"));
            }
            // This local payType shadows the field, so the tracker receives an empty pay type,
            // zero amounts, empty sums and from set to product; the field reaches the event only
            // inside more_desc.
            String payType = "";
            double gcurrency = 0d;
            String from = "product";
            double price = 0d;
            String recharge_this_time_sum = "";
            String recharge_this_time_vouchers_sum = "";
            SensorsEventTracker.getInstance().trackCheckRestore(payType, result, gcurrency, transaction_id, err_g_code, recharge_this_time_sum, recharge_this_time_vouchers_sum, price, more_desc, err_code,
                    DateUtils.currentDateTime(), from, "main");
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

}
