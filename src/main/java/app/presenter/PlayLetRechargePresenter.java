/*
 * Runs the unlock dialog for a short-drama chapter: it restores the page inputs from the intent,
 * parses the order info into the view, and offers three routes to unlock, namely buying a recharge
 * item, restoring an earlier purchase or watching a rewarded ad, whose success leads to toPay,
 * which submits the chapter order with auto-pay on. The mutable params map taken from the intent
 * is shared by these routes: recharge, restorePurchase and toPay add user, pay-type and tracking
 * keys to it in place before handing it to RechargeManager, so keys left by one call are still
 * there for the next. The static activeObserver supplies the action and listener read in
 * parseIntentParams and toPay, and onDestroy clears it. parseIntentParams has to run before
 * anything that reads params. Until initTrackToken and buildOrderPath run, reports carry a null
 * trackToken and an empty orderPath.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.AdMobRewardInfo;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.net.WebManager;
import com.tormedex.pay.Listener;
import com.tormedex.pay.PlayLetListener;
import com.tormedex.pay.RechargeListener;
import com.tormedex.recharge.RechargeObserver;
import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.torsario.netbean.PlayLetRechargeBean;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.iss.httpclient.core.HttpRequestException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads2.AdError;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.config.PayManager;
import app.dialog.EmailDialog;
import app.book.api.BookApiClient;
import app.image.AppGlobals;
import app.payment.BookRequestParams;
import app.payment.PayErrorReporter;
import app.payment.PaymentHelper;
import app.presenter.view.SingleOrderView;
import app.tracking.OperateFrom;
import app.tracking.ReportParams;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AdMobManager;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util2.JsonUtils2;
import app.util2.ThreadUtils;
import ads.rewarded.AdType;
import app.rx.RequestManager;
import app.dispatch.RechargeManager;
import recharge.ActionResult;
import app.toast.ToastUtil;
import payment.ErrorCodeUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 短剧解锁弹窗相关逻辑处理
 */
public class PlayLetRechargePresenter implements RechargePresenter {

    /**
     * Shared by every presenter instance. parseIntentParams copies its action and playLetListener,
     * onPayError reports to it before falling back to the listener, toPay takes its action, and
     * onUserChanged needs its context. In this class it is only assigned in onDestroy, which sets
     * it to null.
     */
    public static RechargeObserver activeObserver;
    public SingleOrderView view;
    /**
     * Its pending requests are cancelled in onDestroy.
     */
    public RequestManager adManager = new RequestManager();
    public Intent intent;
    /**
     * Returned by isEnabled; nothing in this class changes it from true.
     */
    public boolean enabled = true;
    /**
     * Raw map from the intent's params extra; it stays null until parseIntentParams finds one.
     * Besides supplying bookId, chapterId and the other page inputs, it is mutated in place and
     * passed to RechargeManager. For example, ITEM_ID_KEY set by recharge is still present when
     * toPay later submits the chapter order.
     */
    public HashMap params;
    public String partFrom;
    public String operateFrom;
    public String bookId;
    public String marketKey;
    public boolean isReader;
    public String chapterId;
    public String rechargeTurnTime;
    public String source;
    /**
     * Set by parseRechargeParams or loadOrderInfo and handed to toPay by every unlock route; it
     * stays null if neither produced one.
     */
    public PaySingleOrderBeanInfo orderInfo;
    /**
     * Copied from activeObserver in parseIntentParams; onPayError uses PAY_CHECK when it is null.
     */
    public RechargeAction rechargeAction;
    public PlayLetListener playLetListener;
    /**
     * Time of the last accepted recharge or restorePurchase call, used as a 500 ms debounce. With
     * an accepted call at 1000, a call at 1400 returns (400 < 500) and leaves this at 1000, while
     * a call at 1600 proceeds and stores 1600.
     */
    public long lastClickTime = 0;
    // 广告相关状态
    public boolean rewardPending;
    /**
     * Set on every ad dismissal; grantReward checks it to know whether the ad is already closed.
     */
    public boolean adWatched;
    /**
     * True once the ad has reported a reward; onDismissed uses it to tell a finished ad from one
     * closed early.
     */
    public boolean playFinished;
    /**
     * Guards the ad route: only the first of grantReward and onDismissed that sees both the reward
     * and the dismissal sets it and calls toPay.
     */
    public boolean rewardGranted;
    /**
     * Lets toPay's failure callback reach playLetListener.onFail at most once for this presenter;
     * nothing resets it.
     */
    public boolean fallbackTried;

    // 广告上报用
    public int chapterNumber;
    /**
     * chapterNumber, adChapterId and itemName are stored by playAd and read by reportAdEvent for
     * every ad event.
     */
    public String adChapterId;
    public String itemName;
    /**
     * Generated by initTrackToken and attached to the recharge click, recharge result, order page
     * and dgdz reports; null before that.
     */
    public String trackToken;
    /**
     * Filled once by buildOrderPath. It is sent with toPay's params, the order_success event, and
     * the czjg and order page reports.
     */
    public String orderPath = "";
    /**
     * Taken from orderInfo in applyOrderInfo and cleared when toPay succeeds. If it is still true
     * in onDestroy, message 410013 is sent.
     */
    public boolean needOrderRetain = false;
    public boolean payStarted = false;

    /**
     * 根据来源区分上报使用的扩展字段
     *
     * @return 返回对应的ext位置枚举值
     */
    public String getExtFlag() {
        String ext = "10"; // 默认为10
        // operateFrom decides which partFrom values pass through, and any other combination,
        // including null fields, keeps 10. For example, FROM_SHELF with partFrom 6 yields 6, while
        // FROM_READER with partFrom 2 yields 10.
        if (TextUtils.equals(operateFrom, OperateFrom.FROM_READER)) {
            if (TextUtils.equals(partFrom, "1") || TextUtils.equals(partFrom, "3")) {
                ext = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_BOOK_DETAIL)) {
            if (TextUtils.equals(partFrom, "2")) {
                ext = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_SHELF)) {
            if (TextUtils.equals(partFrom, "4") || TextUtils.equals(partFrom, "6") || TextUtils.equals(partFrom, "7")) {
                ext = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_CHAPTER)) {
            if (TextUtils.equals(partFrom, "5")) {
                ext = partFrom;
            }
        }
        return ext;
    }

    public PlayLetRechargePresenter(SingleOrderView view) {
        this.view = view;
        // The view's context must be an Activity, or this cast throws. The intent is read once
        // here and parsed later by parseIntentParams.
        intent = ((Activity) view.getContext()).getIntent();

    }

    /**
     * 构造当前页面的跟踪路径，用于上报来源
     */
    @Override
    public void buildOrderPath() {
        // Computed only on the first call, so later calls keep that value even if the page tag
        // changes. The value is the page tag, an underscore and the host activity's simple class
        // name.
        if (TextUtils.isEmpty(orderPath)) {
            String pageTag = StatisticsManager.getInstance().getPageTag();
            orderPath = pageTag + "_" + view.getHostActivity().getClass().getSimpleName();
        }
    }

    /**
     * 解析并恢复页面入参
     */
    @Override
    public void parseIntentParams() {
        if (intent == null) {
            // Without an intent, the view is finished with false and no fields are set.
            view.finishWithParam(false);
            return;
        }
        params = (HashMap) intent.getSerializableExtra("params");
        // A missing extra leaves operateFrom and partFrom null, so getExtFlag and reportOrderPage
        // fall back to 10. It also leaves params null for the calls that read it.
        if (params == null) {
            return;
        }
        operateFrom = (String) params.get("operate_from");
        partFrom = (String) params.get("part_from");

        // The action and listener come from the shared observer, so they stay null when no
        // observer is active.
        if (activeObserver != null) {
            rechargeAction = activeObserver.action;
            playLetListener = activeObserver.playLetListener;
        }
    }

    /**
     * 初始化全链路跟踪token
     */
    @Override
    public void initTrackToken() {
        trackToken = StatisticsManager.generateToken();
    }

    /**
     * 解析充值页页面参数
     */
    @Override
    public void parseRechargeParams() {
        // Every failure in this block, including a missing params map or malformed
        // recharge_list_json, ends in showDataError instead of propagating.
        try {
            String json = (String) params.get("recharge_list_json");
            if (ALog.isDebug()) {
                ALog.logInfo("236:" + json);
            }
            String isReader = (String) params.get("is_reader");
            bookId = (String) params.get("bookId");
            chapterId = (String) params.get("chapterId");
            // Only the exact string 1 marks reader mode; a missing value gives false.
            this.isReader = TextUtils.equals("1", isReader);
            marketKey = (String) params.get("market_key");
            rechargeTurnTime = (String) params.get("recharge_turn_time");
            source = (String) params.get("source");

            //原单章弹框信息
            orderInfo = new PaySingleOrderBeanInfo().parseJSON(new JSONObject(json));
            applyOrderInfo();
        } catch (Exception e) {
            ALog.logException(e);
            view.showDataError();
        }
    }

    /**
     * 上报支付失败
     *
     * @param payResultCode 支付错误码
     * @param errorDesc     错误描述
     * @param closeDialog   是否关闭弹窗
     */
    @Override
    public void onPayError(int payResultCode, String errorDesc, boolean closeDialog) {
        // The failure result is built over the page params with code 400, and its error code
        // combines the action with payResultCode.
        final ActionResult actionResult = new ActionResult(getParams());
        actionResult.code = 400;
        // PAY_CHECK is used unless parseIntentParams found an action.
        int action = RechargeAction.PAY_CHECK.actionCode();
        if (getRechargeAction() != null) {
            action = getRechargeAction().actionCode();
        }
        actionResult.errorInfo.setErrCode(view.getContext(), action, payResultCode);
        if (!TextUtils.isEmpty(errorDesc)) {
            actionResult.extras.put("more_desc", errorDesc);
        }
        // The shared field is read once into a local, so the null check and the call see the same
        // observer. An active observer takes the result; otherwise the listener's onFail gets the
        // extras.
        RechargeObserver observer = activeObserver;
        if (observer != null) {
            observer.onErr(actionResult, null);
        } else {
            if (getListener() != null) {
                getListener().onFail(actionResult.extras);
            }
        }
        // The view is finished before the dismiss event is reported, whichever branch ran.
        view.finishWithParam(closeDialog);
        reportDialogDismiss();
    }

    /**
     * 上报充值结果
     *
     * @param info            充值列表项
     * @param payBackInfo     支付回调信息
     * @param payResultStatus 支付结果状态
     */
    public final void reportRechargeResult(PlayLetRechargeBean info, String payResultStatus, Map payBackInfo) {
        // Nothing is reported without callback data.
        if (payBackInfo == null) {
            return;
        }
        // Any exception in this block, such as a non-numeric status or count reaching
        // Integer.parseInt, is logged, and the rest of the report is dropped.
        try {
            String productType = "vip";
            String type = "";
            String rechargeNum = "";
            String award = "";
            String id = "";
            String product_id = "";
            String activityId = "";
            String activityTitle = "";
            double amount = 0.0;
            String strServicePeriod = "";
            boolean isVipProduct = false;
            // A null item marks the restore route, so only the type is set and the amounts stay
            // empty or zero.
            if (info == null) {
                type = "GOOGLE_PAY_RESTORE";
            } else {
                type = info.getType();
                rechargeNum = info.getRecharge_num();
                award = info.getAward();
                amount = info.payMoney;
                id = info.getId();
                product_id = info.productId;
                activityId = info.getActivityId();
                activityTitle = info.getActivityTitle();
                strServicePeriod = info.getStrServicePeriod();
                isVipProduct = "vip".equals(info.moneyType);
            }

            Map<String, String> params = new HashMap<>();
            String code = nullToEmpty((String) payBackInfo.get("err_code"));
            String orderId = nullToEmpty((String) payBackInfo.get("recharge_order_num"));
            String errGoogleCode = nullToEmpty((String) payBackInfo.get("err_g_code"));
            String googledesc = nullToEmpty((String) payBackInfo.get("google_desc"));
            String desc;
            // When more_desc already contains errdes, more_desc is used alone; otherwise the two
            // are joined with a colon. For example, errdes timeout with more_desc network timeout
            // gives network timeout, while errdes E1 with more_desc busy gives E1:busy.
            if (((String) payBackInfo.get("more_desc")).contains((String) payBackInfo.get("errdes"))) {
                desc = (String) payBackInfo.get("more_desc");
            } else {
                desc = nullToEmpty(payBackInfo.get("errdes") + ":" + payBackInfo.get("more_desc"));
            }
            if (!TextUtils.isEmpty(googledesc)) {
                // 将google返回的信息追加到描述中
                desc = desc + ";" + googledesc;
            }
            // The common report params replace the empty local map whenever buildRechargeParams
            // returns one, so the keys below are added on top of the book and global fields.
            HashMap params2 = buildRechargeParams();
            if (params2 != null) {
                params = params2;
            }
            params.put("order_path", orderPath);
            params.put("cztype", type);
            // Result values passed in this class: 1 success, 2 order failed, 3 payment failed, 4
            // order notification failed, and 5 success when ORDER_PAYWAY_TYPE is 1.
            params.put("result", payResultStatus);
            params.put("czcode", code);
            // Only a code of exactly 0 is left out; a missing code becomes an empty string and is
            // still sent.
            if (!TextUtils.equals("0", errGoogleCode)) {
                params.put("googlecode", errGoogleCode);
            }
            params.put("orderid", orderId);
            params.put("desc", desc);
            StatisticsManager.getInstance().reportEvent("czjg", params, trackToken);
            String bid = params.get("bid");
            // VIP items are also tracked as a subscription. Their recharge count and award must be
            // numeric, or both tracking calls are skipped.
            if (isVipProduct) {
                SensorsEventTracker.getInstance().trackRechargeResult(bid, Integer.parseInt(payResultStatus), amount, orderId,
                        Integer.parseInt(rechargeNum), Integer.parseInt(award),
                        id, product_id, activityId, activityTitle, strServicePeriod, "短剧订阅");
            } else {
                productType = "product";
            }
            SensorsEventTracker.getInstance().trackPayResult(bid, Integer.parseInt(payResultStatus), amount, orderId, errGoogleCode, rechargeNum, award, amount,
                    desc, code, DateUtils.currentDateTime(), type, productType);
        } catch (Exception e) {
            ALog.logError(e);
        }
    }

    /**
     * 设置界面全屏
     */
    @Override
    public void keepScreenOn() {
        // Sets the fullscreen flag on the host window and does not add a keep-screen-on flag. A
        // missing window is skipped.
        Activity hostActivity = (Activity) view.getContext();
        Window window = hostActivity.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 广告播放完成后，到服务端领取广告奖励
     *
     * @param unlockChapterId 当前章节ID
     */
    public final void fetchAdReward(String unlockChapterId) {
        // Cleared first, so a grant left from an earlier ad cannot count as this ad's reward while
        // the request is in flight.
        rewardPending = false;
        // Format string that is filled with the granted count below.
        String awardContent = view.getContext().getString(R.string.str_playlet_chapter_unlocked_viewing_period);
        Single.create(new SingleOnSubscribe<AdMobRewardInfo>() {
                    @Override
                    public void subscribe(SingleEmitter<AdMobRewardInfo> emitter) throws HttpRequestException, JSONException {
                        // Runs on the io scheduler; an HTTP or JSON exception thrown here reaches
                        // onError.
                        AdMobRewardInfo rewardInfo = BookApiClient.getInstanceForApp().fetchAdMobReward(bookId, unlockChapterId);
                        emitter.onSuccess(rewardInfo);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdMobRewardInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AdMobRewardInfo rewardInfo) {
                        grantReward(rewardInfo);
                    }

                    public void grantReward(AdMobRewardInfo rewardInfo) {
                        // The toast appears only for a positive count, but the success is reported
                        // and recorded either way.
                        if (rewardInfo.num > 0) {
                            ToastUtil.showToast(String.format(awardContent, rewardInfo.num + ""));
                        }
                        reportAdEvent("6", "服务端下发奖励成功");
                        // The reward and the ad's dismissal can arrive in either order, and
                        // whichever comes second calls toPay. If the server answers first,
                        // adWatched is still false and onDismissed later sees rewardPending. If
                        // the ad was closed first, this branch pays.
                        rewardPending = true;
                        if (adWatched && !rewardGranted) {
                            rewardGranted = true;
                            toPay(orderInfo, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed grant only removes the loading dialog, so the chapter is not
                        // paid for.
                        view.dissMissDialog();
                    }
                });
    }

    /**
     * 上报充值行点击事件
     *
     * @param info 充值列表项
     */
    public final void reportRechargeClick(PlayLetRechargeBean info) {
        // params must be non-null here. bid falls back to an empty string when bookId is missing.
        Map<String, String> params1 = new HashMap<>();
        // 充值金额
        params1.put("money", info.getName());
        // 书籍id
        params1.put("bid", !TextUtils.isEmpty((String) params.get("bookId")) ? (String) params.get("bookId") : "");
        params1.put("ext", getExtFlag());
        params1.put("cztype", info.recharge_type+"");
        // 活动id
        String activityId = info.getActivityId();
        params1.put("cz_hdid", activityId);
        // 活动名称
        String activityTitle = info.getActivityTitle();
        params1.put("cz_hdname", activityTitle);
        // Reported as event cz, with the item's pay type as the subtype.
        StatisticsManager.getInstance().reportEventWithSubtype("cz", "subtype", info.getType(), params1, trackToken);
    }

    public RechargeAction getRechargeAction() {
        return rechargeAction;
    }

    @Override
    public void loadOrderInfo() {
        Single.create(new SingleOnSubscribe<PaySingleOrderBeanInfo>() {
                    @Override
                    public void subscribe(SingleEmitter<PaySingleOrderBeanInfo> emitter) {
                        try {
                            // Passes bookId, chapterId, marketKey, rechargeTurnTime and source,
                            // with two fixed arguments of 1.
                            PaySingleOrderBeanInfo orderInfo = PayManager.getInstance(view.getContext()).parsePaySingleOrder(bookId, chapterId, "1", "1", marketKey, rechargeTurnTime, source);
                            emitter.onSuccess(orderInfo);
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PaySingleOrderBeanInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PaySingleOrderBeanInfo orderBeanInfo) {
                        handleOrderInfo(orderBeanInfo);
                    }

                    // On failure nothing changes: orderInfo keeps its previous value and the view
                    // is not updated.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleOrderInfo(PaySingleOrderBeanInfo orderBeanInfo) {
                        // The field is replaced before applyOrderInfo reads it.
                        orderInfo = orderBeanInfo;
                        applyOrderInfo();
                    }
                });
    }

    /**
     * 上报单章购买页面点击事件
     */
    public void reportSingleOrderClick() {
        Context context = view.getContext();
        // Counts one click of the single-chapter confirm action.
        EventReporter.reportTimedEvent(context, "own_sigle_order_page_order", "单章-确定", 1L);
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public HashMap getParams() {
        return params;
    }

    /**
     * 恢复购买
     */
    public void restorePurchase() {
        // The network check comes before the debounce, so an offline tap only shows a toast and
        // leaves lastClickTime alone.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            ToastUtil.showToast(R.string.net_work_notuse);
            return;
        }
        payStarted = true;
        long nowTime = System.currentTimeMillis();
        // Taps within 500 ms of the last accepted recharge or restore are ignored.
        if (nowTime - lastClickTime < 500) {
            return;
        }
        lastClickTime = nowTime;
        view.showDialogByType(2);
        //当用户id为空时，设置默认的用户id
        if (TextUtils.isEmpty((String) params.get(ActionResult.USER_ID_KEY))) {
            String userid = AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId();
            params.put(ActionResult.USER_ID_KEY, userid);
        }
        // These keys mark the request as a restore; recharge overwrites both on a later purchase.
        params.put(ActionResult.PAY_TYPE_KEY, "GOOGLE_PAY_RESTORE");
        params.put("pay_way_type", "2");
        RechargeObserver observer = new RechargeObserver(view.getContext(), new Listener() {

            @Override
            public void onSuccess(int payType, Map map) {
                // A restore counts as a recharge success and saves the voucher info, where a
                // failure is only logged. After closing the loading dialog, it sends message
                // 7000002, reports result 1 and submits the chapter order with auto-pay.
                AppPreferences.initWithContext(view.getContext()).incrementRechargeSuccess();
                String orderType = (String) map.get("ORDER_PAYWAY_TYPE");
                String voucher = "";
                String amount = "";
                try {
                    DeviceInfoUtil.saveVoucherInfo(map);
                } catch (Exception e) {
                    ALog.logError(e);
                }
                if (!TextUtils.isEmpty((String) map.get("recharge_this_time_sum"))) {
                    amount = (String) map.get("recharge_this_time_sum");
                    if (!TextUtils.isEmpty((String) map.get("recharge_this_time_vouchers_sum"))) {
                        voucher = (String) map.get("recharge_this_time_vouchers_sum");
                    }
                }
                view.dissMissDialog();
                EventBusUtils.sendMessage(7000002);
                reportRechargeResult(null, "1", map);
                toPay(orderInfo, true);
            }

            @Override
            public void onStatusChange(int newStatus, Map map) {
            }

            @Override
            public void onRechargeStatus(int status, Map map) {

            }

            @Override
            public void onFail(Map map) {
                if (map == null) {
                    return;
                }
                // The message is derived from the failure map. It is shown as a toast after the
                // failure is uploaded and reported as result 3.
                String desc = ErrorCodeUtils.getErrorMessage(view.getContext(), map);
                if (!TextUtils.isEmpty(desc)) {
                    ALog.logInfo("RechargeListActivity:onFail:" + map.toString());
                }
                PayErrorReporter.uploadIfPayError(view.getContext(), null, map, 1, "充值:短剧");
                view.dissMissDialog();
                reportRechargeResult(null, "3", map);
                ToastUtil.showToast(desc);
            }

        }, RechargeAction.RESTORE_PAY);
        // The common report params travel with the request as a JSON string under
        // recharge_gh_paramss.
        HashMap<String, String> extraParams = buildRechargeParams();
        if (extraParams != null) {
            String json = JsonUtils2.toJsonString(extraParams);
            params.put("recharge_gh_paramss", json);
        }
        // RESTORE_PAY is both the observer's action and the ordinal passed to startRecharge.
        RechargeManager.getInstance().startRecharge(view.getContext(), params, RechargeAction.RESTORE_PAY.ordinal(), observer);

    }

    /**
     * 充值状态回调
     */
    public final void handleRechargeStatus(PlayLetRechargeBean info, int status, Map map) {
        // info is dereferenced here, before the map check, so it must be non-null.
        ALog.logDebug(" onRechargeStatus status:" + status + ";" + info.toString());
        String statusMark = "";
        // A null map stops before tracking, so that status is not recorded.
        if (map == null) {
            return;
        }
        // Statuses 1 to 6 each get a label, and 2 and 6 also report results 2 and 4. Any other
        // status keeps an empty label but is still tracked.
        switch (status) {
            case 1:
                statusMark = "开始下单";
                break;
            case 2:
                statusMark = "下单失败";
                reportRechargeResult(info, "2", map);
                break;
            case 3:
                statusMark = "发起充值";
                break;
            case 4:
                statusMark = "订单通知开始";
                break;
            case 5:
                statusMark = "订单通知成功";
                break;
            case 6:
                statusMark = "订单通知失败";
                reportRechargeResult(info, "4", map);
                break;
        }

        // Tracked with product type product, whether or not the item is VIP.
        SensorsEventTracker.getInstance().trackChargeStatus(status,
                info.payMoney,
                info.getRecharge_num(),
                info.getAward(),
                statusMark,
                "product");
        ALog.logDebug("onRechargeStatus:" + statusMark);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void loadUnlockTask() {
        // Each missing link, from orderInfo down to confId, skips the request without any message.
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.orderPage == null) {
            return;
        }
        if (orderInfo.orderPage.openObj == null) {
            return;
        }
        String confId = orderInfo.orderPage.openObj.confId;
        if (confId == null) {
            return;
        }
        Single.create(new SingleOnSubscribe<OrderUnlockTaskInfo>() {
                    @Override
                    public void subscribe(SingleEmitter<OrderUnlockTaskInfo> emitter) throws HttpRequestException, JSONException {
                        final String localParams = WebManager.getRequestWebParams(view.getContext());
                        OrderUnlockTaskInfo unlockTaskInfo = BookApiClient.getInstance(view.getContext()).fetchOrderUnlockTask(confId, bookId, chapterId, false, localParams);
                        emitter.onSuccess(unlockTaskInfo);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OrderUnlockTaskInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens as soon as the subscription starts and closes
                        // on both success and error.
                        view.showDialogByType(2);
                    }

                    public void handleUnlockTask(OrderUnlockTaskInfo unlockTaskInfo) {
                        view.dissMissDialog();
                        // Task info is shown only when the response reports success.
                        if (unlockTaskInfo.isSuccess()) {
                            view.showTaskInfo(unlockTaskInfo);
                        }
                    }

                    @Override
                    public void onSuccess(OrderUnlockTaskInfo unlockTaskInfo) {
                        handleUnlockTask(unlockTaskInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dissMissDialog();
                    }
                });
    }

    /**
     * 构造充值上报使用的公共参数
     *
     * @return 上报参数Map
     */
    public HashMap buildRechargeParams() {
        // This local map shadows the params field; this.params below refers to the page params.
        HashMap<String, String> params = new HashMap<>();
        String bid = "";
        String cname = "";
        // When the page params are null, only action, bid and ext are set, with bid empty.
        if (this.params != null) {
            if (!TextUtils.isEmpty((String) this.params.get("bookId"))) {
                bid = (String) this.params.get("bookId");
                params = (HashMap<String, String>) ReportParams.putBookParamsById(view.getContext(), params, bid);
                // Global params are added when the book params lack origin or content_id.
                if (TextUtils.isEmpty(params.get("origin")) || TextUtils.isEmpty(params.get("content_id"))) {
                    params = (HashMap<String, String>) ReportParams.putGlobalParams(params);
                }
                cname = params.get("content_name");
            } else {
                params = (HashMap<String, String>) ReportParams.putGlobalParams(params);
            }
            // item_id and item_name are set only when page params exist. Without a bookId, both
            // are empty strings.
            params.put("item_id", bid);
            params.put("item_name", cname);
        }
        params.put("action", "2");
        params.put("bid", bid);
        params.put("ext", getExtFlag());
        // The map is combined with OfficialAccountTracker.extraInfo through toHashMap, and that
        // result is returned.
        return OfficialAccountTracker.toHashMap(params, OfficialAccountTracker.extraInfo);
    }

    /**
     * 播放广告视频，播放完成后从服务端领取广告奖励
     *
     * @param itemName  当前短剧名称
     * @param adChapterId 当前章节ID
     * @param chapterNumber  当前章节序号
     */
    @Override
    public void playAd(String itemName, String adChapterId, int chapterNumber) {
        // All four ad flags are reset, so a reward or dismissal from an earlier ad cannot trigger
        // toPay for this one.
        playFinished = false;
        adWatched = false;
        rewardGranted = false;
        rewardPending = false;

        // Stored for reportAdEvent, which reads these fields for every event of this play.
        this.itemName = itemName;
        this.adChapterId = adChapterId;
        this.chapterNumber = chapterNumber;
        // Ad event types used here: 1 play requested, 2 shown, 3 show failed, 4 closed before
        // finishing, 5 reward earned, 6 server grant succeeded.
        reportAdEvent("1", "执行播放");
        AdMobManager.getInstance().playRewardAd(view.getHostActivity(), AppPreferences.getInstance().getPlayletAdId(), "短剧", new AdMobManager.AdCallback() {
            @Override
            public void onShown() {
                reportAdEvent("2", "播放成功");
            }

            @Override
            public void onRewarded(AdType type) {
                playFinished = true;
                // The used ad is dropped and the cache is marked not ready before the server grant
                // is requested.
                AdMobManager.rewardAd = null;
                AdMobManager.getInstance().setCacheReady(false);
                reportAdEvent("5", "播放完用户获得奖励");
                fetchAdReward(adChapterId);
            }

            @Override
            public void onShowFailed(AdError error) {
                // A failed show only toasts and reports. No flag changes, so no purchase follows.
                ToastUtil.showToast("廣告加載出現了點問題");
                reportAdEvent("3", error.getMessage());
            }

            @Override
            public void onDismissed() {
                // Set on every dismissal, including an early close, so grantReward can pay once
                // the ad is gone.
                adWatched = true;
                if (!playFinished) {
                    reportAdEvent("4", "未播放完关闭");
                } else {
                    // If the server grant already arrived, this dismissal is the second event and
                    // pays; otherwise grantReward will.
                    if (rewardPending && !rewardGranted) {
                        rewardGranted = true;
                        toPay(orderInfo, true);
                    }
                }
                // The ad is reinitialised with pendingAdId after each dismissal.
                AdMobManager.getInstance().initAdMob(view.getHostActivity(), AdMobManager.getInstance().pendingAdId);
            }
        });

    }

    /**
     * 上报广告播放相关事件
     *
     * @param type 事件类型
     * @param desc 事件描述
     */
    public final void reportAdEvent(String type, String desc) {
        // Fills the ad report from the fields that playAd stored; before any playAd call they are
        // null or zero.
        HashMap<String, String> params1 = new HashMap<>();
        // 播放结果
        params1.put("desc", desc);
        params1.put("type", type);
        params1.put("adProduct", AdMobManager.getInstance().getAdapterName());
        params1.put("adId", AdMobManager.getInstance().pendingAdId);
        // 播放位置 如: 短剧
        params1.put("play_location", "短剧");
        //播放章节号
        params1.put("chapter_number", chapterNumber + "");
        // 播放章节id
        params1.put("chapter_id", adChapterId);
        //书籍id
        params1.put("itemId", bookId);
        //书籍名称
        params1.put("itemName", itemName);

        // Ad events are sent without the trackToken.
        StatisticsManager.getInstance().reportEvent("ad_video", params1, null);
        SensorsEventTracker.getInstance().trackAdVideoPlay(type, AdMobManager.getInstance().getAdapterName(), AdMobManager.getInstance().pendingAdId, desc, "短剧", bookId, adChapterId, chapterNumber);

    }

    /**
     * 提交本次充值参数
     *
     * @param info 充值参数封装
     */
    @Override
    public void recharge(PlayLetRechargeBean info) {
        // The network check runs before the null check and the debounce, so an offline tap shows a
        // toast even for a null item.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            ToastUtil.showToast(R.string.net_work_notuse);
            return;
        }
        if (info == null) {
            return;
        }
        payStarted = true;
        final long nowTime = System.currentTimeMillis();
        // Taps within 500 ms of the last accepted call are dropped, and only accepted taps reach
        // the click report and loading dialog below.
        if (nowTime - lastClickTime < 500) {
            return;
        }
        lastClickTime = nowTime;
        reportRechargeClick(info);
        view.showDialogByType(2);
        prepareOrderState();
        // An existing user id in params is kept; only an empty one is filled from preferences.
        String userId = (String) params.get(ActionResult.USER_ID_KEY);
        final AppPreferences preferences = AppPreferences.getInstance();
        if (TextUtils.isEmpty(userId)) {
            userId = AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId();
            params.put(ActionResult.USER_ID_KEY, userId);
        }
        // The item's own type is overwritten, so the pay type key and every later result report
        // for this item carry this value. The click report above still used the earlier type.
        info.setType("GOOGLE_PAY_V3");
        params.put(ActionResult.ITEM_ID_KEY, info.getId());
        params.put(ActionResult.ITEM_EXT_KEY, "");
        params.put(ActionResult.PAY_TYPE_KEY, info.getType());
        // VIP items use pay way 4, and all others use 1.
        if(info.isVip()){
            params.put("pay_way_type", "4");
        }else {
            params.put("pay_way_type", "1");
        }
        params.put(ActionResult.ITEM_NAME_KEY, info.getName());
        // Channel attribution values from preferences are sent with each purchase.
        params.put("h5uid", preferences.getPullH5Uid());
        params.put("campaignId", preferences.getClipCampId());
        params.put("tf_groupId", preferences.getPullGroupId());
        params.put("tf_adId", preferences.getPullAdid());
        RechargeObserver observer = new RechargeObserver(view.getContext(), new RechargeListener() {

            @Override
            public void onSuccess(int payType, Map retMap) {
                AppPreferences.initWithContext(view.getContext()).incrementRechargeSuccess();
                String orderType = (String) retMap.get("ORDER_PAYWAY_TYPE");
                String voucherSum = "";
                String rechargeSum = "";
                try {
                    DeviceInfoUtil.saveVoucherInfo(retMap);
                } catch (Exception e) {
                    ALog.logError(e);
                }
                // ORDER_PAYWAY_TYPE 1 is reported as result 5, and any other value as result 1.
                if ("1".equals(orderType)) {
                    reportRechargeResult(info, "5", retMap);
                } else {
                    reportRechargeResult(info, "1", retMap);
                }
                // The voucher sum is read only when a recharge sum is present.
                if (!TextUtils.isEmpty((String) retMap.get("recharge_this_time_sum"))) {
                    rechargeSum = (String) retMap.get("recharge_this_time_sum");
                    if (!TextUtils.isEmpty((String) retMap.get("recharge_this_time_vouchers_sum"))) {
                        voucherSum = (String) retMap.get("recharge_this_time_vouchers_sum");
                    }
                }
                EventBusUtils.sendMessage(7000002);
                final String layerId = (String) retMap.get("layerId");
                final String actSourceId = (String) retMap.get("actSourceId");
                String award = (String) retMap.get("email_award");
                // With both a recharge sum and an email award, the email dialog is shown instead
                // of paying, and closing it through EmailSubmitListener calls toPay. Without
                // either of them, the chapter order is submitted right away.
                if (!TextUtils.isEmpty(rechargeSum) && !TextUtils.isEmpty(award)) {
                    showEmailDialog(award, layerId, actSourceId, rechargeSum, voucherSum, retMap);
                    return;
                }
                toPay(orderInfo, true);
            }

            @Override
            public void onStatusChange(int newStatus, Map map) {
                String statusChangeMsg = (String) map.get("status_change_msg");
            }

            @Override
            public void onRechargeStatus(int status, Map map) {
                // Intermediate statuses go to handleRechargeStatus with the same item.
                handleRechargeStatus(info, status, map);
            }

            @Override
            public void onFail(Map map) {
                if (map == null) {
                    return;
                }
                String desc = ErrorCodeUtils.getErrorMessage(view.getContext(), map);
                if (!TextUtils.isEmpty(desc)) {
                    ALog.logInfo("RechargeListActivity:onFail:" + map.toString());
                }
                PayErrorReporter.uploadIfPayError(view.getContext(), null, map, 1, "充值 短剧");
                view.dissMissDialog();
                // Result 3 is reported only when the map has an order number and a non-empty
                // recharge_status other than 6.
                if (!TextUtils.isEmpty((String) map.get("recharge_order_num"))
                        && !TextUtils.isEmpty((String) map.get("recharge_status"))
                        && !TextUtils.equals((String) map.get("recharge_status"), "6")) {
                    reportRechargeResult(info, "3", map);
                }


                AppPreferences preferences = AppPreferences.initWithContext(view.getContext());
                String feedBackUrl = preferences.getString("dz_recharge_feedback_url", "");
                String errorCodeStr = (String) map.get("err_code");
                // The feedback branch needs a configured feedback URL and an err_code of exactly
                // five characters; otherwise the message is toasted.
                if (TextUtils.isEmpty(feedBackUrl) || TextUtils.isEmpty(errorCodeStr) || errorCodeStr.length() != 5) {
                    ToastUtil.showToast(desc);
                } else {
                    boolean isShowFeedback = preferences.getBoolean("dz_show_feedback", true);
                    // The last two characters pick the reaction; for err_code 12335 the flag is 35
                    // and the service hint dialog opens.
                    String flag = errorCodeStr.substring(3, 5);
                    // The feedback page opens for 33, 34 or 36 only while dz_show_feedback is
                    // true, and the flag is then cleared. Later occurrences fall through to the
                    // toast at the end.
                    if (isShowFeedback && "33,34,36".contains(flag)) {
                        CenterDetailActivity.show(view.getContext(), feedBackUrl, "1042",false);
                        preferences.putBooleanValue("dz_show_feedback", false);
                    } else if (TextUtils.equals("35", flag)) {
                        // Both buttons of this hint dialog only dismiss it.
                        final CustomDialogNew dialog1 = new CustomDialogNew(view.getContext(), 4);
                        dialog1.setTitle(view.getContext().getString(R.string.hint));
                        dialog1.setContent(view.getContext().getString(R.string.str_check_google_service));
                        dialog1.setCheckListener(new CustomDialogNew.DialogListener() {
                            @Override
                            public void clickCancel() {
                                dialog1.dismiss();
                            }

                            @Override
                            public void clickConfirm() {
                                dialog1.dismiss();
                            }
                        });
                        dialog1.show();
                    } else if (TextUtils.equals(flag, "42")) {
                        // For 42, the dialog offers a restore; confirming it runs restorePurchase,
                        // which has its own network check and debounce.
                        final CustomDialogNew dialog1 = new CustomDialogNew(view.getContext(), 4);
                        dialog1.setTitle(view.getContext().getString(R.string.hint));
                        dialog1.setContent(view.getContext().getString(R.string.str_need_restore_check_playlet));
                        dialog1.setConfirmTxt(view.getContext().getString(R.string.str_restore_pay));
                        dialog1.setCheckListener(new CustomDialogNew.DialogListener() {
                            @Override
                            public void clickCancel() {
                                dialog1.dismiss();
                            }

                            @Override
                            public void clickConfirm() {
                                dialog1.dismiss();
                                restorePurchase();
                            }
                        });
                        dialog1.show();
                    } else {
                        ToastUtil.showToast(desc);
                    }
                }
            }

        }, RechargeAction.RECHARGE);
        // As in restorePurchase, the common report params go along as JSON under
        // recharge_gh_paramss.
        HashMap<String, String> extraParams = buildRechargeParams();
        if (extraParams != null) {
            String json = JsonUtils2.toJsonString(extraParams);
            params.put("recharge_gh_paramss", json);
        }
        // The observer is built with the RECHARGE action, and that action's ordinal is also passed
        // to startRecharge.
        RechargeManager.getInstance().startRecharge(view.getContext(), params, RechargeAction.RECHARGE.ordinal(), observer);
    }

    /**
     * 展示邮箱确认弹窗
     */
    public final void showEmailDialog(String award, String layerId, String actSourceId, String num, String extraAward, Map<String, String> infoMap) {
        // The listener keeps this presenter and the dialog. Its close calls toPay, and its submit
        // sends the address together with actSourceId.
        final EmailDialog dialog = new EmailDialog(view.getContext());
        EmailDialog.EmailDialogListener listener = new EmailSubmitListener(this, actSourceId, layerId, award, dialog);
        dialog.setActionListener(listener);
        dialog.showAward(award, layerId, actSourceId);
        dialog.show();
    }

    public PlayLetListener getListener() {
        return playLetListener;
    }

    /**
     * 正式提交单章支付订单
     *
     * @param orderInfo2 订单信息
     * @param autoPayNew 是否开启自动支付
     */
    public void toPay(PaySingleOrderBeanInfo orderInfo2, final boolean autoPayNew) {
        // The observer's action defaults to PAY and takes activeObserver's action when one is set;
        // startRecharge below is given PAY's ordinal either way.
        RechargeAction action1 = RechargeAction.PAY;
        RechargeObserver observer = activeObserver;
        if (observer != null && observer.action != null) {
            action1 = observer.action;
        }

        // The book's reminder setting is written on a background thread while the order is
        // submitted.
        updateBookRemind(autoPayNew);
        reportSingleOrderClick();
        // Subtype 1 of the dgdz event marks the order being shown; reportDialogDismiss uses
        // subtype 3.
        reportOrderShow("1");
        view.showDialogByType(2);
        // 用户id
        String userId = AppPreferences.initWithContext(view.getContext()).getUserId();
        // Unlike recharge, this always overwrites the user id with the one from preferences.
        params.put(ActionResult.USER_ID_KEY, userId);
        params.put("confirm_pay", "2");
        // 是否自动付款:2-是,1-否
        params.put("auto_pay", autoPayNew ? "2" : "1");
        params.put("order_path", orderPath);
        //渠道统计参数
        params.put("h5uid", AppPreferences.getInstance().getPullH5Uid());
        params.put("campaignId", AppPreferences.getInstance().getClipCampId());
        RechargeObserver chargeObserver = new RechargeObserver(view.getContext(), new Listener() {

            @Override
            public void onSuccess(int payType, Map retMap) {
                // Message 7000002 goes out first, and needOrderRetain is cleared so that onDestroy
                // no longer sends the retain event.
                EventBusUtils.sendMessage(7000002);
                // 支付成功后不再需要订单挽留
                needOrderRetain = false;
                // The listener hears status 1 before onSuccess; a null listener skips both.
                if (playLetListener != null) {
                    playLetListener.onStatusChange(1, retMap);
                    //支付成功之后的回调
                    playLetListener.onSuccess(payType, retMap);
                }
                view.dissMissDialog();
                //单章订购成功上报
                HashMap<String, String> params2 = new HashMap<>();
                // 用户id
                String userId2 = AppPreferences.initWithContext(view.getContext()).getUserId();
                // The order_success report rebuilds user id, confirm_pay, auto_pay and order_path
                // in a separate map, so the shared params are left as they are.
                params2.put(ActionResult.USER_ID_KEY, userId2);
                params2.put("confirm_pay", "2");
                // 是否自动付款:2-是,1-否
                String autoPay = "";
                if (!autoPayNew) {
                    autoPay = "1";
                } else {
                    autoPay = "2";
                }
                params2.put("auto_pay", autoPay);
                params2.put("order_path", orderPath);
                StatisticsManager.getInstance().reportEvent("order_success", params2, null);
                // A successful payment finishes the view with false.
                view.finishWithParam(false);
            }

            @Override
            public void onFail(Map map) {
                ALog.logWarning("toPay onFail");
                // Only the first failure for this presenter reaches playLetListener.onFail. Later
                // failures only close the dialog and finish the view.
                if (playLetListener != null && !fallbackTried) {
                    //支付失败之后的方式回调
                    ALog.logWarning("toPay onFail11");
                    fallbackTried = true;
                    playLetListener.onFail(map);
                }
                view.dissMissDialog();
                view.finishWithParam(false);
            }
        }, action1);
        RechargeManager.getInstance().startRecharge(view.getContext(), params, RechargeAction.PAY.ordinal(), chargeObserver);

        // The pay start is recorded after the request is handed to RechargeManager.
        PaymentHelper.onPayStart(view.getContext(), bookId);
    }

    /**
     * 更新书籍的自动购买提醒设置
     *
     * @param autoPay 是否自动付款
     */
    public final void updateBookRemind(final boolean autoPay) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Only bookid and payRemind are set on the record passed to updateBookInfo: 2 for
                // auto-pay and 1 otherwise.
                BookInfo bookInfo = new BookInfo();
                bookInfo.bookid = bookId;
                bookInfo.payRemind = autoPay ? 2 : 1;
                BookDbHelper.updateBookInfo(view.getContext(), bookInfo);
            }
        });
    }

    /*
     * 防null
     * @param str
     */
    public String nullToEmpty(String str) {
        // Both null and empty input give an empty string; other strings come back unchanged.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }

    /**
     * 页面销毁时清理状态
     *
     */
    @Override
    public void onDestroy() {
        // 清理监听
        if (activeObserver != null) {
            // Clearing the shared observer affects every instance that reads it.
            activeObserver = null;
        }
        adManager.cancelAll();
        // 如果需要订单保留，发送事件
        if (needOrderRetain) {
            // Message 410013 is sent only while needOrderRetain is set, that is, when the order
            // asked for retention and no toPay succeeded.
            EventBusUtils.sendMessage(410013);
        }
    }

    /**
     * 下单前的准备处理，当前为空
     */
    public final void prepareOrderState() {
    }

    /**
     * 处理用户登录后发生改变的情况
     *
     */
    @Override
    public void onUserChanged() {
        // Each guard returns quietly; reopening the chapter needs an active observer whose context
        // is an IssActivity.
        if (activeObserver == null) {
            return;
        }
        Context context = activeObserver.context;

        if (context == null) {
            return;
        }
        if (!(context instanceof IssActivity)) {
            return;
        }
        final IssActivity activity = (IssActivity) context;
        // The current purchase is first failed with code 1, which notifies the observer or
        // listener and finishes the view with false.
        onPayError(1, "登录后userId发生变化，重新拉起单章订购弹窗", false);
        Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                // On the io scheduler, the book and catalog are read from the database. The
                // chapter is then reloaded with the page's operateFrom, partFrom and reader flag.
                BookInfo bookInfo = BookDbHelper.getBookInfo(activity, bookId);
                CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(activity, bookId, chapterId);
                BookRequestParams reques = new BookRequestParams("1", bookInfo);
                reques.state = operateFrom;
                reques.tag = partFrom;
                reques.flag = isReader;
                ComicLoadResult bookLoadResult = AppServices.getInstance().loadChapter(activity, bookInfo, catelogInfo, reques);
                if (bookLoadResult != null) {
                    // The catalog is attached so the main-thread handler can find the chapter
                    // again.
                    bookLoadResult.bookCatalog = catelogInfo;
                }
                emitter.onNext(bookLoadResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ComicLoadResult>() {
                    @Override
                    public void onStart() {
                        // The activity's loading dialog opens when the subscription starts and
                        // closes on error or when the result arrives.
                        activity.showDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dissMissDialog();
                    }

                    @Override
                    public void onNext(ComicLoadResult t) {
                        handleLoadResult(t);
                    }

                    public void handleLoadResult(ComicLoadResult result) {
                        activity.dissMissDialog();
                        if (result == null) {
                            ALog.logDebug("LoadResult null");
                            activity.showMessage(R.string.net_work_notcool);
                            return;
                        }
                        if (result.isSuccess()) {
                            CatelogInfo catelogInfo = result.bookCatalog;
                            // The catalog is re-read from the database by book and chapter id
                            // before the reader opens at its currentPos.
                            catelogInfo = BookDbHelper.getCatelogInfo(activity, catelogInfo.bookid, catelogInfo.catelogid);
                            ReaderUtils.intoReader(activity, catelogInfo, catelogInfo.currentPos);
                        } else {
                            ALog.logDebug("LoadResult:" + result.resultCode);
                            // When a catalog is attached, failures use the book-aware dialog or
                            // toast; otherwise they use a plain toast.
                            if (result.bookCatalog != null) {
                                ReaderUtils.dialogOrToast(activity, result.getErrorMessage(activity), false, result.bookCatalog.bookid);
                            } else {
                                ToastUtil.showToast(result.getErrorMessage(activity));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上报部分页面相关信息
     */
    @Override
    public void reportOrderPage() {
        //公共参数
        HashMap<String, String> params1 = new HashMap<>();

        // Same mapping as getExtFlag: operateFrom limits which partFrom values are kept, and
        // everything else gives 10.
        String ext = "10";// 默认为10
        if (TextUtils.equals(operateFrom, OperateFrom.FROM_READER)) {
            if (TextUtils.equals(partFrom, "1") || TextUtils.equals(partFrom, "3")) {
                ext = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_BOOK_DETAIL)) {
            if (TextUtils.equals(partFrom, "2")) {
                ext = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_SHELF)) {
            if (TextUtils.equals(partFrom, "4") || TextUtils.equals(partFrom, "6") || TextUtils.equals(partFrom, "7")) {
                ext = partFrom;
            }
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_CHAPTER)) {
            if (TextUtils.equals(partFrom, "5")) {
                ext = partFrom;
            }
        }
        params1.put("ext", ext);
        params1.put("bid", bookId);
        // Book params are added by id, and order_path is put on the returned map before reporting.
        HashMap<String, String> map = ReportParams.putBookParamsById(view.getHostActivity(), params1, bookId);
        map.put("order_path", orderPath);
        StatisticsManager.getInstance().reportEventInContext(view.getHostActivity(), map, trackToken);
    }

    /**
     * 上报当前弹窗被关闭事件
     */
    public void reportDialogDismiss() {
        // Subtype 3 of dgdz, with the book and chapter ids, records the dialog closing.
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", bookId);
        map.put("cid", chapterId);
        StatisticsManager.getInstance().reportEventWithSubtype("dgdz", "3", null, map, trackToken);
    }

    /**
     * 保存预加载支付的章节数量
     */
    public final void preloadPayNum(PaySingleOrderBeanInfo info) {
        // A null order info leaves the stored preload count unchanged.
        if (info != null) {
            AppPreferences.initWithContext(view.getContext()).setDalrerenPreloadNum(info.preloadNum);
        }
    }

    /**
     * 将订单信息应用到视图
     */
    public final void applyOrderInfo() {
        // A null order info shows the data error. Otherwise the view, the order page cache and
        // needOrderRetain are all updated from it.
        if (orderInfo != null) {
            // 传入支付dex信息
            AppServices.getInstance().logPayDexInfo(orderInfo.payDexUrl, orderInfo.payDexTime);
            // 设置视图数据
            view.setViewOrderInfo(orderInfo, isReader);
            // 缓存订阅页信息
            if (orderInfo.orderPage != null) {
                cacheOrderPage(orderInfo.orderPage);
            }
            // 设置订单保留标志
            needOrderRetain = orderInfo.needOrderRetain();
        } else {
            // 显示数据错误
            view.showDataError();
        }
        // Runs in both branches, and preloadPayNum ignores null.
        preloadPayNum(orderInfo);
    }

    /**
     * 缓存订阅页信息
     *
     * @param orderPage 订阅页面信息
     */
    public final void cacheOrderPage(PaySingleOrderBeanInfo.OrderPageBean orderPage) {
        DeviceInfoUtil.saveSingleOrderBalance(orderPage);
    }

    /**
     * 上报订阅页信息
     *
     * @param type 订阅页类型
     */

    public final void reportOrderShow(String type) {
        HashMap<String, String> params1 = new HashMap<>();
        // 书籍id
        params1.put("bid", bookId);
        //章节id
        params1.put("cid", chapterId);
        // Reported as dgdz subtype 1 with the given type and the current book and chapter ids.
        StatisticsManager.getInstance().reportEventWithSubtype("dgdz", "1", type, params1, trackToken);
    }
}
