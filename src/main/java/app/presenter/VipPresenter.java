/*
 * Drives the VIP purchase screen. It starts Google Play subscription purchases and restores
 * through RechargeManager and reports each outcome to StatisticsManager and the Sensors tracker.
 * It also loads the VIP plan list and reward info on an IO thread and hands them to the VipView on
 * the main thread. Every dialog, toast context and activity launch comes from vipHostView, so the
 * view needs a live context and host activity while requests are running. After a successful
 * purchase it reloads the plans, refreshes the header, and may open an email-award dialog wired to
 * an EmailSubmitCallback.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VipOpenListBeanInfo.VipOpenListBean;
import com.tormedex.bean.VipRewardInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.torsario.constant.RechargeAction;
import com.melroro.R;

import app.book.api.ApiHostConfig;
import app.book.api.BookApiClient;
import app.chapter.AppServices;
import recharge.ActionResult;
import app.dialog.EmailDialog;
import app.dialog.LoadingDialog;
import app.image.AppGlobals;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import payment.ErrorCodeUtils;
import payment.SkuCatalog;
import app.dispatch.RechargeManager;
import app.payment.PayErrorReporter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import app.toast.ToastUtil;
import app.tracking.ReportParams;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.NetworkUtils;
import app.util.RestorePayHelper;
import app.util2.JsonUtils2;
import app.presenter.view.VipView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VipPresenter {
    

    /**
     * Supplies the Context and host Activity for every dialog, intent and recharge call, and
     * receives all data and error callbacks.
     */
    public VipView vipHostView;

    /**
     * Read once in the constructor and sent only with the plan-tap event, so a later change of
     * channel is not picked up.
     */
    public String channelId;

    public VipPresenter(VipView v) {
        channelId = StatisticsManager.getChannelId();
        this.vipHostView = v;
    }

    

    /**
     * Restores a Google Play subscription behind a loading dialog that cannot be cancelled. On
     * success it sets the local VIP flag, reports result "1", refreshes the header and shows a
     * toast. On failure it reports "2" and shows the mapped error. The context argument is used
     * only to build the success toast string; everything else uses the view's context.
     */
    public void restorePurchase(final Context context) {
        final LoadingDialog loadingDialog = new LoadingDialog(vipHostView.getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingText(vipHostView.getContext().getString(R.string.dialog_isLoading));
        loadingDialog.show();
        HashMap hashMap = new HashMap();
        // The map was just created, so this check always passes and the stored user id is always
        // put.
        if (TextUtils.isEmpty((String) hashMap.get(ActionResult.USER_ID))) {
            hashMap.put(ActionResult.USER_ID, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        }
        hashMap.put(ActionResult.PAY_TYPE, "GOOGLE_PAY_SUB_RESTORE");
        hashMap.put("pay_way_type", "5");
        RechargeAction action = RechargeAction.RESTORE_PAY;
        RechargeObserver rechargeObserver = new RechargeObserver(vipHostView.getContext(), new Listener() {
            @Override
            public void onRechargeStatus(int statusCode, Map resultMap) {

            }

            @Override
            public void onSuccess(int statusCode, Map resultMap) {
                // The dialog is closed first in every outcome, so the toasts that follow are not
                // hidden behind it.
                dismissLoading(loadingDialog);

                AppPreferences.initWithContext(AppGlobals.getAppContext()).putIntValue("dz.sp.is.vip", 1);

                reportPayResult("GoogleSubRestore", "1", resultMap, null);
                vipHostView.refreshVipTop();
                ToastUtil.showToast(context.getString(R.string.str_restore_pay_success));
                
            }

            @Override
            public void onFail(Map resultMap) {
                dismissLoading(loadingDialog);

                // A null result map skips both the report and the toast; only the loading dialog
                // is closed.
                if (resultMap == null) {
                    return;
                }
                String errorMessage = ErrorCodeUtils.getErrorMessage(vipHostView.getContext(), resultMap);
                // The raw map is logged as a warning only when a message could be mapped. The
                // toast below runs either way.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ALog.warn("RechargeListActivity:onFail:" + resultMap.toString());
                }
                reportPayResult("GOOGLE_PAY_SUB_RESTORE", "2", resultMap, null);
                ToastUtil.showToast(errorMessage);

            }

            @Override
            public void onStatusChange(int statusCode, Map statusMsg) {
            }

        }, action);
        // The report params (book-level or global, plus action "2") are serialized to JSON and
        // sent under recharge_gh_paramss together with the pay fields.
        HashMap hashMap1 = buildRechargeParams(hashMap);
        if (hashMap1 != null) {
            hashMap.put("recharge_gh_paramss", JsonUtils2.toJsonString(hashMap1));
        }
        // The enum's ordinal is passed as the action code, so reordering the RechargeAction
        // constants changes the value sent.
        RechargeManager.getInstance().startRecharge(vipHostView.getContext(), hashMap, action.ordinal(), rechargeObserver);
    }

    /**
     * Turns the VIP tip text into two tappable links, each opening a web page in
     * CenterDetailActivity.
     */
    public void bindVipTips(TextView textView) {
        // The span ranges below are fixed character offsets (19–26 and 38–48). They land on the
        // link words only in a translation where those words sit at exactly those positions. If
        // the text is shorter than 48 characters, setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(vipHostView.getContext().getString(R.string.str_vip_tips));
        // LinkMovementMethod routes taps to each ClickableSpan's onClick; without it the spans
        // would only change colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first span opens the VIP service terms URL, passed as the "url" extra.
                Intent intent = new Intent(vipHostView.getHostActivity(), CenterDetailActivity.class);
                intent.putExtra("url", ApiHostConfig.getVipServiceUrl());
                vipHostView.getHostActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour is replaced, and the underline that ClickableSpan draws by
                // default is removed.
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, 19, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second span opens the privacy URL in the same activity.
                Intent intent = new Intent(vipHostView.getHostActivity(), CenterDetailActivity.class);
                intent.putExtra("url", ApiHostConfig.getVipPrivacyUrl());
                vipHostView.getHostActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, 38, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * A null dialog or one that is no longer showing is ignored, so several outcome callbacks for
     * one purchase can each call this safely.
     */
    public final void dismissLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reports the plan tap as a typed "cz" event with the plan's deadline and price. It uses the
     * same ext "17" and viptype "4" tags that reportPayResult adds.
     */
    public final void reportVipTap(VipOpenListBean mData) {
        HashMap hashMap = new HashMap();
        hashMap.put("time", mData.deadline);
        hashMap.put("price", mData.price);
        hashMap.put("ext", "17");
        hashMap.put("viptype", "4");
        StatisticsManager.getInstance().trackTypedEvent("cz", "subtype", "", hashMap, channelId);
    }

    public final String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Builds the "czjg" result event from a recharge result map and sends pay-result and
     * recharge-result events to the Sensors tracker. In this class, result "1" is success, "2" is
     * a status-2 or restore failure, "3" is an onFail that has an order, and "4" is status 6. If
     * mData is null, both prices are reported as 0.
     */
    public final void reportPayResult(String type, String result, Map data, VipOpenListBean mData) {
        // A null map reports nothing to either tracker.
        if (data == null) {
            return;
        }
        try {
            String errCode = emptyIfNull((String) data.get("err_code"));
            String rechargeOrderNum = emptyIfNull((String) data.get("recharge_order_num"));
            String googleDesc = emptyIfNull((String) data.get("google_desc"));
            String moreDesc;
            // Both more_desc and errdes must be present. If either is missing, requireNonNull
            // throws and the catch drops the whole report. Example: more_desc "network timeout"
            // with errdes "timeout" keeps "network timeout"; with errdes "denied" it becomes
            // "denied:network timeout".
            if (Objects.requireNonNull((String) data.get("more_desc")).contains((CharSequence) Objects.requireNonNull((String) data.get("errdes")))) {
                moreDesc = (String) data.get("more_desc");

            } else {
                moreDesc = emptyIfNull(data.get("errdes") + ":" + data.get("more_desc"));
            }
            // A non-empty google_desc is added after a semicolon, for example "denied:network
            // timeout;" followed by that text.
            if (!TextUtils.isEmpty(googleDesc)) {
                moreDesc = moreDesc + ";" + googleDesc;
            }
            String googleCode = emptyIfNull((String) data.get("err_g_code"));
            HashMap paramsMap = new HashMap();
            paramsMap.put("cztype", type);
            paramsMap.put("result", result);

            paramsMap.put("czcode", errCode);
            paramsMap.put("orderid", rechargeOrderNum);
            paramsMap.put("desc", moreDesc);
            paramsMap.put("bid", "");
            // googlecode is left out only when it is exactly "0". A missing code is still put as
            // "".
            if (!TextUtils.equals("0", googleCode)) {
                paramsMap.put("googlecode", googleCode);
            }
            paramsMap.put("ext", "17");
            paramsMap.put("viptype", "4");
            // paramsMap has no "bookId" key, so buildRechargeParams takes the global-params branch
            // here. The bid read back below is "" unless that call replaces it.
            paramsMap = buildRechargeParams(paramsMap);
            StatisticsManager.getInstance().trackEvent("czjg", paramsMap, "");
            String bookId = (String) paramsMap.get("bid");
            double d_price = 0;
            double price = 0;
            String source_num = "";
            String price_num = "";
            String planId = "";
            String productId = "";
            if (mData != null) {
                price_num = mData.getPrice_num();
                source_num = mData.getSource_num();
                planId = mData.plan_id;
                productId = mData.id;
            }
            // Both strings are parsed when either one is non-empty. If the other is empty or null,
            // parseDouble throws and the catch skips both Sensors calls, although czjg has already
            // been sent.
            if (!TextUtils.isEmpty(price_num) || !TextUtils.isEmpty(source_num)) {
                price = Double.parseDouble(price_num);
                d_price = Double.parseDouble(source_num);
            }
            // Integer.parseInt needs a numeric result string; every caller in this class passes
            // "1" to "4".
            SensorsEventTracker.getInstance().trackPayResult(bookId, Integer.parseInt(result), d_price, rechargeOrderNum, googleCode, "", "", price, moreDesc, errCode, DateUtils.currentDateTime(), type, "vip");
            SensorsEventTracker.getInstance().trackRechargeResult(bookId, Integer.parseInt(result), d_price, rechargeOrderNum, 0, 0, productId, planId, "", "", "", "普通VIP");
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    

    /**
     * Starts a Google Play V3 purchase of the chosen plan behind a loading dialog that cannot be
     * cancelled. The recharge callbacks below then drive the dialog text, the result reports, the
     * toasts and the post-purchase refresh.
     */
    public void purchaseVip(final VipOpenListBean mData) {
        // The network check runs first, so an offline tap shows a toast even for a null plan. A
        // null plan or a missing host activity returns silently, before the tap is reported.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            ToastUtil.showToast(R.string.net_work_notuse);
            return;
        }
        if (mData == null) {
            return;
        }
        if (vipHostView.getHostActivity() == null) {
            return;
        }
        reportVipTap(mData);
        final String type = mData.getType();
        final LoadingDialog loadingDialog = new LoadingDialog(vipHostView.getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingText(vipHostView.getContext().getString(R.string.dialog_isLoading));
        loadingDialog.show();
        // The shared builder supplies the base pay params. The USER_ID fallback below fills the id
        // only when the builder left it empty.
        HashMap hashMap = AppServices.getInstance().getParamBuilder().buildParams(vipHostView.getContext(), "", null, null);
        hashMap.put(ActionResult.PRODUCT_ID, mData.id);
        hashMap.put(ActionResult.PAY_TYPE, "GOOGLE_PAY_V3");
        hashMap.put(ActionResult.PRICE, mData.price);
        hashMap.put("pay_way_type", "4");
        // Attribution values held in preferences (the h5 uid, campaign, group and ad ids) are sent
        // with the order.
        hashMap.put("h5uid", AppPreferences.getInstance().getPullH5Uid());
        hashMap.put("campaignId", AppPreferences.getInstance().getClipCampId());
        if (TextUtils.isEmpty((String) hashMap.get(ActionResult.USER_ID))) {
            hashMap.put(ActionResult.USER_ID, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        }

        hashMap.put("tf_groupId", AppPreferences.getInstance().getPullGroupId());
        hashMap.put("tf_adId", AppPreferences.getInstance().getPullAdid());

        RechargeAction action = RechargeAction.RECHARGE;
        RechargeObserver rechargeObserver = new RechargeObserver(vipHostView.getContext(), new Listener() {
            @Override
            public void onRechargeStatus(int statusCode, Map data) {
                // Every status update goes to handleRechargeStatus. Status 2 and status 6 also
                // close the dialog and report there.
                handleRechargeStatus(loadingDialog, statusCode, data, type, mData);
                ALog.debug("VipPresenter:::onRechargeStatus status:" + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Map resultMap) {
                dismissLoading(loadingDialog);
                ToastUtil.showToast(vipHostView.getContext().getString(R.string.str_vipopen_success));

                // The local VIP flag and the success counter are updated before the result is
                // reported and other screens are notified through the three EventBus messages.
                AppPreferences.initWithContext(AppGlobals.getAppContext()).putIntValue("dz.sp.is.vip", 1);
                AppPreferences.initWithContext(vipHostView.getContext()).incrementRechargeSuccess();
                reportPayResult(type, "1", resultMap, mData);
                EventBusUtils.sendMessage(30028, "CenterDetailActivity", null);
                EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);
                EventBusUtils.sendMessage(500001, "", null);
                loadVipList();
                vipHostView.refreshVipTop();
                // resultMap must be non-null here, because showEmailAward reads email_award from
                // it. The award dialog opens after the list reload has been started.
                showEmailAward(resultMap);
            }

            @Override
            public void onFail(Map data) {
                // With a null map nothing runs, including dismissLoading, so the dialog closes
                // only if a status-2 or status-6 callback already closed it.
                if (data == null) {
                    return;
                }
                String errorMessage = ErrorCodeUtils.getErrorMessage(vipHostView.getContext(), data);
                if (!TextUtils.isEmpty(errorMessage))
                    ALog.debug("VipPresenter:::onFail:" + data.toString());
                PayErrorReporter.uploadIfPayError(vipHostView.getHostActivity(), null, data, 1, "充值:开通超级VIP");
                dismissLoading(loadingDialog);
                
                // Result "3" is reported only when both an order number and a recharge status
                // exist and that status is not "6".
                if (!TextUtils.isEmpty((String) data.get("recharge_order_num")) && !TextUtils.isEmpty((String) data.get("recharge_status"))
                        && !TextUtils.equals((String) data.get("recharge_status"), "6")) {
                    reportPayResult(type, "3", data, mData);
                }
                String err_code = (String) data.get("err_code");
                // A five-character err_code selects the toast by its last two characters. "50"
                // shows the down-fail string, "49" shows the mapped error message, and anything
                // else shows the generic failure. Example: "12350" gives "50".
                if (err_code != null && !TextUtils.isEmpty(err_code) && err_code.length() == 5) {
                    String deal_des = err_code.substring(3, 5);

                    if (TextUtils.equals("50", deal_des)) {
                        ToastUtil.showToast(R.string.str_vip_open_down_fail);

                    } else if (TextUtils.equals(deal_des, "49")) {
                        ToastUtil.showToast(errorMessage);
                    } else {
                        ToastUtil.showToast(R.string.str_vipopen_fail);
                    }
                } else {
                    ToastUtil.showToast(R.string.str_vipopen_fail);
                }
            }

            @Override
            public void onStatusChange(int statusCode, Map statusMsg) {
                String message = (String) statusMsg.get("status_change_msg");
                // For known SKU types the message replaces the loading text. Otherwise it is shown
                // through showWaitTips with 60000 ms, which is one minute.
                if (SkuCatalog.isKnownSku(type)) {
                    loadingDialog.setLoadingText(message);
                } else {
                    loadingDialog.showWaitTips(message, 60000L);
                }
            }
        }, action);

        // Unlike restore, the purchase sends only ext "17" under recharge_gh_paramss and does not
        // call buildRechargeParams.
        HashMap augmented = new HashMap();
        augmented.put("ext", "17");
        hashMap.put("recharge_gh_paramss", JsonUtils2.toJsonString(augmented));

        // Passes the host activity, whereas restorePurchase passes the view's context.
        RechargeManager.getInstance().startRecharge(vipHostView.getHostActivity(), hashMap, action.ordinal(), rechargeObserver);
    }

    /**
     * Adds report params: book-level params from ReportParams when bookId is non-empty, global
     * params otherwise, then sets action to "2". Callers must use the returned map rather than the
     * argument. A null argument returns null.
     */
    public HashMap buildRechargeParams(HashMap hashMap) {
        if (hashMap != null) {
            boolean bookIdEmpty = TextUtils.isEmpty((String) hashMap.get("bookId"));
            if (!bookIdEmpty) {
                String bookId = (String) hashMap.get("bookId");
                hashMap = ReportParams.putBookParamsById(vipHostView.getContext(), hashMap, bookId);
            } else {
                hashMap = ReportParams.putGlobalParams(hashMap);
            }
            hashMap.put("action", "2");
        }
        return hashMap;
    }

    /**
     * Maps recharge status codes 1–6 to a label for the Sensors charge-status event. Status 2 and
     * status 6 also report results "2" and "4" and close the loading dialog. Any other code is
     * sent with an empty label, and a null data map skips everything, including the tracker call.
     */
    public final void handleRechargeStatus(LoadingDialog loadingDialog, int statusCode, Map data, String type, VipOpenListBean mData) {
        if (data == null) {
            return;
        }
        String statusMsg = "";
        switch (statusCode) {
            case 1:
                statusMsg = "开始下单";
                break;
            case 2:
                statusMsg = "下单失败";
                reportPayResult(type, "2", data, mData);
                dismissLoading(loadingDialog);
                break;
            case 3:
                statusMsg = "发起充值";
                break;
            case 4:
                statusMsg = "订单通知开始";
                break;
            case 5:
                statusMsg = "订单通知成功";
                break;
            case 6:
                statusMsg = "订单通知失败";
                reportPayResult(type, "4", data, mData);
                dismissLoading(loadingDialog);
                break;
        }
        // A null mData or a non-numeric price_num is caught, and the price falls back to 0.
        double price;
        try {
            price = Double.parseDouble(mData.getPrice_num());
        } catch (Exception e) {
            e.printStackTrace();
            price = 0d;
        }
        SensorsEventTracker.getInstance().trackChargeStatus(statusCode, price, "", "", statusMsg, "vip");

        ALog.debug("onRechargeStatus:" + statusMsg);
    }

    /**
     * Hands a subscription restore to RestorePayHelper with the host activity and the
     * GOOGLE_PAY_SUB_RESTORE type. This path shows no loading dialog and reports no result.
     */
    public void launchGoogleRestore() {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty((String) hashMap.get(ActionResult.USER_ID))) {
            hashMap.put(ActionResult.USER_ID, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        }
        HashMap hashMap1 = buildRechargeParams(hashMap);
        if (hashMap1 != null) {
            hashMap.put("recharge_gh_paramss", JsonUtils2.toJsonString(hashMap1));
        }
        RestorePayHelper.getInstance().startRestore(vipHostView.getHostActivity(),  "GOOGLE_PAY_SUB_RESTORE");
    }

    

    /**
     * Opens the email-award dialog only when the result carries a non-empty email_award. The
     * dialog and its EmailSubmitCallback get the same layerId and actSourceId. The callback holds
     * the dialog so the result handler can dismiss it. data must be non-null.
     */
    public final void showEmailAward(Map data) {
        String model = (String) data.get("email_award");
        if (TextUtils.isEmpty(model)) {
            return;
        }
        String layerId = (String) data.get("layerId");
        String actSourceId = (String) data.get("actSourceId");
        EmailDialog dialog = new EmailDialog(vipHostView.getContext());
        dialog.setActionListener(new EmailSubmitCallback(this, actSourceId, layerId, model, dialog));
        dialog.showAward(model, layerId, actSourceId);
        dialog.show();
    }

    public void loadVipList() {
        try {
            // The fetch runs on an IO thread and the results arrive on the main thread. A fetch
            // exception is logged and leaves beanInfo null.
            Observable<VipOpenListBeanInfo> source = Observable.create(new ObservableOnSubscribe<VipOpenListBeanInfo>() {
                @Override
                public void subscribe(ObservableEmitter<VipOpenListBeanInfo> emitter) {
                    VipOpenListBeanInfo beanInfo = null;
                    try {
                        beanInfo =  BookApiClient.getInstance(vipHostView.getContext()).fetchVipOpenList();
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                    // RxJava 2 turns a null onNext into a NullPointerException onError, so a
                    // failed fetch reaches onError, not handleVipOpenList. onComplete, and with it
                    // the progress hide, then never runs.
                    emitter.onNext(beanInfo);
                    emitter.onComplete();
                }
            });
            source.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<VipOpenListBeanInfo>() {
                        @Override
                        public void onStart() {
                            // Runs on the calling thread at subscription, before the IO work
                            // starts.
                            vipHostView.showLoadProgress();
                        }

                        @Override
                        public void onNext(VipOpenListBeanInfo beanInfo) {
                            handleVipOpenList(beanInfo);
                        }

                        public void handleVipOpenList(VipOpenListBeanInfo beanInfo) {
                            // A failed response and an empty vipList both show the data error;
                            // only a non-empty list reaches setVipOpenData.
                            if (null == beanInfo || !beanInfo.isSuccess()) {
                                vipHostView.showDataError("");
                            } else {
                                List<VipOpenListBean> vipList = beanInfo.vipList;
                                if (null != vipList && vipList.size() > 0) {
                                    vipHostView.setVipOpenData(beanInfo);
                                } else {
                                    vipHostView.showDataError("");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            vipHostView.showDataError("");
                        }

                        @Override
                        public void onComplete() {
                            // Progress is hidden only after normal completion; the error path
                            // leaves it to showDataError.
                            vipHostView.dissLoadProgress();
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here; failures during the
            // fetch go through the observer.
            ALog.printStackTrace(e);
            vipHostView.showDataError("");
        }
    }

    public void loadVipReward() {
        try {
            // Same fetch pattern as loadVipList but shows no progress. A failed or non-success
            // reward response uses the same showDataError as a failed plan list.
            Observable<VipRewardInfo> source = Observable.create(new ObservableOnSubscribe<VipRewardInfo>() {
                @Override
                public void subscribe(ObservableEmitter<VipRewardInfo> e) {
                    VipRewardInfo beanInfo = null;
                    try {
                        beanInfo =  BookApiClient.getInstance(vipHostView.getContext()).fetchVipReward();
                    } catch (Exception e1) {
                        ALog.printStackTrace(e1);
                    }
                    // As with the plan list, a null beanInfo becomes an onError in RxJava 2, so
                    // handleVipReward sees only non-null data.
                    e.onNext(beanInfo);
                    e.onComplete();
                }
            });
            source.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new DisposableObserver<VipRewardInfo>() {
                  @Override
                  public void onStart() {

                  }

                  @Override
                  public void onNext(VipRewardInfo data) {
                      handleVipReward(data);
                  }

                  public void handleVipReward(VipRewardInfo data) {
                      if (null == data || !data.isSuccess()) {
                          vipHostView.showDataError("");
                          return;
                      }
                      vipHostView.setVipReward(data);
                  }

                  @Override
                  public void onError(Throwable t) {
                      vipHostView.showDataError("");
                  }

                  @Override
                  public void onComplete() {

                  }
              });
        } catch (Exception e) {
            ALog.printStackTrace(e);
            vipHostView.showDataError("");
        }
    }
}
