/*
 * Runs the recharge list screen. It reads the launch intent, loads the product list, starts
 * one-time purchases, subscriptions and purchase restores through RechargeManager, and reports
 * each step to statistics. Static entry methods build the intent and park the caller's Listener in
 * the static rechargeListener. The presenter later wraps that listener in a RechargeObserver to
 * hand success, failure or cancellation back to the caller. Before the purchase, reporting and
 * result methods run, showLoadingDialog or showPayInfo must set intent, and hideContent must fill
 * params and rechargeAction. Login for subscriptions runs through LoginCallback, bindAccount and
 * AccountBindListener, ending in onAccountLoginSuccess, which retries the remembered subscription.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tormedex.AppContext;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.pay.RechargeListener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.recharge.ui.RechargeResultDialog;
import com.tormedex.utils.LoginWayUtils;
import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.async.AsyncExecutor;
import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.dialog.EmailDialog;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.image.AppGlobals;
import app.payment.AccountBindTask;
import app.payment.PayErrorReporter;
import app.presenter.view.RechargeDialogView;
import app.dispatch.RechargeManager;
import app.rx.RequestManager;
import recharge.ActionResult;
import app.toast.ToastUtil;
import app.tracking.OperateFrom;
import app.tracking.ReportParams;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util.RegisterManager;
import app.util.RestorePayHelper;
import app.util2.JsonUtils2;
import app.util2.ThreadUtils;
import payment.ErrorCodeUtils;
import payment.SkuCatalog;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RechargeListPresenter implements OrderView {
    /**
     * Caller's result listener, handed from the static start methods to the presenter of the
     * opened screen. Being static, each launch replaces it. destroy clears it, and so does
     * finishWithResult when rechargeTypeSource is 1.
     */
    public static Listener rechargeListener;
    /**
     * Shared by every presenter and by the static fetch. destroy calls cancelAll, which cancels
     * every request added here, including those of another instance.
     */
    public static RequestManager requestManager = new RequestManager();

    /**
     * Created lazily by the purchase, subscription and restore methods and reused; it starts
     * non-cancellable each time until enableDialogCancelAfterDelay relaxes it.
     */
    public LoadingDialog loadingDialog;
    public LoginDialog loginDialog;
    public RechargeDialogView view;
    /**
     * 防止重复点击
     */
    public long lastClickTime = 0;

    /**
     * Set by showPayResult when the result dialog's continue button is tapped with
     * isRechargeSuccessLogin on; showOrderPage finishes the screen with it only when it is set.
     */
    public Map resultParams;
    /**
     * Request map loaded in hideContent from the intent or the cache store. Each purchase writes
     * its pay type and ids into this same map before submitting, so keys from one attempt remain
     * for the next unless overwritten.
     */
    public HashMap params;
    /**
     * Set in showLoadingDialog, from the intent or freshly generated, and attached to statistics
     * events.
     */
    public String trackId;
    /**
     * Host activity's intent, set by showLoadingDialog or showPayInfo; hideContent, showOrder and
     * getOperateFromCode dereference it.
     */
    public Intent intent;
    /**
     * Resolved in hideContent from the intent's action ordinal and passed to every
     * RechargeObserver.
     */
    public RechargeAction rechargeAction;

    /**
     * Taken from the view in hideContent. When it is 1, the list must match the lottery, successes
     * go through notifyRechargeSuccess, and showError closes the page rather than finishing it.
     */
    public int rechargeLotteryType = 0; //1为抽奖充值
    /**
     * Read from the intent only outside the VIP path of hideContent; used in showContent and in
     * error uploads.
     */
    public String sourceWhere;
    /**
     * Sent with list fetches and as the coupon id of each product purchase.
     */
    public String selectedCouponId;
    /**
     * Set in hideContent when params has rechargelistpresenterimpl_packbook equal to "1"; it
     * routes success to onPackRechargeSuccess.
     */
    public boolean packBook;//是否套餐包购买充值

    /**
     * When 1, setupLotOrderView shows the balance layout, and finishWithResult signals through the
     * event bus instead of the caller listener.
     */
    public int rechargeTypeSource;

    /**
     * One instance per presenter, reused for every login way in showLoginDialog; it holds the
     * presenter only weakly.
     */
    public final LoginWayUtils.LoginWayCallback loginCallback = new LoginCallback(this);

    /**
     * 是否点击过充值按钮
     */
    public boolean clickedRecharge = false;
    /**
     * Last subscription item tapped, kept so onAccountLoginSuccess can retry rechargeSub after the
     * user logs in.
     */
    public SubscribeItem subscribeItem;

    //绑定账号
    public void bindAccount(final Activity activity, String operateType, String bindId,
                            final String loginCode, final String avatar, final String nickname, final String email) {
        // The bind runs on AsyncExecutor; AccountBindListener receives the outcome and, on
        // success, calls onAccountLoginSuccess here.
        AccountBindTask accountBindTask = new AccountBindTask(activity, operateType, bindId, "" + loginCode, "", "", email, new AccountBindListener(this, activity, operateType, avatar, nickname, email, loginCode));
        AsyncExecutor.execute(accountBindTask);
    }

    @Override
    public void showLoading() {
        // Starts a check for pending Google Play purchases and returns at once when offline.
        // params must be non-null; a missing user id is filled from preferences first.
        ALog.logWithTag("RechargeListPresenterImpl", "checkRestore");
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            return;
        }
        if (TextUtils.isEmpty((String) params.get(ActionResult.KEY_USER_ID))) {
            params.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        }
        ///--- 支付穿透上报信息
        HashMap hashMapPost = buildRechargeParams();
        if (hashMapPost != null) {
            String rechargeGhPatams = JsonUtils2.toJsonString(hashMapPost);
            params.put("recharge_gh_paramss", rechargeGhPatams);
        }
        RestorePayHelper.getInstance().startRestore(view.getHostActivity(), "GOOGLE_PAY_RESTORE");
    }

    public final void setVipTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean) {
        view.setVipOpenTopInfo(vipOpenListBean);
    }

    public final void showRechargeResultDialog(String addKD, String addDJQ, final Map map) {
        // Shown after a successful purchase with the added amounts. Cancel posts event 10023 and
        // finishes with the result. Continue keeps the page open: it stores the result for
        // showOrderPage when isRechargeSuccessLogin is on, posts 10022 and rewrites the balance
        // lines from preferences.
        RechargeResultDialog rechargeResultDialog = new RechargeResultDialog(view.getContext(), addKD, addDJQ, new RechargeResultDialog.RechargeResultListner() {
            @Override
            public void onCancel() {
                EventBusUtils.sendMessage(10023);
                finishWithResult(map);
            }

            @Override
            public void onConitue() {
                if (AppPreferences.initWithContext(view.getContext()).isRechargeSuccessLogin()) {
                    showPayResult(map);
                }
                //同步更新本地觀看點數  電子卷
                EventBusUtils.sendMessage(10022);
                AppPreferences sp = AppPreferences.getInstance();
                // Example: a remaining price of 120 and unit "K" give "120K"; the voucher line is
                // built the same way.
                String kd = sp.getRechargeRemainPrice() + sp.getRemainUnit();
                String djq = sp.getVouchersValue() + sp.getVouchersUnit();
                view.updateUserInfoBalance(view.getContext().getString(R.string.str_kd_remin), kd, view.getContext().getString(R.string.str_djq_remin), djq);
            }
        });
        // Every dismissal, by either button or otherwise, reloads the list with empty filters and
        // selection 0.
        rechargeResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadRechargeList("", "", 0);
            }
        });
        rechargeResultDialog.show();
    }

    public final void showEmailDialog(final String award, final String layerId, final String actSourceId,
                                      final String addKD, final String addDJQ,
                                      final Map map, final boolean showResultOnClose) {
        // The listener carries the amounts and the result map, so closing the dialog can still
        // show the result dialog or finish the page, as showResultOnClose decides.
        final EmailDialog emailDialog = new EmailDialog(view.getContext());
        emailDialog.setActionListener(new EmailDialogListener(this, actSourceId, layerId, award, emailDialog, showResultOnClose, addKD, addDJQ, map));

        emailDialog.showAward(award, layerId, actSourceId);
        emailDialog.show();
    }

    //弹出登录弹窗
    public final void showLoginDialog() {
        // Built once and reused. The three buttons start login ways 18, 17 and 27 through
        // LoginWayUtils, all reporting to loginCallback.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(view.getContext());
            loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                @Override
                public void loginFb() {
                    LoginWayUtils.getInstance().login(view.getHostActivity(), 18, "", loginCallback);
                }

                @Override
                public void loginGoogle() {
                    LoginWayUtils.getInstance().login(view.getHostActivity(), 17, "", loginCallback);
                }

                @Override
                public void loginLine() {
                    LoginWayUtils.getInstance().login(view.getHostActivity(), 27, "", loginCallback);
                }
            });
        }
        // Skips show when the dialog is already visible, so repeated taps do not stack it.
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    /**
     * 加载充值列表
     */
    @Override
    public void showOrder(final String szFrom, final String mrechargeType, final int selected) {

        // A list fetched before launch by fetchRechargeListThenOpen arrives as the
        // recharge_list_bean extra and is used without a second request. Otherwise the list is
        // loaded from the server, and the success state is set by that request's callback rather
        // than below.
        Serializable rechargeListBean = intent.getSerializableExtra("recharge_list_bean");
        if (!(rechargeListBean != null && rechargeListBean instanceof RechargeListBeanInfo)) {
            loadRechargeList(szFrom, mrechargeType, selected);
            return;
        } else {
            rechargeListInfo = (RechargeListBeanInfo) rechargeListBean;
            updateRechargeListView();
        }
        view.setRequestDataSuccess();


    }

    @Override
    public void showOrderPage() {
        // Finishes only when showPayResult stored a map; otherwise the page stays open.
        if (resultParams != null) {
            finishWithResult(resultParams);
        }
    }

    /**
     * Latest list, taken from the intent or the server; updateRechargeListView renders it.
     */
    public RechargeListBeanInfo rechargeListInfo;

    //延时后允许取消弹窗
    public final void enableDialogCancelAfterDelay() {
        // After 20 000 ms, a loading dialog that is still visible becomes cancellable by back or
        // outside tap, provided the host activity is alive, so a stalled payment cannot lock the
        // screen. The task is kept in requestManager so destroy cancels it.
        Disposable disposable = ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()
                        && view.getHostActivity() != null
                        && !view.getHostActivity().isFinishing()) {
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(true);
                }
            }
        }, 20000L);
        requestManager.add("dialogDelayDismiss", disposable);
    }

    public final void loadRechargeList(final String szFrom, final String mrechargeType, final int selected) {

        // The fetch runs on the IO scheduler and the result is delivered on the main thread. A
        // failed fetch ends on the network error view either way: a thrown call is logged and
        // emitted as null, which RxJava 2 rejects and routes to onError, while an unsuccessful
        // bean arrives in onNext.
        Disposable observable = (Disposable) Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                RechargeListBeanInfo rechargeListBean = null;
                try {
                    rechargeListBean = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchRechargeList(selectedCouponId, szFrom, mrechargeType, selected);
                } catch (Exception e) {
                    ALog.printException(e);
                }
                emitter.onNext(rechargeListBean);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<RechargeListBeanInfo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(RechargeListBeanInfo rechargeListBean) {
                if (rechargeListBean != null && rechargeListBean.isSuccess()) {
                    rechargeListInfo = rechargeListBean;
                    updateRechargeListView();
                    view.setRequestDataSuccess();
                } else {
                    //加载失败
                    view.setNetErrorShow();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.setNetErrorShow();
            }

            @Override
            public void onComplete() {

            }
        });

        // Kept under this key so destroy's cancelAll disposes it if the screen closes mid-request.
        requestManager.add("getRechargeListDataInner", observable);
    }

    public final void updateRechargeListView() {
        // A lottery recharge (type 1) whose list reports no lottery match ends here with
        // lotteryFailed and renders nothing.
        if (rechargeLotteryType == 1 && rechargeListInfo != null && rechargeListInfo.matchLottery() == false) {
            //匹配失败
            view.lotteryFailed();
            return;
        }

        // bookId is normally filled by hideLoading; params is the fallback while it is still
        // empty.
        if (TextUtils.isEmpty(bookId) && params != null) {
            bookId = (String) params.get("bookId");
        }

        view.setRechargeList(rechargeListInfo, bookId);

    }

    /**
     * Thin pass-through to startRechargeListActivity, carrying the list that
     * fetchRechargeListThenOpen already loaded.
     */
    public static void openRechargeList(final Context context, Listener rechargeListener, final int action,
                                        final String sourceWhere, final HashMap params, final String trackId,
                                        final String operateType, final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean,
                                        final VipOpenListBeanInfo.VipOpenListBean vipOpenListBean,
                                        RechargeListBeanInfo rechargeListBeanInfo, final String selectedCouponId,
                                        final int rechargeType, final int rechargeTypeSource) {
        startRechargeListActivity(context, rechargeListener, action, sourceWhere, params, trackId, operateType, lotOrderBean, vipOpenListBean, rechargeListBeanInfo, selectedCouponId, rechargeType, rechargeTypeSource);
    }


    /**
     * 打开充值页面
     */
    public static void openRechargePage(final Context context, Listener rechargeListener, final String operateFrom,
                                        final String sourceWhere, final int action, final HashMap params, final String trackId,
                                        final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean, final VipOpenListBeanInfo.VipOpenListBean vipOpenListBean, final String selectedCouponId) {
        // Offline, only a toast is shown. Users without a bound account get the list fetched
        // first, which can redirect to a forced login when the response asks for it. Bound users
        // open the screen directly, and it loads its own list.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }

        if (!AppPreferences.initWithContext(context).isBindAccountLogin()) {
            fetchRechargeListThenOpen(context, rechargeListener, operateFrom, sourceWhere, action, params, trackId, lotOrderBean, vipOpenListBean, selectedCouponId, 0);
        } else {
            startRechargeListActivity(context, rechargeListener, action, sourceWhere, params, trackId, operateFrom, lotOrderBean, vipOpenListBean, null, selectedCouponId, 0, 0);
        }

    }

    public static Disposable fetchRechargeListThenOpen(final Context context, final Listener rechargeListener, final String operateFrom,
                                                        final String sourceWhere, final int action, final HashMap params, final String trackId,
                                                        final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean, final VipOpenListBeanInfo.VipOpenListBean vipOpenListBean,
                                                        final String selectedCouponId, final int rechargeType) {
        // The IO fetch uses only the coupon, with empty filters. A busy dialog shows on
        // IssActivity contexts while it runs and is dismissed on both success and error.
        Disposable observable = (Disposable) Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                RechargeListBeanInfo rechargeListBeanInfo = null;
                try {
                    rechargeListBeanInfo = BookApiClient.getInstance(AppGlobals.getAppContext()).fetchRechargeList(selectedCouponId, "", "", 0);
                } catch (Exception e) {
                    ALog.printException(e);
                }
                emitter.onNext(rechargeListBeanInfo);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<RechargeListBeanInfo>() {
            @Override
            public void onStart() {
                //  showDialog
                if (context instanceof IssActivity) {
                    IssActivity activityBase = (IssActivity) context;
                    activityBase.showDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastRes(R.string.net_work_notcool);
                if (context instanceof IssActivity) {
                    IssActivity activityBase = (IssActivity) context;
                    activityBase.dissMissDialog();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(RechargeListBeanInfo rechargeListBeanInfo) {
                if (rechargeListBeanInfo != null && rechargeListBeanInfo.isSuccess()) {
                    // When login is required, LoginActivity opens in forced mode and LoginWayUtils
                    // stores the launch arguments with login action 6 for use after login.
                    // Otherwise the screen opens carrying the fetched list.
                    if (rechargeListBeanInfo.isNeedLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("is_force_login", true);
                        context.startActivity(intent);
                        LoginWayUtils.getInstance().setLoginAction(6);
                        //重设参数
                        LoginWayUtils.getInstance().setLoginParams(rechargeListener, action, sourceWhere, params, trackId, operateFrom, rechargeType, selectedCouponId);
                    } else {
                        openRechargeList(context, rechargeListener, action, sourceWhere, params, trackId, operateFrom, lotOrderBean, vipOpenListBean, rechargeListBeanInfo, selectedCouponId, rechargeType, 0);
                    }
                } else {
                    ToastUtil.showToastRes(R.string.net_work_notcool);
                }
                if (context instanceof IssActivity) {
                    IssActivity activityBase = (IssActivity) context;
                    activityBase.dissMissDialog();
                }
            }
        });
        // Returned as well as stored, so the caller can also dispose it directly.
        requestManager.add("getRechargeListDataInners", observable);
        return observable;
    }

    public static void openRechargePageWithoutVip(final Context context, Listener rechargeListener, final String operateFrom, final String sourceWhere,
                                                  final int action, final HashMap params, final String trackId, final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean, final String selectedCouponId) {
        // Same as openRechargePage with no VIP bean.
        openRechargePage(context, rechargeListener, operateFrom, sourceWhere, action, params, trackId, lotOrderBean, null, selectedCouponId);
    }

    public static void startRechargeListDirect(final Context context, Listener rechargeListener, final String operateFrom,
                                               final String sourceWhere, final int action,
                                               final HashMap params, final String trackId,
                                               final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean,
                                               final String selectedCouponId, final int rechargeType, final int rechargeTypeSource) {
        // Skips the pre-fetch and the login check. After a network check it opens the screen with
        // neither a VIP bean nor a preloaded list.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }
        startRechargeListActivity(context, rechargeListener, action, sourceWhere, params, trackId, operateFrom, lotOrderBean, null, null, selectedCouponId, rechargeType, rechargeTypeSource);

    }


    public static void startRechargeListActivity(final Context context, Listener rechargeListener, final int action,
                                                 final String sourceWhere, final HashMap params, final String trackId,
                                                 final String operateFrom, final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean,
                                                 final VipOpenListBeanInfo.VipOpenListBean vipOpenListBean,
                                                 RechargeListBeanInfo rechargeListBeanInfo, final String selectedCouponId, final int rechargeType, final int rechargeTypeSource) {
        // The listener goes into the static field rather than the intent, and the new screen's
        // presenter reads it back. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the
        // screen.
        Intent intent = new Intent(context, RechargeListActivity.class);
        RechargeListPresenter.rechargeListener = rechargeListener;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", action);
        intent.putExtra("sourceWhere", sourceWhere);
        intent.putExtra("recharge_type", rechargeType);
        intent.putExtra("recharge_type_source", rechargeTypeSource);
        if (params != null) {
            intent.putExtra("params", params);
        }
        if (!TextUtils.isEmpty(trackId)) {
            intent.putExtra("trackId", trackId);
        }
        // A lot order takes precedence over a VIP bean under orderSelect. Only a VIP bean sets
        // is_vip_open_recharge, which hideContent uses to choose its path.
        if (lotOrderBean != null) {
            intent.putExtra("orderSelect", lotOrderBean);
        } else if (vipOpenListBean != null) {
            intent.putExtra("orderSelect", vipOpenListBean);
            intent.putExtra("is_vip_open_recharge", true);
        }
        if (rechargeListBeanInfo != null) {
            intent.putExtra("recharge_list_bean", rechargeListBeanInfo);
        }

        intent.putExtra("selectedCouponId", selectedCouponId);
        intent.putExtra("operatefrom", operateFrom);
        context.startActivity(intent);
        // rechargeType 1 plays a custom enter animation, which is only possible from an Activity
        // context; other types use IssActivity.showActivity.
        if (rechargeType == 1) {
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(R.anim.anim_activityin, R.anim.ac_out_keep);
        } else {
            IssActivity.showActivity(context);
        }

    }

    public RechargeListPresenter(RechargeDialogView view) {
        this.view = view;
    }

    @Override
    public void hideContent() {
        // Reads the launch extras into fields and picks one of four setups: VIP open, lottery,
        // package book or lot order. intent must already be set. Whichever path runs, params
        // receives the current user id when non-null. A user with no stored id is registered in
        // the background with an empty listener.
        Serializable orderSelect = null;
        Serializable params = null;
        boolean openRechargeFromVipPage = false;

        selectedCouponId = intent.getStringExtra("selectedCouponId");
        int actionOrdinal = intent.getIntExtra("action", 0);
        rechargeLotteryType = view.getRechargeLotteryType();
        rechargeTypeSource = intent.getIntExtra("recharge_type_source", 0);
        rechargeAction = RechargeAction.getByOrdinal(actionOrdinal);
        orderSelect = intent.getSerializableExtra("orderSelect");
        params = intent.getSerializableExtra("params");
        openRechargeFromVipPage = intent.getBooleanExtra("is_vip_open_recharge", false);
        if (openRechargeFromVipPage) {
            if (params != null && params instanceof HashMap) {
                this.params = (HashMap) params;
            }
            // Falls back to the cache store's "rechargeList" map when the intent carried none.
            if (this.params == null) {
                this.params = AppServices.getInstance().getCacheStore().loadHashMap(view.getContext(), "rechargeList", null, null);
            }
            //设置vip开通此充值类型的标志
            if (orderSelect != null && orderSelect instanceof VipOpenListBeanInfo.VipOpenListBean) {
                this.setVipTopInfo((VipOpenListBeanInfo.VipOpenListBean) orderSelect);
            } else {
                this.setVipTopInfo(null);
            }
        } else {
            sourceWhere = intent.getStringExtra("sourceWhere");
            // For a lottery recharge the request map always comes from the cache, while the
            // intent's map only supplies the title and order info for display.
            if (rechargeLotteryType == 1) {
                this.params = AppServices.getInstance().getCacheStore().loadHashMap(view.getContext(), "rechargeList", null, null);
                if (params != null && params instanceof HashMap) {
                    HashMap<String, String> param = (HashMap<String, String>) params;
                    String title = param.get("title");
                    if (!TextUtils.isEmpty(title)) {
                        view.setLotteryTitle(title);
                    }
                    view.setLotteryOrderInfo(param);
                }

            } else {
                if (params != null && params instanceof HashMap) {
                    this.params = (HashMap) params;
                    // packBook stays false when the intent has no map, which sends the flow to the
                    // lot-order branch.
                    packBook = "1".equals(this.params.get("rechargelistpresenterimpl_packbook"));
                }
                if (packBook) {//套餐包单独一套参数处理
                    String bookNames = (String) this.params.get("booksjson");
                    String yuan = (String) this.params.get("remain_sum");
                    String priceUnit = (String) this.params.get("price_unit");
                    String price = (String) this.params.get("price");
                    view.setPackOrderInfoView(bookNames, yuan, priceUnit, price);
                } else {
                    PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean = null;
                    if (orderSelect != null && orderSelect instanceof PayLotOrderPageBeanInfo.LotOrderBean) {
                        lotOrderBean = (PayLotOrderPageBeanInfo.LotOrderBean) orderSelect;
                    }
                    setupLotOrderView(lotOrderBean);

                    // Result and error keys left from an earlier round are removed before the map
                    // is reused.
                    if (params != null && params instanceof HashMap) {
                        this.params = (HashMap) params;
                        this.params.remove("recharge_list_json");
                        this.params.remove("errdes");
                        this.params.remove("err_code");
                    } else {

                        this.params = AppServices.getInstance().getCacheStore().loadHashMap(view.getContext(), "rechargeList", null, null);
                    }
                }

            }

        }
        if (this.params != null) {
            this.params.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(view.getContext()).getUserId());
        }
        if (TextUtils.isEmpty(AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId())) {
            RegisterManager.getInstance().registerWithListener(view.getContext(), new Listener() {
                @Override
                public void onSuccess(int code, Map result) {

                }

                @Override
                public void onFail(Map result) {
                }
            });
        }
    }

    @Override
    public void showContent() {
        //对所有 充值列表的应用渠道进行汇总
        if (!TextUtils.isEmpty(sourceWhere)) {
            // Counts each list display per source channel; nothing is sent when sourceWhere is
            // empty, as on the VIP path.
            EventReporter.reportEventWithChannel(view.getContext(), "recharge_list_sum", sourceWhere, 1);
        }
    }

    public final void setupLotOrderView(PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean) {
        // Fills the info area from stored balances. When rechargeTypeSource is 1 it shows seven
        // lines: balance, vouchers, three blanks, an auto-order tip when a unit price is stored,
        // and a fixed tip. Otherwise a lot order fills five lines unless afterNum is 1, and with
        // no lot order the area is hidden.
        AppPreferences sp = AppPreferences.initWithContext(view.getContext());
        String mrecharge_num = sp.getRemainUnit();
        int remainValue = sp.getRechargeRemainPrice();
        int vouchersValue = sp.getVouchersValue();
        String tempUnitPrice = sp.getString("dz_sp_unit_price", "");
        String vouchersUnit = sp.getVouchersUnit();

        if (rechargeTypeSource == 1) {
            String[] messages = new String[7];
            if (!TextUtils.isEmpty(remainValue + mrecharge_num)) {
                messages[0] = view.getContext().getString(R.string.str_kd_remin) + remainValue + mrecharge_num;
            } else {
                messages[0] = "";
            }

            if (!TextUtils.isEmpty(vouchersValue + vouchersUnit)) {
                messages[1] = view.getContext().getString(R.string.str_djq_remin) + vouchersValue + vouchersUnit;
            } else {
                messages[1] = "";
            }

            messages[2] = "";
            messages[3] = "";
            messages[4] = "";

            if (!TextUtils.isEmpty(tempUnitPrice)) {
                messages[5] = view.getContext().getString(R.string.str_auto_order_tips_1) + tempUnitPrice + view.getContext().getString(R.string.str_auto_order_tips_2);
            } else {
                messages[5] = "";
            }

            messages[6] = view.getContext().getString(R.string.str_kd_tips);

            view.setLotOrderViewInfos(messages);
        } else {
            if (lotOrderBean != null) {
                if (1 == lotOrderBean.afterNum) {
                    view.setInfoViewStatus(View.GONE);
                } else {
                    String[] messages = new String[5];
                    if (!TextUtils.isEmpty(lotOrderBean.tips)) {
                        messages[0] = "订购章节：" + lotOrderBean.tips;
                    } else {
                        messages[0] = "";
                    }

                    if (!TextUtils.isEmpty(remainValue + mrecharge_num)) {
                        messages[1] = view.getContext().getString(R.string.str_kd_remin) + remainValue + mrecharge_num;
                    } else {
                        messages[1] = "";
                    }

                    if (!TextUtils.isEmpty(vouchersValue + vouchersUnit)) {
                        messages[2] = view.getContext().getString(R.string.str_djq_remin) + vouchersValue + vouchersUnit;
                    } else {
                        messages[2] = "";
                    }


                    if (!TextUtils.isEmpty(lotOrderBean.discountTips)) {
                        messages[3] = "应付看点：" + lotOrderBean.discountTips;
                        if (!TextUtils.isEmpty(lotOrderBean.discountPrice)) {
                            try {
                                // Shortfall is the discounted price minus balance minus vouchers;
                                // e.g. "500" − 120 − 80 = 300. A non-numeric price leaves the line
                                // empty.
                                int leftSum = Integer.parseInt(lotOrderBean.discountPrice) - remainValue - vouchersValue;
                                messages[4] = "当前看点不足，还需充值：" + leftSum + mrecharge_num;
                            } catch (Exception e) {
                                messages[4] = "";
                            }
                        } else {
                            messages[4] = "";
                        }
                    } else {
                        messages[4] = "";
                    }

                    // Style 2 hides the area even though the lines were built.
                    if (AdStyleUtils.isStyle2()) {
                        view.setInfoViewStatus(View.GONE);
                    } else {
                        view.setLotOrderViewInfos(messages);
                    }
                }
            } else {
                view.setInfoViewStatus(View.GONE);
            }
        }
    }

    public final void onRechargeStatus2(RechargeMoneyBean rechargeMoney, int status, final Map map) {
        // Labels status codes 1 to 6 for tracking; 2 and 6 also report a failed result, as "2" and
        // "4" respectively. rechargeMoney must be non-null for the log line, and a null map skips
        // everything, including tracking.
        ALog.logMessage("RechargeListPresenterImpl onRechargeStatus status:" + status + ";" + rechargeMoney.toString());
        if (map == null) {
            return;
        }
        String statusMsg = "";
        switch (status) {
            case 1:
                statusMsg = "开始下单";
                break;

            case 2:
                statusMsg = "下单失败";
                reportRechargeResult(rechargeMoney, "2", map);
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
                reportRechargeResult(rechargeMoney, "4", map);
                break;
            default:
                break;
        }
        SensorsEventTracker.getInstance().trackChargeStatus(status, rechargeMoney.payMoney,
                rechargeMoney.getRecharge_num(), rechargeMoney.getAward(), statusMsg, "product");
        ALog.logMessage("onRechargeStatus:" + statusMsg);
    }

    @Override
    public void rechargeSub(final SubscribeItem subItem) {
        // Starts a Google Play subscription for subItem. The order matters: network and null
        // checks come first, then the login check, then the click guard. An unbound user therefore
        // gets the login dialog, and the item is remembered for onAccountLoginSuccess to retry.
        // params must be non-null.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }
        if (subItem == null) {
            return;
        }
        subscribeItem = subItem;

        //未登陆状态
        if (!AppPreferences.getInstance().isBindAccountLogin()) {
            showLoginDialog();
            return;
        }

        // Set before the debounce, so setLoadFail reports a click even when the tap is dropped.
        clickedRecharge = true;

        //防止多次点击
        long curTime = System.currentTimeMillis();
        // Example: taps at 1000 ms and 1300 ms differ by 300 < 500, so the second returns without
        // updating lastClickTime.
        if ((curTime - lastClickTime) < 500) {
            return;
        }
        lastClickTime = curTime;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
            loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        }
        // The dialog starts non-cancellable, and enableDialogCancelAfterDelay relaxes that after
        // 20 seconds.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        enableDialogCancelAfterDelay();

        String id = (String) params.get(ActionResult.KEY_USER_ID);
        AppPreferences.getInstance();
        if (TextUtils.isEmpty(id)) {
            params.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        }
        params.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(view.getContext()).getUserId());
        params.put("itemId", subItem.itemId + "");
        // Pay type GOOGLE_PAY_V3 with pay_way_type 6 marks this as a subscription; buttonRecharge
        // sends 1 and showEmpty sends 2.
        params.put(ActionResult.KEY_PAY_TYPE, "GOOGLE_PAY_V3");
        params.put("pay_way_type", "6");//GP接口的支付方式：6是google订阅


        Listener listener = new Listener() {
            @Override
            public void onSuccess(int code, Map result) {
                // Success path: count the recharge, save voucher data (failures are only logged),
                // report result "1", then read this round's sums. An empty recharge_this_time_sum
                // means neither the email nor the result dialog is shown.
                AppPreferences.initWithContext(view.getContext()).incrementRechargeSuccess();

                //保存凭证信息
                try {
                    DeviceInfoUtil.saveVoucherInfo(result);
                } catch (Exception e) {
                    ALog.printException(e);
                }

                //充值成功上报
                reportSubRechargeResult(subItem, "1", result);
                int tempRechargeSuccessCode = 7000002;
                String sum = "";
                String vouchersSum = "";
                if (result != null && !TextUtils.isEmpty((String) result.get("recharge_this_time_sum"))) {
                    sum = (String) result.get("recharge_this_time_sum");
                    vouchersSum = !TextUtils.isEmpty((String) result.get("recharge_this_time_vouchers_sum")) ? (String) result.get("recharge_this_time_vouchers_sum") : "";
                }

                //关闭请求dialog
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                ToastUtil.showToast(view.getContext().getString(R.string.str_vip_sub_success));

                // Posts 7000002 and 10025, then reloads the list through showRetry before the flow
                // below may finish the page.
                EventBusUtils.sendMessage(tempRechargeSuccessCode);

                EventBusUtils.sendMessage(10025);

                showRetry();

                // Package purchases finish through onPackRechargeSuccess, and lottery ones notify
                // without finishing. Otherwise a non-empty sum opens the email dialog with
                // showResultOnClose false, so closing it finishes the page without the result
                // dialog.
                if (packBook) {
                    onPackRechargeSuccess(result);
                } else if (rechargeLotteryType == 1) {
                    notifyRechargeSuccess(result);
                } else {
                    String layerId = (String) result.get("layerId");
                    String actSourceId = (String) result.get("actSourceId");
                    String award = (String) result.get("email_award");
                    if (!TextUtils.isEmpty(sum)) {
                        showEmailDialog(award, layerId, actSourceId, sum, vouchersSum, result, false);
                    } else {
                        finishWithResult(result);
                    }
                }
            }

            @Override
            public void onFail(Map result) {
                // A null result is ignored, which leaves the loading dialog on screen until it
                // becomes cancellable.
                if (result == null) {
                    return;
                }
                String errorMessage = ErrorCodeUtils.getErrorMessage(view.getContext(), result);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ALog.logFailure(RechargeListActivity.class.getSimpleName() + ":onFail:" + result.toString());
                }

                PayErrorReporter.uploadIfPayError(view.getContext(), null, result, 1, "充值:" + sourceWhere);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A failed result is reported only when an order number exists and recharge_status
                // is present and not "6".
                if (!TextUtils.isEmpty((String) result.get("recharge_order_num")) && !TextUtils.isEmpty((String) result.get("recharge_status"))
                        && !TextUtils.equals((String) result.get("recharge_status"), "6")) {
                    reportSubRechargeResult(subItem, "3", result);
                }

                AppPreferences sp = AppPreferences.initWithContext(view.getContext());
                String sFeedbackUrl = sp.getString("dz_recharge_feedback_url", "");
                String errCodeNew = (String) result.get("err_code");
                // The sub-code is the last two of exactly five characters; any other length just
                // toasts. Example: "12361" gives "61", which toasts, reloads the list and posts
                // 10025.
                if (TextUtils.isEmpty(errCodeNew) || errCodeNew.length() != 5) {
                    ToastUtil.showToast(errorMessage);
                    return;
                }

                boolean showFeedback = sp.getBoolean("dz_show_feedback", true);

                String errorSubCodeNew = errCodeNew.substring(3, 5);
                if (TextUtils.equals("36", errorSubCodeNew)) {
                    ToastUtil.showToast("訂閱失敗");
                } else if (TextUtils.equals("61", errorSubCodeNew)) {
                    ToastUtil.showToast(errorMessage);
                    showRetry();

                    EventBusUtils.sendMessage(10025);
                } else if (!TextUtils.isEmpty(sFeedbackUrl) && showFeedback && "33,34,36".contains(errorSubCodeNew)) {
                    //跳反馈页，type为1042
                    CenterDetailActivity.show(view.getContext(), sFeedbackUrl, "1042", false);
                    // After the feedback page opens once, dz_show_feedback is stored false so
                    // later failures skip it; "36" is taken by the first branch, so only 33 and 34
                    // reach this one here.
                    sp.putBooleanValue("dz_show_feedback", false);
                } else if (TextUtils.equals("35", errorSubCodeNew)) {
                    //谷歌服务检查弹窗（带取消/确定）
                    final CustomDialogNew customDialogNew = new CustomDialogNew(view.getContext(), 4);
                    // Sub-code 35 shows an informational dialog whose two buttons both just
                    // dismiss it.
                    customDialogNew.setTitle(view.getContext().getString(R.string.hint));
                    customDialogNew.setContent(view.getContext().getString(R.string.str_check_google_service));
                    customDialogNew.setCheckListener(new CustomDialogNew.DialogListener() {
                        @Override
                        public void clickCancel() {
                            customDialogNew.dismiss();
                        }

                        @Override
                        public void clickConfirm() {
                            customDialogNew.dismiss();
                        }
                    });
                    customDialogNew.show();
                } else if (TextUtils.equals("42", errorSubCodeNew)) {

                    // Sub-code 42 offers a restore; confirming runs showEmpty, the
                    // restore-purchase flow.
                    final CustomDialogNew customDialogNew = new CustomDialogNew(view.getContext(), 4);
                    customDialogNew.setTitle(view.getContext().getString(R.string.hint));
                    customDialogNew.setContent(view.getContext().getString(R.string.str_need_restore_check));
                    customDialogNew.setConfirmTxt(view.getContext().getString(R.string.str_restore_pay));
                    customDialogNew.setCheckListener(new CustomDialogNew.DialogListener() {
                        @Override
                        public void clickCancel() {
                            customDialogNew.dismiss();
                        }

                        @Override
                        public void clickConfirm() {
                            customDialogNew.dismiss();

                            showEmpty();
                        }
                    });
                    customDialogNew.show();
                } else {
                    ToastUtil.showToast(errorMessage);
                }
            }

            @Override
            public void onStatusChange(int stateCode, Map result) {
                String message = (String) result.get("status_change_msg");
                // loadingDialog is non-null here because it was created before the request was
                // submitted.
                loadingDialog.setLoadingText(message);
            }

            @Override
            public void onRechargeStatus(int status, Map map) {
                onSubRechargeStatus(subItem, status, map);
            }
        };
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), listener, rechargeAction);

        ///--- 支付穿透上报信息
        HashMap hashMapPost = buildRechargeParams();
        if (hashMapPost != null) {
            // Subscription reports also carry the item's layerId and groupId in the payload.
            hashMapPost.put("layerId", subItem.layerId);
            hashMapPost.put("groupId", subItem.groupId);
            String rechargeGhPatams = JsonUtils2.toJsonString(hashMapPost);
            params.put("recharge_gh_paramss", rechargeGhPatams);
        }
        // Submitted as a RECHARGE action with the shared params map.
        RechargeManager.getInstance().submitRecharge(view.getContext(), params, RechargeAction.RECHARGE.ordinal(), rechargeObserver);
    }

    public final void onSubRechargeStatus(SubscribeItem subscribeBean, int status, final Map map) {
        // Subscription counterpart of onRechargeStatus2: same labels and failure reports, but
        // tracked with the subscription money, its amount as the award and an empty recharge
        // number.
        ALog.logMessage("RechargeListPresenterImpl onRechargeStatus status:" + status + ";" + subscribeBean.toString());
        if (map == null) {
            return;
        }
        String statusMsg = "";
        switch (status) {
            case 1:
                statusMsg = "开始下单";
                break;

            case 2:
                statusMsg = "下单失败";
                reportSubRechargeResult(subscribeBean, "2", map);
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
                reportSubRechargeResult(subscribeBean, "4", map);
                break;
            default:
                break;
        }
        SensorsEventTracker.getInstance().trackChargeStatus(status, subscribeBean.subMoney,
                "", subscribeBean.amount + "", statusMsg, "新订阅");
        ALog.logMessage("onRechargeStatus:" + statusMsg);
    }

    /**
     * 前往充值
     *
     * @param rechargeMoney 充值数据
     */
    @Override
    public void buttonRecharge(final RechargeMoneyBean rechargeMoney) {
        // Starts a one-time purchase of rechargeMoney. Unlike rechargeSub there is no login check,
        // and the click is reported to statistics after the debounce but before the loading
        // dialog. params must be non-null.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }
        if (rechargeMoney == null) {
            return;
        }
        clickedRecharge = true;
        //防止多次点击
        long curTime = System.currentTimeMillis();
        if ((curTime - lastClickTime) < 500) {
            return;
        }
        lastClickTime = curTime;

        reportRechargeClick(rechargeMoney);

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
            loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        enableDialogCancelAfterDelay();

        String id = (String) params.get(ActionResult.KEY_USER_ID);
        AppPreferences sp = AppPreferences.getInstance();

        if (TextUtils.isEmpty(id)) {
            params.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        }

        String transfer_type = rechargeMoney.getType();
        // Google Play V3 products have their type rewritten on the bean itself. The click report
        // above therefore keeps the old type, while later result reports and the status callback
        // use GOOGLE_PAY_V3.
        if (rechargeMoney.isGooglePayV3()) {
            transfer_type = "GOOGLE_PAY_V3";
            rechargeMoney.setType(transfer_type);
        }

        // Writes the product, coupon, pay type, pay_way_type 1 and the stored campaign attribution
        // values into the shared params.
        params.put(ActionResult.KEY_GOODS_ID, rechargeMoney.getId());
        params.put(ActionResult.KEY_COUPON_ID, selectedCouponId);
        params.put(ActionResult.KEY_PAY_TYPE, transfer_type);
        params.put("pay_way_type", "1");//普通的支付方式
        params.put(ActionResult.KEY_NAME, rechargeMoney.getName());
        params.put("h5uid", sp.getPullH5Uid());
        params.put("campaignId", sp.getClipCampId());
        params.put("tf_groupId", sp.getPullGroupId());
        params.put("tf_adId", sp.getPullAdid());


        RechargeListener listener = new RechargeListener() {
            @Override
            public void onSuccess(int code, Map result) {
                //0. 充值成功，更新充值次数
                AppPreferences.initWithContext(view.getContext()).incrementRechargeSuccess();

                //保存凭证信息
                try {
                    DeviceInfoUtil.saveVoucherInfo(result);
                } catch (Exception e) {
                    ALog.printException(e);
                }

                //1. 上传支付信息
                if ("1".equals((String) result.get("ORDER_PAYWAY_TYPE"))) {
                    reportRechargeResult(rechargeMoney, "5", result);
                } else {
                    reportRechargeResult(rechargeMoney, "1", result);
                }
                String sum = "";
                String vouchersSum = "";
                if (!TextUtils.isEmpty((String) result.get("recharge_this_time_sum"))) {
                    sum = (String) result.get("recharge_this_time_sum");
                    vouchersSum = !TextUtils.isEmpty((String) result.get("recharge_this_time_vouchers_sum")) ? (String) result.get("recharge_this_time_vouchers_sum") : "";
                }
                //关闭请求dialog
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                //充值成功通知
                int tempRechargeSuccessCode = 7000002; //充值成功
                EventBusUtils.sendMessage(tempRechargeSuccessCode);

                // Same routing as subscriptions, except that a non-empty sum goes through
                // showEmailOrResult, which shows the result dialog either directly or after the
                // email dialog closes.
                if (packBook) {
                    onPackRechargeSuccess(result);
                } else if (rechargeLotteryType == 1) {
                    notifyRechargeSuccess(result);
                } else {
                    String layerId = (String) result.get("layerId");
                    String actSourceId = (String) result.get("actSourceId");
                    String award = (String) result.get("email_award");
                    if (!TextUtils.isEmpty(sum)) {
                        showEmailOrResult(award, layerId, actSourceId, sum, vouchersSum, result);
                    } else {
                        finishWithResult(result);
                    }
                }
            }

            @Override
            public void onFail(Map result) {
                if (result == null) {
                    return;
                }

                String errorMessage = ErrorCodeUtils.getErrorMessage(view.getContext(), result);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ALog.logFailure(RechargeListActivity.class.getSimpleName() + ":onFail:" + result.toString());
                }

                PayErrorReporter.uploadIfPayError(view.getContext(), null, result, 1, "充值:" + sourceWhere);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (!TextUtils.isEmpty((String) result.get("recharge_order_num")) && !TextUtils.isEmpty((String) result.get("recharge_status"))
                        && !TextUtils.equals((String) result.get("recharge_status"), "6")) {
                    reportRechargeResult(rechargeMoney, "3", result);
                }

                AppPreferences sp = AppPreferences.initWithContext(view.getContext());
                String sFeedbackUrl = sp.getString("dz_recharge_feedback_url", "");

                String errCodeNew = (String) result.get("err_code");
                // Unlike the subscription path, an empty feedback URL also ends in a plain toast
                // here, so the 35 and 42 dialogs only appear when a feedback URL is stored.
                if (TextUtils.isEmpty(sFeedbackUrl) || TextUtils.isEmpty(errCodeNew) || errCodeNew.length() != 5) {
                    ToastUtil.showToast(errorMessage);
                    return;
                }

                boolean showFeedback = sp.getBoolean("dz_show_feedback", true);

                String errorSubCodeNew = errCodeNew.substring(3, 5);
                // Example: "40934" gives "34", which opens the feedback page once; afterwards
                // dz_show_feedback is false and "34" falls through to the final toast.
                if (showFeedback && "33,34,36".contains(errorSubCodeNew)) {
                    CenterDetailActivity.show(view.getContext(), sFeedbackUrl, "1042", false);
                    sp.putBooleanValue("dz_show_feedback", false);
                } else if (TextUtils.equals("35", errorSubCodeNew)) {
                    final CustomDialogNew customDialogNew = new CustomDialogNew(view.getContext(), 4);
                    customDialogNew.setTitle(view.getContext().getString(R.string.hint));
                    customDialogNew.setContent(view.getContext().getString(R.string.str_check_google_service));
                    customDialogNew.setCheckListener(new CustomDialogNew.DialogListener() {
                        @Override
                        public void clickCancel() {
                            customDialogNew.dismiss();
                        }

                        @Override
                        public void clickConfirm() {
                            customDialogNew.dismiss();
                        }
                    });
                    customDialogNew.show();
                } else if (TextUtils.equals("42", errorSubCodeNew)) {
                    final CustomDialogNew customDialogNew = new CustomDialogNew(view.getContext(), 4);
                    customDialogNew.setTitle(view.getContext().getString(R.string.hint));
                    customDialogNew.setContent(view.getContext().getString(R.string.str_need_restore_check));
                    customDialogNew.setConfirmTxt(view.getContext().getString(R.string.str_restore_pay));
                    customDialogNew.setCheckListener(new CustomDialogNew.DialogListener() {
                        @Override
                        public void clickCancel() {
                            customDialogNew.dismiss();
                        }

                        @Override
                        public void clickConfirm() {
                            customDialogNew.dismiss();

                            showEmpty();
                        }
                    });
                    customDialogNew.show();
                } else {
                    ToastUtil.showToast(errorMessage);
                }

            }

            @Override
            public void onStatusChange(int stateCode, Map result) {
                String message = (String) result.get("status_change_msg");
                // Known SKUs just update the dialog text; any other type shows a wait tip with a
                // duration of 60 000 ms.
                if (SkuCatalog.isKnownSku(rechargeMoney.getType())) {
                    loadingDialog.setLoadingText(message);
                } else {
                    loadingDialog.showWaitTips(message, 60000L);
                }
            }

            @Override
            public void onRechargeStatus(int status, Map map) {
                onRechargeStatus2(rechargeMoney, status, map);
            }
        };
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), listener, rechargeAction);

        ///--- 支付穿透上报信息
        HashMap hashMapPost = buildRechargeParams();
        if (hashMapPost != null) {
            String rechargeGhPatams = JsonUtils2.toJsonString(hashMapPost);
            params.put("recharge_gh_paramss", rechargeGhPatams);
        }
        RechargeManager.getInstance().submitRecharge(view.getContext(), params, RechargeAction.RECHARGE.ordinal(), rechargeObserver);
    }

    public final void reportRechargeClick(RechargeMoneyBean rechargeMoney) {
        // Tracks the click under event cz. bid is commodity_id for a package purchase that has
        // one, else bookId, else ""; e.g. packbook "1" with commodity_id "c9" gives "c9".
        HashMap hashMap = new HashMap<>();
        hashMap.put("money", rechargeMoney.getName());
        hashMap.put("bid",
                "1".equals(params.get("rechargelistpresenterimpl_packbook"))
                        && !TextUtils.isEmpty((CharSequence) params.get("commodity_id")) ? (String) params.get("commodity_id")
                        : !TextUtils.isEmpty((CharSequence) params.get("bookId")) ? (String) params.get("bookId") : "");
        hashMap.put("ext", getOperateFromCode());
        hashMap.put("cztype", "" + rechargeMoney.recharge_type);
        hashMap.put("cz_hdid", rechargeMoney.getActivityId());
        hashMap.put("cz_hdname", rechargeMoney.getActivityTitle());
        StatisticsManager.getInstance().trackEventWithSubtype("cz", "subtype", rechargeMoney.getType(), hashMap, trackId);
    }

    public final void showEmailOrResult(String award, String layerId, String actSourceId, String sum, String vouchersSum, Map result) {
        // An empty award skips the email step. With an award, closing the email dialog shows the
        // result dialog, because showResultOnClose is true.
        if (TextUtils.isEmpty(award)) {
            showRechargeResultDialog(sum, vouchersSum, result);
        } else {
            showEmailDialog(award, layerId, actSourceId, sum, vouchersSum, result, true);
        }
    }

    public final void onPackRechargeSuccess(final Map map) {
        // Reports a package purchase to the static caller listener through update with code 311
        // and pack_status forced to "200". It then closes the loading dialog and the screen. The
        // map passed in is modified in place.
        Listener skuListener = rechargeListener;
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), skuListener, rechargeAction);
        map.remove("pack_status");
        map.put("pack_status", "200");
        ActionResult result = new ActionResult(map);
        result.errorInfo.setErrCode(view.getContext(), rechargeAction, 0);
        result.code = 311;
        rechargeObserver.update(result);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        view.finishActivity();
    }

    public final void notifyRechargeSuccess(final Map map) {
        // Delivers a code-200 success to the caller listener for lottery recharges and closes the
        // loading dialog, but leaves the screen open.
        Listener skuListener = rechargeListener;
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), skuListener, rechargeAction);
        ActionResult result = new ActionResult(map);
        result.errorInfo.setErrCode(view.getContext(), rechargeAction, 0);
        result.code = 200;
        rechargeObserver.onSuccess(result);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void finishWithResult(Map map) {

        // Delivers a code-200 success with map to the caller and finishes the screen. With
        // rechargeTypeSource 1 the static listener is cleared first, so the observer is built with
        // a null listener. The outcome then goes out as event 10020 when ReaderCatelogActivity is
        // in the host's stack, else as 10019.
        if (rechargeTypeSource == 1) {
            rechargeListener = null;
            if (view.getHostActivity().containsActivity(ReaderCatelogActivity.class.getSimpleName())) {
                EventBusUtils.sendMessage(new EventMessage(10020, "", null));
            } else {
                EventBusUtils.sendMessage(new EventMessage(10019, "", null));
            }
        }
        Listener skuListener = rechargeListener;

        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), skuListener, rechargeAction);
        ActionResult result = new ActionResult(map);
        result.errorInfo.setErrCode(view.getContext(), rechargeAction, 0);
        result.code = 200;
        rechargeObserver.onSuccess(result);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        view.finishActivity();


    }


    @Override
    public void destroy() {

        // Dismisses the login dialog, clears the static caller listener and cancels every request
        // in the shared requestManager, including the delayed cancel task and list loads.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        try {
            if (rechargeListener != null) {
                rechargeListener = null;
            }
        } catch (Exception e) {
            ALog.printException(e);
        }


        requestManager.cancelAll();
    }

    @Override
    public void hideEmpty() {
        // Reports that the page was left without paying: a code-400 error with PAY_CHECK's action
        // code and a system-back description goes to onErr with the caller listener. Event 410013
        // is then posted with oprType "1".
        Listener skuListener = rechargeListener;
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), skuListener, rechargeAction);
        ActionResult actionResult = new ActionResult(params);
        actionResult.code = 400;
        actionResult.errorInfo.setErrCode(view.getContext(), RechargeAction.PAY_CHECK.actionCode(), 2);
        actionResult.extras.put("more_desc", "充值页SYSTEM_BACK");
        rechargeObserver.onErr(actionResult, skuListener);

        Bundle bundle = new Bundle();
        bundle.putString("oprType", "1");
        EventBusUtils.sendMessage(new EventMessage(410013, "", bundle));
    }

    /**
     * 恢复支付
     */
    @Override
    public void showEmpty() {
        // Submits a Google Play restore. It uses the same guards and loading dialog as a purchase,
        // then sends pay type GOOGLE_PAY_RESTORE with pay_way_type 2 as a RESTORE_PAY action.
        // params must be non-null.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }

        clickedRecharge = true;
        //防止多次点击
        long curTime = System.currentTimeMillis();
        if ((curTime - lastClickTime) < 500) {
            return;
        }
        lastClickTime = curTime;


        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getContext());
            loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        enableDialogCancelAfterDelay();

        String id = (String) params.get(ActionResult.KEY_USER_ID);
        if (TextUtils.isEmpty(id)) {
            params.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        }

        params.put(ActionResult.KEY_PAY_TYPE, "GOOGLE_PAY_RESTORE");
        params.put("pay_way_type", "2");//GP接口的支付方式：2是恢复支付


        Listener listener = new Listener() {
            @Override
            public void onSuccess(int code, final Map result) {
                //充值成功，更新充值次数
                AppPreferences.initWithContext(view.getContext()).incrementRechargeSuccess();

                //保存凭证信息
                try {
                    DeviceInfoUtil.saveVoucherInfo(result);
                } catch (Exception e) {
                    ALog.printException(e);
                }

                String payWayType = (String) result.get("ORDER_PAYWAY_TYPE");
                String sum = "";
                String vouchersSum = "";
                if (!TextUtils.isEmpty((String) result.get("recharge_this_time_sum"))) {
                    sum = (String) result.get("recharge_this_time_sum");
                    vouchersSum = !TextUtils.isEmpty((String) result.get("recharge_this_time_vouchers_sum")) ? (String) result.get("recharge_this_time_vouchers_sum") : "";
                }
                //关闭请求dialog
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //充值成功通知
                int tempRechargeSuccessCode = 7000002; //充值成功
                EventBusUtils.sendMessage(tempRechargeSuccessCode);

                // Reported with a null product, so reportRechargeResult labels it
                // GOOGLE_PAY_RESTORE with zero money.
                reportRechargeResult(null, "1", result);

                if (!TextUtils.isEmpty(sum)) {
                    // Same dialog as showRechargeResultDialog, except that cancel does not post
                    // 10023; with no sum, the screen finishes at once just below.
                    RechargeResultDialog rechargeResultDialog = new RechargeResultDialog(view.getContext(), sum, vouchersSum, new RechargeResultDialog.RechargeResultListner() {
                        @Override
                        public void onCancel() {
                            finishWithResult(result);
                        }

                        @Override
                        public void onConitue() {
                            if (AppPreferences.initWithContext(view.getContext()).isRechargeSuccessLogin()) {
                                showPayResult(result);
                            }
                            //同步更新本地觀看點數  电子卷
                            EventBusUtils.sendMessage(10022);
                            AppPreferences sp = AppPreferences.getInstance();
                            String kd = sp.getRechargeRemainPrice() + sp.getRemainUnit();
                            String djq = sp.getVouchersValue() + sp.getVouchersUnit();
                            view.updateUserInfoBalance(view.getContext().getString(R.string.str_kd_remin), kd, view.getContext().getString(R.string.str_djq_remin), djq);
                        }
                    });
                    rechargeResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadRechargeList("", "", 0);
                        }
                    });
                    rechargeResultDialog.show();
                }
                if (TextUtils.isEmpty(sum)) {
                    finishWithResult(result);
                }
            }

            @Override
            public void onFail(Map result) {

                if (result == null) {
                    return;
                }

                String errorMessage = ErrorCodeUtils.getErrorMessage(view.getContext(), result);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ALog.logFailure(RechargeListActivity.class.getSimpleName() + ":onFail:" + result.toString());
                }

                PayErrorReporter.uploadIfPayError(view.getContext(), null, result, 1, "充值:" + sourceWhere);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Restore failures always report result "3" and toast, with no order-status check
                // and no sub-code handling.
                reportRechargeResult(null, "3", result);
                ToastUtil.showToast(errorMessage);
            }

            @Override
            public void onStatusChange(int stateCode, Map result) {
            }

            @Override
            public void onRechargeStatus(int status, Map map) {
            }
        };
        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), listener, rechargeAction);

        ///--- 支付穿透上报信息
        HashMap hashMapPost = buildRechargeParams();
        if (hashMapPost != null) {
            String rechargeGhPatams = JsonUtils2.toJsonString(hashMapPost);
            params.put("recharge_gh_paramss", rechargeGhPatams);
        }
        RechargeManager.getInstance().submitRecharge(view.getContext(), params, RechargeAction.RESTORE_PAY.ordinal(), rechargeObserver);
    }

    @Override
    public void setLoadFail(boolean isBack) {
        // Tracks the page close (cz/gb) with three values: the book id, chosen as in
        // reportRechargeClick; back_type "1" when isBack; and whether a recharge was tapped.
        HashMap<String, String> tempHashMap = new HashMap<>();
        if ("1".equals(params.get("rechargelistpresenterimpl_packbook"))
                && !TextUtils.isEmpty((CharSequence) params.get("commodity_id"))) {
            tempHashMap.put("bid", (String) params.get("commodity_id"));
        } else if (!TextUtils.isEmpty((CharSequence) params.get("bookId"))) {
            tempHashMap.put("bid", (String) params.get("bookId"));
        } else {
            tempHashMap.put("bid", "");
        }

        if (isBack) {
            tempHashMap.put("back_type", "1");
        } else {
            tempHashMap.put("back_type", "0");
        }
        if (clickedRecharge) {
            tempHashMap.put("click_recharge", "1");
        } else {
            tempHashMap.put("click_recharge", "0");
        }

        StatisticsManager.getInstance().trackEventWithSubtype("cz", "gb", null, tempHashMap, trackId);
    }

    /**
     * Filled by hideLoading and reused by updateRechargeListView and the result reports.
     */
    public String bookId = "";
    public String orderPath = "";

    @Override
    public void hideLoading() {
        // Tracks the page view. A package purchase sets bookId to commodity_id without adding book
        // or global params; a plain book adds that book's params; anything else adds global
        // params. intent must be set for the ext code.
        HashMap tempHashMap = new HashMap<>();
        if (params != null) {
            if ("1".equals(params.get("rechargelistpresenterimpl_packbook"))
                    && !TextUtils.isEmpty((CharSequence) params.get("commodity_id"))) {
                bookId = (String) params.get("commodity_id");
            } else if (!TextUtils.isEmpty((CharSequence) params.get("bookId"))) {
                bookId = (String) params.get("bookId");
                tempHashMap = ReportParams.putBookParamsById(view.getHostActivity(), tempHashMap, bookId);
            } else {
                tempHashMap = ReportParams.putGlobalParams(tempHashMap);
            }
            if (!TextUtils.isEmpty((CharSequence) params.get("order_path"))) {
                orderPath = (String) params.get("order_path");
            }
        }
        tempHashMap.put("ext", getOperateFromCode());
        tempHashMap.put("order_path", orderPath);
        tempHashMap.put("bid", bookId);

        StatisticsManager.getInstance().trackActivityEvent(view.getHostActivity(), tempHashMap, trackId);
    }

    @Override
    public void showLoadingDialog() {
        // The intent set here (or by showPayInfo) and the trackId are read by hideContent and the
        // reporting methods; a missing trackId extra gets a newly generated id.
        intent = view.getHostActivity().getIntent();
        String trackId = intent.getStringExtra("trackId");
        if (TextUtils.isEmpty(trackId)) {
            trackId = StatisticsManager.generateTrackId();
        }
        this.trackId = trackId;
    }

    @Override
    public void showRetry() {

        // Reloads with empty filters and selection 0; subscription success and sub-code 61 call
        // this.
        loadRechargeList("", "", 0);
    }

    @Override
    public void showPayResult(Map map) {
        // Stored for showOrderPage, which finishes the screen with it.
        resultParams = map;
    }

    @Override
    public void showPayInfo() {
        intent = view.getHostActivity().getIntent();
    }

    @Override
    public void showError(String moreDesc) {
        // Reports a code-400 error with moreDesc to the caller through update, then closes the
        // page: closedCurrentPage for lottery recharges, finishActivity otherwise. rechargeAction
        // must be set.
        final Listener skuListener = rechargeListener;

        RechargeObserver rechargeObserver = new RechargeObserver(view.getContext(), skuListener, rechargeAction);
        ActionResult actionResult = new ActionResult(params);
        actionResult.code = 400;
        actionResult.errorInfo.setErrCode(view.getContext(), rechargeAction.actionCode(), 2);
        actionResult.extras.put("more_desc", moreDesc);
        rechargeObserver.update(actionResult);

        if (rechargeLotteryType == 1) {
            view.closedCurrentPage();
            return;
        }
        //退出关闭页面
        view.finishActivity();
    }

    public final void reportSubRechargeResult(SubscribeItem subscribeItem, String result, Map map) {
        // Tracks a subscription result. A null item marks a subscription restore with zeroed
        // fields. Any exception, such as a missing more_desc or errdes or a non-numeric result, is
        // logged and nothing is tracked.
        if (map == null) {
            return;
        }
        try {


            String actSourceName = "";
            String actSourceId = "";
            String layerId = "";
            String groupId = "";
            double money = 0D;
            int czId = 0;
            int amount = 0;
            int dailyAward = 0;
            String serviceCycle = "";

            String googleNum = "GOOGLE_PAY_V3";
            if (subscribeItem != null) {
                actSourceName = subscribeItem.actSourceName;
                actSourceId = subscribeItem.actSourceId;
                layerId = subscribeItem.layerId;
                groupId = subscribeItem.groupId;
                money = subscribeItem.subMoney;
                czId = subscribeItem.czId;
                amount = subscribeItem.amount;
                dailyAward = subscribeItem.dailyAward;
                serviceCycle = subscribeItem.getService_cycle();
            } else {
                googleNum = "GOOGLE_PAY_SUB_RESTORE";
            }

            HashMap tempHashMap = new HashMap<>();
            String errorCode = emptyIfNull((String) map.get("err_code"));
            String chargeOrderId = emptyIfNull((String) map.get("recharge_order_num"));
            String googleErrorCode = emptyIfNull((String) map.get("err_g_code"));
            // desc is more_desc when it already contains errdes, else "errdes:more_desc"; e.g.
            // errdes "E" with more_desc "timeout" gives "E:timeout".
            String desc = ((String) map.get("more_desc")).contains((String) map.get("errdes")) ? (String) map.get("more_desc") : emptyIfNull((String) map.get("errdes") + ":" + (String) map.get("more_desc"));
            String productId = emptyIfNull((String) map.get("productId"));

            HashMap rechargeParams = buildRechargeParams();
            if (rechargeParams != null) {
                tempHashMap = rechargeParams;
            }
            tempHashMap.put("order_path", orderPath);
            tempHashMap.put("cztype", googleNum);
            SensorsEventTracker.getInstance().trackSubscribeResult(
                    null, actSourceId, actSourceName, chargeOrderId, Integer.parseInt(result),
                    money, layerId, groupId, productId, czId + "", amount, dailyAward,
                    serviceCycle, "新订阅", "充值列表", desc, errorCode, googleErrorCode, googleNum);
        } catch (Exception e) {
            ALog.printException(e);
        }
    }

    public final boolean isDirectLoginType(String logintype, String type) {
        // True for login types 10 or 16 only with type "1", and for 17, 18, 27 or 28 with any
        // type; e.g. ("16", "2") is false, ("17", "2") true.
        return ((TextUtils.equals(logintype, "10")
                ||
                TextUtils.
                        equals(logintype, "16"))
                &&
                TextUtils.equals(type, "1")) ||
                TextUtils.equals(logintype, "17") ||
                TextUtils.equals(logintype, "18") ||
                TextUtils.equals(logintype, "27") ||
                TextUtils.equals(logintype, "28");

    }

    public final void onAccountLoginSuccess(Activity activity, AccountOperateBeanInfo info, String loginCode,
                                            String operateType, String avatar, String nickname) {
        // Saves the bound account. For direct login types it keeps the third-party avatar when the
        // server returned none, and any non-empty nickname. After marking the account bound and
        // dismissing the wait dialog, it retries rechargeSub with the remembered item, where a
        // null item returns at once. It then posts 30029 to the order pages, and also to
        // CenterDetailActivity when operateType is "2".
        AccountBindTask.saveAccountInfo(operateType, activity, info, loginCode);
        if (isDirectLoginType(loginCode, operateType)) {
            if (TextUtils.isEmpty(info.avater) && !TextUtils.isEmpty(avatar)) {
                AppPreferences.initWithContext(activity).setLoginPicture(avatar);
            }
            if (!TextUtils.isEmpty(nickname)) {
                AppPreferences.initWithContext(activity).setLoginNickname(nickname);
            }
        }
        AppPreferences.initWithContext(activity).markBindAccountSuccess(true);
        view.getHostActivity().dissMissDialog();
        AppContext.onLoginSuccess(activity);
        ToastUtil.showToast("登錄成功");
        rechargeSub(subscribeItem);
        EventBusUtils.sendMessage(30029, "LotOrderPageActivity", null);
        EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);
        if (TextUtils.equals(operateType, "2")) {
            EventBusUtils.sendMessage(30029, "CenterDetailActivity", null);
        }
    }

    //上报登录结果
    public final void logLoginResult(String loginCode, String result, String desc, String email) {
        // loginCode must be numeric; a parse failure is logged and nothing is reported. ext is
        // always "2".
        try {
            String loginWay = LoginWayUtils.getLoginWayName(Integer.parseInt(loginCode));
            HashMap hashMap = new HashMap<>();
            hashMap.put("dlfs", loginWay);
            hashMap.put("ext", "2");
            hashMap.put("result", result);
            hashMap.put("des", desc);
            hashMap.put("email", email);
            StatisticsManager.getInstance().trackEvent("dljg", hashMap, null);
        } catch (Exception e) {
            ALog.printException(e);
        }
    }

    public final void reportRechargeResult(RechargeMoneyBean rechargeMoney, String result, Map map) {
        // Tracks a product purchase result both as event czjg and through Sensors. A null product
        // means a restore: type GOOGLE_PAY_RESTORE, empty sum and award, zero money. Any exception
        // is logged and stops the reporting.
        if (map == null) {
            return;
        }
        try {
            String czType;
            String sum;
            String award;
            double money;
            if (rechargeMoney == null) {
                czType = "GOOGLE_PAY_RESTORE";
                sum = "";
                award = "";
                money = 0D;
            } else {
                czType = rechargeMoney.getType();
                sum = rechargeMoney.getRecharge_num();
                award = rechargeMoney.getAward();
                money = rechargeMoney.payMoney;
            }
            HashMap tempHashMap = new HashMap<>();
            String errorCode = emptyIfNull((String) map.get("err_code"));
            String chargeOrderId = emptyIfNull((String) map.get("recharge_order_num"));
            String googleErrorCode = emptyIfNull((String) map.get("err_g_code"));
            String googleDesc = emptyIfNull((String) map.get("google_desc"));
            String desc = ((String) map.get("more_desc")).contains((String) map.get("errdes")) ? (String) map.get("more_desc") : emptyIfNull((String) map.get("errdes") + ":" + (String) map.get("more_desc"));
            // Google's description is appended after a semicolon, e.g. "E:timeout;canceled".
            if (!TextUtils.isEmpty(googleDesc)) {
                desc = desc + ";" + googleDesc;
            }
            HashMap rechargeParams = buildRechargeParams();
            if (rechargeParams != null) {
                tempHashMap = rechargeParams;
            }
            tempHashMap.put("order_path", orderPath);
            tempHashMap.put("cztype", czType);
            tempHashMap.put("result", result);
            tempHashMap.put("czcode", errorCode);
            // googlecode is omitted only when Google's code is exactly "0"; an empty code is still
            // sent.
            if (!TextUtils.equals("0", googleErrorCode)) {
                tempHashMap.put("googlecode", googleErrorCode);
            }
            tempHashMap.put("orderid", chargeOrderId);
            tempHashMap.put("desc", desc);
            StatisticsManager.getInstance().trackEvent("czjg", tempHashMap, trackId);
            // bid is read back from the payload that buildRechargeParams built.
            String bookId = (String) tempHashMap.get("bid");
            SensorsEventTracker.getInstance().trackPayResult(bookId, Integer.parseInt(result), money,
                    chargeOrderId, googleErrorCode, sum, award, money, desc, errorCode,
                    DateUtils.currentDateTime(), czType, "product");
        } catch (Exception e) {
            ALog.printException(e);
        }
    }

    /**
     * Routes third-party login outcomes back to the presenter through a weak reference, so a
     * pending login does not keep the presenter alive. Each callback returns early when the
     * presenter is gone or its host activity is missing or finishing.
     */
    public static class LoginCallback implements LoginWayUtils.LoginWayCallback {
        public final WeakReference presenterRef;

        public LoginCallback(RechargeListPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onCancel(int loginWay) {
            if (presenterRef == null) {
                return;
            }

            RechargeListPresenter presenter = (RechargeListPresenter) presenterRef.get();
            if (presenter != null) {
                RechargeDialogView view = presenter.view;
                if (view.getHostActivity() == null || view.getHostActivity().isFinishing()) {
                    return;
                }
                view.dissMissDialog();
                ToastUtil.showToast(AppGlobals.getAppContext().getString(R.string.akpay_login_cancel_tips));
                ALog.logMessage("login onCancel " + LoginWayUtils.getLoginWayName(loginWay));
                presenter.logLoginResult("" + loginWay, "2", "登录取消", "");
            }
        }

        @Override
        public void onComplete(String userId, String headImage, String nickName, String email, int loginWay) {
            if (presenterRef == null) {
                return;
            }

            RechargeListPresenter presenter = (RechargeListPresenter) presenterRef.get();
            if (presenter != null) {
                RechargeDialogView view = presenter.view;
                if (view.getHostActivity() == null || view.getHostActivity().isFinishing()) {
                    return;
                }
                ALog.logMessage("login onComplete " + LoginWayUtils.getLoginWayName(loginWay) + ",bindId:" + userId);
                // Success binds the third-party account with operateType "1", and
                // AccountBindListener continues from there.
                presenter.bindAccount(view.getHostActivity(), "1", userId, "" + loginWay, headImage, nickName, email);
            }
        }

        @Override
        public void onError(int loginWay, String errorMsg) {
            if (presenterRef == null) {
                return;
            }

            RechargeListPresenter presenter = (RechargeListPresenter) presenterRef.get();
            if (presenter != null) {
                RechargeDialogView view = presenter.view;
                if (view.getHostActivity() == null || view.getHostActivity().isFinishing()) {
                    return;
                }
                ALog.logError("login onError " + LoginWayUtils.getLoginWayName(loginWay) + " onError: " + errorMsg);
                view.dissMissDialog();
                ToastUtil.showToast("登錄失敗");
                presenter.logLoginResult("" + loginWay, "2", errorMsg, "");
            }
        }


    }

    public String emptyIfNull(String value) {
        // Returns "" for null or empty input, else the value unchanged.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    public String getOperateFromCode() {
        // Maps the intent's operatefrom extra to a report code. FROM_A and FROM_B share "1", and
        // null or unknown values fall back to "7", the same as FROM_7. intent must be set.
        String operateFrom = intent.getStringExtra("operatefrom");
        String operateFromCode;
        if (TextUtils.equals(operateFrom, OperateFrom.FROM_A)
                || TextUtils.equals(operateFrom, OperateFrom.FROM_B)) {
            operateFromCode = "1";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_2)) {
            operateFromCode = "2";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_3)) {
            operateFromCode = "3";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_4)) {
            operateFromCode = "4";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_5)) {
            operateFromCode = "5";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_7)) {
            operateFromCode = "7";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_8)) {
            operateFromCode = "8";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_10)) {
            operateFromCode = "10";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_12)) {
            operateFromCode = "12";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_13)) {
            operateFromCode = "13";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_14)) {
            operateFromCode = "14";
        } else if (TextUtils.equals(operateFrom, OperateFrom.FROM_15)) {
            operateFromCode = "15";
        } else {
            operateFromCode = "7";
        }

        return operateFromCode;
    }

    public HashMap buildRechargeParams() {

        // Builds the statistics payload attached to recharge requests and reports. When params is
        // non-null: a package purchase uses commodity_id with global params; a single book uses
        // its own params but falls back to global ones if origin or content_id is missing;
        // anything else uses global params. item_id and item_name are then set. action "2", bid
        // and ext are always added before OfficialAccountTracker.extraInfo is merged in.
        HashMap hashMap = new HashMap();
        String bid = "";
        if (params != null) {
            //bid 套餐包判断
            String bookName = "";
            if ("1".equals(params.get("rechargelistpresenterimpl_packbook"))
                    && !TextUtils.isEmpty((CharSequence) params.get("commodity_id"))) {
                //套餐包购买
                bid = (String) params.get("commodity_id");
                hashMap = ReportParams.putGlobalParams(hashMap);
            } else if (!TextUtils.isEmpty((CharSequence) params.get("bookId"))) {
                //单本书写当前bookID
                bid = (String) params.get("bookId");
                hashMap = ReportParams.putBookParamsById(view.getContext(), hashMap, bid);
                String origin = (String) hashMap.get("origin");
                String contentId = (String) hashMap.get("content_id");
                if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(contentId)) {
                    hashMap = ReportParams.putGlobalParams(hashMap);
                }
                bookName = (String) hashMap.get("content_name");
            } else {
                //全网充值
                hashMap = ReportParams.putGlobalParams(hashMap);
            }
            hashMap.put("item_id", bid);
            hashMap.put("item_name", bookName);
        }
        hashMap.put("action", "2");
        hashMap.put("bid", bid);
        hashMap.put("ext", getOperateFromCode());

        hashMap = OfficialAccountTracker.toHashMap(hashMap, OfficialAccountTracker.extraInfo);
        return hashMap;
    }

}
