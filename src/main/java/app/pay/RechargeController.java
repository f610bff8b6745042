/*
 * Drives one recharge attempt. startPay reads the order id and pay-way type from params, picks a
 * GooglePayHelper flow by the SKU code of the order id, and passes it a PayListener whose
 * callbacks come back into this controller. Every outcome goes through dispatchResult. It maps
 * type 0, 1, 3 and 4 to an ActionResult with code 200, 400, 204 or 309, and hands that result to
 * the PayCallback. checkResult sorts finished beans, and the retry dialogs rerun startPay. Dialogs
 * are always shown on the main thread through mainHandler.
 */
package app.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;
import com.torsario.bean.OrderBase;
import com.torsario.bean.OrderNotifyBeanInfo;
import com.torsario.bean.PublicResBean;
import com.dalreren.recharge.R;

import java.util.HashMap;

import recharge.ActionResult;
import recharge.PayCallback;
import app.pay.listener.PayListener;
import app.billing.LayerConfig;
import app.config.PortalConfig;
import payment.ClickThrottle;
import payment.JsonUtils2;
import payment.SkuCatalog;

public class RechargeController {

    public Context context;
    /**
     * Caller-supplied map; startPay reads the order id and pay way from it, the listeners write
     * "recharge_status" into it, and every ActionResult is built from it.
     */
    public HashMap params;
    public OnCloseListener closeListener;
    /**
     * Overwritten by startPay from "pay_way_type"; it falls back to 1 when that value is missing
     * or not an integer.
     */
    public int payWayType = 1;
    public AlertDialog dialog;
    /**
     * Bound to the main looper so that showDialog can re-post itself when called from another
     * thread.
     */
    public Handler mainHandler;
    public PayCallback payCallback;
    /**
     * Set by startPay and read by the listener callbacks; release clears it, after which onReady
     * reports error 60.
     */
    public BasePay payBase = null;

    /**
     * Flag from the latest startPay call. Retry dialogs pass it back unchanged, and when it is
     * true a helper construction failure is reported instead of offering another retry.
     */
    public boolean retryFlag;

    /**
     * Read from params in startPay; it selects the SKU code, and when nonempty it is appended in
     * parentheses to the "more_desc" extra.
     */
    public String orderId;

    public RechargeController(Context context, PayCallback payCallback, HashMap params, OnCloseListener closeListener) {
        this.context = context;
        this.params = params;
        this.closeListener = closeListener;
        this.payCallback = payCallback;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Notifies the close listener first, then dismisses and clears any dialog; dispatchResult
     * calls it only for types 0 and 1.
     */
    public final void dismissDialog() {
        if (closeListener != null) {
            closeListener.onClose();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public BasePay getPayBase() {
        return payBase;
    }

    /**
     * Always returns true. A successful OrderNotifyBeanInfo with result "1" becomes a success, and
     * any other successful bean becomes a failure. Error types 20 and 33 get a retry dialog, other
     * errors fail at once, and a null bean becomes error 23.
     */
    public final boolean checkResult(final PublicResBean bean) {
        if (bean != null) {
            if (bean.errorType == 0 && bean instanceof OrderNotifyBeanInfo) {
                OrderNotifyBeanInfo tBean = (OrderNotifyBeanInfo) bean;
                String status = tBean.result;
                if (TextUtils.equals("1", status)) {
                    dispatchResult(0, tBean);
                } else {
                    dispatchResult(1, bean);
                }
            } else if (20 == bean.errorType || 33 == bean.errorType) {
                // For the two types that reach this branch, the dialog message ends up as the
                // bean's errorDesc.
                String title = context.getString(R.string.str_fail_retey);
                if (36 != bean.errorType) {
                    title = bean.errorDesc;
                }
                showDialog(title, new DialogCallback() {
                    @Override
                    public void onCancel() {
                        dispatchResult(1, bean);
                    }

                    @Override
                    public void onRetry() {
                        // Retry reruns the whole startPay with the same flag, which builds a new
                        // helper.
                        startPay(retryFlag);
                    }
                });
            } else {
                dispatchResult(1, bean);
            }
        } else {
            PublicResBean resBean = new PublicResBean();
            resBean.error(23, "result null " + "充值失败");
            dispatchResult(1, resBean);
        }
        return true;
    }

    /**
     * Each call builds a fresh ActionResult from params; a type other than 0, 1, 3 or 4 sends
     * nothing.
     */
    public final void dispatchResult(int type, Object resultObj) {
        ActionResult result = new ActionResult(params);
        switch (type) {
            case 0: {
                if (payCallback != null) {
                    String str = "";
                    if (resultObj != null && resultObj instanceof OrderNotifyBeanInfo) {
                        OrderNotifyBeanInfo tBean = (OrderNotifyBeanInfo) resultObj;
                        // Voucher and balance extras are added only when the unit text is nonempty
                        // and the amount is positive.
                        if (!TextUtils.isEmpty(tBean.vUnit) && tBean.vouchers > 0) {
                            result.extras.put("v_unit", tBean.vUnit);
                            result.extras.put("voucher", tBean.vouchers + "");
                        }
                        if (!TextUtils.isEmpty(tBean.productId)) {
                            result.extras.put("productId", tBean.productId);
                        }
                        if (tBean.thisSum > 0) {
                            result.extras.put("recharge_this_time_sum", tBean.thisSum + "");
                        }
                        if (!TextUtils.isEmpty(tBean.rUnit) && tBean.remain > 0) {
                            result.extras.put("price_unit", tBean.rUnit);
                            result.extras.put("remain_sum", tBean.remain + "");
                            if (tBean.thisVouchers > 0) {
                                result.extras.put("recharge_this_time_vouchers_sum", tBean.thisVouchers + "");
                            } else {
                                result.extras.put("recharge_this_time_vouchers_sum", "");
                            }

                            // Share data is packed into JSON only inside the positive-balance
                            // branch and only when all six fields are nonempty; shareTips is added
                            // even when it is empty.
                            if (!TextUtils.isEmpty(tBean.accounTips) && !TextUtils.isEmpty(tBean.cashAccount) && !TextUtils.isEmpty(tBean.marketTips) &&
                                    !TextUtils.isEmpty(tBean.shareUrl) && !TextUtils.isEmpty(tBean.shareTitle) && !TextUtils.isEmpty(tBean.shareDes)) {
                                HashMap dataMap = new HashMap();
                                dataMap.put("accounTips", tBean.accounTips);
                                dataMap.put("cashAccount", tBean.cashAccount);
                                dataMap.put("marketTips", tBean.marketTips);
                                dataMap.put("shareUrl", tBean.shareUrl);
                                dataMap.put("shareTitle", tBean.shareTitle);
                                dataMap.put("shareDes", tBean.shareDes);
                                dataMap.put("shareTips", tBean.shareTips);
                                String json = JsonUtils2.toJsonString(dataMap);
                                result.extras.put("give_red_envelopes_json", json);
                                result.extras.put("order_notify_maps", tBean.mapsString);
                            }
                        }
                        result.extras.put("ORDER_PAYWAY_TYPE", tBean.payWayType);
                        if (!TextUtils.isEmpty(tBean.secondShowUrl)) {//二次拉取充值页url
                            result.extras.put("second_recharge_show_url", tBean.secondShowUrl);
                        }

                        // errorDesc seeds the success description, which later becomes
                        // "more_desc".
                        str = tBean.errorDesc;
                        LayerConfig config = tBean.emailConf;
                        if (config != null && config.award > 0) {
                            result.extras.put("email_award", config.award + "");
                            result.extras.put("actSourceId", config.actSourceId + "");
                            result.extras.put("layerId", config.layerId);
                        } else {
                            // An empty value keeps the "email_award" key present on every success
                            // that carries a notify bean.
                            result.extras.put("email_award", "");
                        }
                    }
                    // For example, errorDesc "ok" and orderId "A1" give "ok(A1)", while an empty
                    // errorDesc gives "(A1)".
                    if (!TextUtils.isEmpty(orderId)) {
                        String tStr = !TextUtils.isEmpty(str) ? str : "";
                        str = tStr + "(" + orderId + ")";
                    }
                    if (!TextUtils.isEmpty(str)) {
                        result.extras.put("more_desc", str);
                    }
                    result.code = 200;
                    payCallback.onResult(result);
                }
                // The dialog closes and the close listener fires even when there is no
                // payCallback.
                dismissDialog();
                break;
            }
            case 1: {
                PublicResBean pResBean = null;
                String errorDesc = "";
                String googleDesc = "";
                String newErrorDesc = null;
                if (resultObj != null && resultObj instanceof PublicResBean) {
                    pResBean = (PublicResBean) resultObj;
                    errorDesc = pResBean.errorDesc;
                    googleDesc = pResBean.googleDebugMsg;
                    // A bean with errorType 0 that arrives here is relabelled on the caller's own
                    // object. It becomes 22, prompting with the notify tips or with repMsg, or 23
                    // when neither applies.
                    if (pResBean.errorType == 0) {
                        if (resultObj instanceof OrderNotifyBeanInfo) {
                            pResBean.errorType = 22;
                            OrderNotifyBeanInfo nBean = (OrderNotifyBeanInfo) resultObj;
                            newErrorDesc = nBean.tips;
                            result.extras.put("order_notify_maps", nBean.mapsString);
                        } else if (!TextUtils.isEmpty(pResBean.repMsg)) {
                            pResBean.errorType = 22;
                            newErrorDesc = pResBean.repMsg;
                        } else {
                            pResBean.errorType = 23;
                        }
                    } else if (!TextUtils.isEmpty(pResBean.repMsg)) {
                        if (pResBean.errorType == 0) {
                            pResBean.errorType = 22;
                        }
                        newErrorDesc = pResBean.repMsg;
                    }
                }
                result.extras.put("errdes", errorDesc);
                result.extras.put("google_desc", googleDesc);

                if (payCallback != null) {
                    // Without a bean, error type 23 and Google code 9999 are reported.
                    int errType = pResBean != null ? pResBean.errorType : 23;
                    int cType = pResBean != null ? pResBean.gErrorCode : 9999;

                    result.code = 400;
                    //得到promopt
                    String promptDesc = TextUtils.isEmpty(newErrorDesc) ? errorDesc : newErrorDesc;
                    result.errorInfo.setErrCode(context, payCallback.getAction().actionCode(), errType, cType, promptDesc);

                    String moreDesc = errorDesc;
                    if (!TextUtils.isEmpty(orderId)) {
                        moreDesc = !TextUtils.isEmpty(errorDesc) ? errorDesc : "";
                        moreDesc = moreDesc + "(" + orderId + ")";
                    }
                    if (!TextUtils.isEmpty(moreDesc)) {
                        result.extras.put("more_desc", moreDesc);
                    }
                    payCallback.onResult(result);
                }
                dismissDialog();
                break;
            }
            case 3: {
                if (payCallback != null) {
                    // Code 204 carries no extras and leaves the dialog open.
                    result.code = 204;
                    payCallback.onResult(result);
                }
                break;
            }
            case 4: {
                if (payCallback != null) {
                    // Progress report with code 309; it adds the order number only for an
                    // OrderBase with a nonempty orderNum, and it keeps the dialog.
                    if (resultObj != null && resultObj instanceof OrderBase) {
                        String orderNum = ((OrderBase) resultObj).orderNum;
                        if (!TextUtils.isEmpty(orderNum)) {
                            result.extras.put("recharge_order_num", orderNum);
                        }
                    }
                    result.code = 309;
                    payCallback.onResult(result);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Validates params, resolves orderId and payWayType, and then builds a helper whose readiness
     * callback starts the payment; every early exit is reported as failure 23.
     */
    public void startPay(boolean retry) {
        this.retryFlag = retry;
        if (null == params) {
            PublicResBean pResBean = new PublicResBean();
            pResBean.error(23, context.getString(R.string.str_param_no_null));
            dispatchResult(1, pResBean);
            return;
        }
        orderId = (String) params.get(ActionResult.KEY_ORDER_ID);
        String payWay = (String) params.get("pay_way_type");
        // For example, "6" gives 6, while a missing value or "x" gives 1.
        if (TextUtils.isEmpty(payWay)) {
            payWay = "1";
        }
        try {
            payWayType = Integer.parseInt(payWay);
        } catch (NumberFormatException e) {
            payWayType = 1;
        }

        final String productId = (String) params.get(ActionResult.KEY_PRODUCT_ID);
        if (TextUtils.isEmpty(orderId)) {
            PublicResBean tResBean = new PublicResBean();
            tResBean.error(23, "暂不支持，请选择其他充值方式");
            dispatchResult(1, tResBean);
            return;
        }
        // SKU code 23 makes onReady call startPay with the product id and the country; codes 24
        // and 26 make onReady call payWithCallback; any other code fails with 23.
        if (SkuCatalog.getCodeBySku(orderId) == 23) {
            try {
                payBase = new GooglePayHelper((Activity) context, orderId, payWayType, new PayListener() {
                    @Override
                    public void onStep(int state, PublicResBean resBean) {
                        // The step state is stored in params before dispatch, so the ActionResult
                        // built from params already holds it.
                        params.put("recharge_status", "" + state);
                        dispatchResult(4, resBean);
                    }

                    @Override
                    public boolean onError(PublicResBean publicResBean) {
                        // Errors go through checkResult, which may show a retry dialog instead of
                        // failing.
                        return checkResult(publicResBean);
                    }

                    @Override
                    public void onReady() {
                        // payBase is null here after release, so the flow fails with 60 instead of
                        // calling into a dropped helper.
                        if (payBase == null) {
                            PublicResBean item = new PublicResBean();
                            item.error(60, "BasePay is null");
                            dispatchResult(1, item);
                        } else {
                            payBase.startPay(productId, PortalConfig.getCountry(), params, payCallback);
                        }
                    }
                });
            } catch (Exception ex) {
                ALog.printStackTrace(ex);
                // If constructing the helper throws during a retry, it is reported as failure code 23.
                if (!retryFlag) {
                    // A construction failure on a first attempt offers a retry dialog instead of
                    // failing.
                    showRetryDialog();
                } else {
                    PublicResBean item = new PublicResBean();
                    item.error(23, "BasePay init failed");
                    dispatchResult(1, item);
                }
            }
        } else if (SkuCatalog.getCodeBySku(orderId) == 24
                || SkuCatalog.getCodeBySku(orderId) == 26) {
            try {
                payBase = new GooglePayHelper((Activity) context, orderId, payWayType, new PayListener() {
                    @Override
                    public void onStep(int state, PublicResBean resBean) {
                        params.put("recharge_status", "" + state);
                        dispatchResult(4, resBean);
                    }

                    @Override
                    public boolean onError(PublicResBean publicResBean) {
                        return checkResult(publicResBean);
                    }

                    @Override
                    public void onReady() {
                        if (payBase == null) {
                            PublicResBean item = new PublicResBean();
                            item.error(60, "BasePay is null");
                            dispatchResult(1, item);
                        } else {
                            payBase.payWithCallback(payCallback);
                        }
                    }
                });
            } catch (Exception e) {
                ALog.printStackTrace(e);
                if (!retryFlag) {
                    showRetryDialog();
                } else {
                    PublicResBean item = new PublicResBean();
                    item.error(23, "BasePay init failed");
                    dispatchResult(1, item);
                }
            }
        } else {
            PublicResBean tResBean = new PublicResBean();
            tResBean.error(23, "暂不支持，请选择其他充值方式");
            dispatchResult(1, tResBean);
        }
    }

    /**
     * Cancels the current helper and drops it, so that later onReady callbacks report error 60.
     */
    public void release() {
        if (payBase != null) {
            payBase.cancel();
            payBase = null;
        }
    }

    /**
     * Cancel reports failure 23; retry reruns startPay with the current retryFlag.
     */
    public final void showRetryDialog() {
        showDialog(context.getString(R.string.str_yichang_retry), new DialogCallback() {
            @Override
            public void onCancel() {
                PublicResBean resBean = new PublicResBean();
                resBean.error(23, "重试取消");
                dispatchResult(1, resBean);
            }

            @Override
            public void onRetry() {
                startPay(retryFlag);
            }
        });
    }

    /**
     * Dismisses any current dialog at once, then shows the new one on the main thread, re-posting
     * itself there when called from elsewhere.
     */
    public final void showDialog(final String message, final DialogCallback callback) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog(message, callback);
                }
            });
        } else {
            showDialogInner(message, callback);
        }
    }

    private void showDialogInner(final String message, final DialogCallback callback) {
        Activity activity = (Activity) context;
        // The context must be an Activity or the cast throws; when the activity is finishing,
        // nothing is shown and no callback runs.
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null) {
                // Stops a second dialog when one was created in the meantime, for example by two
                // posted calls.
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so the dialog can close only through one of the two buttons, which
            // run the callbacks.
            builder.setCancelable(false);

            builder.setMessage(message);
            builder.setTitle(R.string.str_warm_tips_aar);
            builder.setNegativeButton(R.string.str_retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Rapid repeated taps are ignored, so that one press runs the callback once.
                    if (ClickThrottle.isRapidRepeatCall()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    callback.onRetry();
                }
            });

            // The positive button cancels, and the negative button above it retries.
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (ClickThrottle.isRapidRepeatCall()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    callback.onCancel();
                }
            });
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Called from dismissDialog each time a final result is dispatched.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * onRetry and onCancel run after the dialog has already been dismissed and cleared.
     */
    public interface DialogCallback {
        void onCancel();

        void onRetry();
    }
}
