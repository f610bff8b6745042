/*
 * Drives a comic's chapter purchase page. It reads a parameter map from the host activity's
 * intent, parses the order JSON inside it and shows the order through OrderView. From there it
 * either opens the recharge page or starts the purchase through RechargeManager. Several
 * overridden methods do setup work unrelated to their names: showLoading builds orderPath,
 * showPayInfo reads params and the static rechargeObserver, hideLoading records the channel, and
 * dismissDialog parses the order. showPayInfo must run before dismissDialog, showError, payOrder,
 * showPayResult or initData, since they all use params. Results go to the listener taken from the
 * static observer, and onDestroy clears that observer.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.pay.RechargeListener;
import com.tormedex.recharge.RechargeObserver;
import com.torsario.constant.RechargeAction;
import com.torsario.netbean.ComicPayOrderBeanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.dialog.LoadingDialog;
import app.payment.PaymentHelper;
import app.presenter.view.OrderView;
import app.dispatch.RechargeManager;
import recharge.ActionResult;
import app.chapter.AppServices;
import app.tracking.ReportParams;
import app.tracking.StatisticsManager;
import app.tracking.TrackingSource;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util2.JsonUtils2;
import app.util2.ThreadUtils;

public class RechargeController implements ComicPayOrderView {
    /**
     * Static, so shared by every instance; this class only reads it and clears it in onDestroy,
     * and when it is null the methods fall back to default actions and call the listener directly.
     */
    public static RechargeObserver rechargeObserver;
    public String bookId;
    /**
     * Filled by dismissDialog from the "chapter_ids_json" param.
     */
    public ArrayList chapterIds;
    public String channel;
    public Intent intent;
    public boolean isReader;
    public RechargeListener listener;
    public ComicPayOrderBeanInfo orderInfo;
    /**
     * Taken from the intent extra "params"; it is changed in place with order_path, user id,
     * confirm_pay and auto_pay before being handed to the recharge calls.
     */
    public HashMap params;
    public OrderView view;
    public String operateFrom;
    public String partFrom;
    /**
     * True only when the "read_action" param is exactly "4"; then the per-book pay reminder is not
     * saved and auto_pay is not sent.
     */
    public boolean isReadAction = false;
    /**
     * Never changed in this class, so isLoggedIn returns true unless the field is set from
     * outside.
     */
    public boolean enabled = true;
    /**
     * Stays empty until showLoading fills it; it is sent as "order_path" in params and in reports.
     */
    public String orderPath = "";
    public RechargeAction action;

    public RechargeController(OrderView orderView) {
        this.view = orderView;
        // The view's context must be an Activity, otherwise this cast throws ClassCastException.
        this.intent = ((Activity) orderView.getContext()).getIntent();
    }

    @Override
    public void showLoading() {
        // Computed only while empty, so later calls keep the first value; e.g. page id "p1" with a
        // host class named OrderActivity gives "p1_OrderActivity".
        if (TextUtils.isEmpty(this.orderPath)) {
            this.orderPath = StatisticsManager.getInstance().getPageId() + "_" + this.view.getHostActivity().getClass().getSimpleName();
        }
    }

    public void release() {
    }

    public final void reportPayStart(String flag) {
    }

    public RechargeListener getListener() {
        return this.listener;
    }

    public final void reportPayType(String reportType) {
    }

    public RechargeAction getAction() {
        return this.action;
    }

    @Override
    public void showPayInfo() {
        // Values in the map are cast to String or CharSequence below, so each key read here must
        // hold text or be absent.
        this.params = (HashMap) this.intent.getSerializableExtra("params");
        this.operateFrom = (String) this.params.get("operate_from");
        this.partFrom = (String) this.params.get("part_from");
        CharSequence readAction = (CharSequence) this.params.get("read_action");
        boolean isRead = true;
        // isRead starts true and is cleared unless read_action equals "4"; a missing key compares
        // unequal and gives false.
        if (!TextUtils.equals(readAction, "4")) {
            isRead = false;
        }
        this.isReadAction = isRead;
        // Copies the shared observer's action and listener when it exists; otherwise both fields
        // stay null.
        RechargeObserver observer = rechargeObserver;
        if (observer != null) {
            this.action = observer.action;
            this.listener = observer.listener;
        }
    }

    @Override
    public void hideLoading() {
        // Stores the channel that payOrder and initData pass on to the recharge page and the page
        // report.
        this.channel = StatisticsManager.getChannel();
    }

    @Override
    public void dismissDialog() {
        try {
            // Any exception while reading or parsing, such as malformed order JSON, is caught and
            // shows the data error instead of the order.
            String orderJson = (String) this.params.get("recharge_list_json");
            String isReaderFlag = (String) this.params.get("is_reader");
            this.bookId = (String) this.params.get("bookId");
            this.chapterIds = JsonUtils2.parseStringList((String) this.params.get("chapter_ids_json"));
            this.orderInfo = new ComicPayOrderBeanInfo().parseJSON(new JSONObject(orderJson));
            // An order without an orderPage shows the data error but still reaches preloadOrder
            // below, which stores preloadNum whenever the order itself is non-null.
            if (this.orderInfo != null && this.orderInfo.orderPage != null) {
                // isReader is true only for the exact string "1"; a missing flag gives false.
                this.isReader = TextUtils.equals("1", isReaderFlag);
                AppServices.getChapterStats().logPayDexInfo(this.orderInfo.payDexUrl, this.orderInfo.payDexTime);
                this.view.setViewOrderInfo(this.orderInfo, this.isReadAction);
                preloadPage(this.orderInfo.orderPage);
            } else {
                this.view.showDataError();
            }
            preloadOrder(this.orderInfo);
        } catch (Exception e) {
            ALog.printStackTrace(e);
            this.view.showDataError();
        }
    }

    @Override
    public void showError(int errCode, String moreDesc) {
        // Builds a failure result with code 400, tagged with the current action's code, or with
        // PAY_CHECK's code when no action was taken from the observer.
        ActionResult actionResult = new ActionResult(getParams());
        actionResult.code = 400;
        int actionCode = RechargeAction.PAY_CHECK.actionCode();
        if (getAction() != null) {
            actionCode = getAction().actionCode();
        }
        actionResult.errorInfo.setErrCode(this.view.getContext(), actionCode, errCode);
        if (!TextUtils.isEmpty(moreDesc)) {
            actionResult.extras.put("more_desc", moreDesc);
        }
        // When a shared observer exists it receives the result together with the listener;
        // otherwise the listener's onFail gets the extras directly.
        RechargeObserver observer = rechargeObserver;
        if (observer != null) {
            observer.onErr(actionResult, getListener());
        } else if (getListener() != null) {
            getListener().onFail(actionResult.extras);
        }
        // Any error closes the page, then reports the cancel event.
        this.view.finish();
        reportCancel();
        release();
    }

    /**
     * Saves the order's preloadNum in preferences; a null order is skipped.
     */
    public final void preloadOrder(ComicPayOrderBeanInfo comicPayOrderBeanInfo) {
        if (comicPayOrderBeanInfo != null) {
            AppPreferences.initWithContext(this.view.getContext()).setComicPreloadNum(comicPayOrderBeanInfo.preloadNum);
        }
    }

    public final void preloadPage(ComicPayOrderBeanInfo.ComicOrderPageBean comicOrderPageBean) {
        DeviceInfoUtil.saveComicOrderBalance(comicOrderPageBean);
    }

    public void reportInsufficientBalance() {
        // Sent with value 1 each time payOrder opens the recharge page.
        EventReporter.reportTimedEvent(this.view.getContext(), "own_single_order_go_recharge", "单章-余额不足，去充值", 1L);
    }

    @Override
    public HashMap getParams() {
        return this.params;
    }

    public void reportConfirmClick() {
        EventReporter.reportTimedEvent(this.view.getContext(), "own_sigle_order_page_order", "单章-确定", 1L);
    }

    @Override
    public boolean isLoggedIn() {
        return this.enabled;
    }

    /**
     * Opens the recharge page instead of paying right away; only a successful recharge continues
     * to showPayResult, which places the order, while a failed recharge does nothing here.
     */
    @Override
    public void payOrder(final ComicPayOrderBeanInfo comicPayOrderBeanInfo, String extra, final boolean autoPay) {
        this.params.put("order_path", this.orderPath);
        // The action ordinal passed on defaults to NONE's and uses the shared observer's action
        // only when both the observer and its action exist.
        int ordinal = RechargeAction.NONE.ordinal();
        RechargeObserver observer = rechargeObserver;
        if (!(observer == null || observer.action == null)) {
            ordinal = rechargeObserver.action.ordinal();
        }
        RechargeListPresenter.openRechargePage(this.view.getHostActivity(), new Listener() {
            @Override
            public void onFail(Map map) {
            }

            @Override
            public void onSuccess(int i, Map map) {
                RechargeController.this.showPayResult(comicPayOrderBeanInfo, autoPay);
            }
        }, this.view.getContext().getClass().getSimpleName(), extra, ordinal, this.params, this.channel, null, null, "");
        // Both reports run right after the recharge page is opened, before any recharge result is
        // known.
        reportInsufficientBalance();
        reportPayStart("1");
    }

    @Override
    public void showPayResult(ComicPayOrderBeanInfo comicPayOrderBeanInfo, final boolean autoPay) {
        // Defaults to PAY unless the shared observer carries an action.
        RechargeAction rechargeAction = RechargeAction.PAY;
        RechargeObserver observer = rechargeObserver;
        if (!(observer == null || observer.action == null)) {
            rechargeAction = rechargeObserver.action;
        }
        // For read actions the per-book pay reminder is not saved.
        if (!this.isReadAction) {
            markPayRemind(autoPay);
        }
        reportConfirmClick();
        reportPayType("1");
        // A modal dialog that neither touches outside nor back presses can dismiss; it closes only
        // when a recharge callback cancels it.
        final LoadingDialog loadingDialog = new LoadingDialog(this.view.getContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        this.params.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(this.view.getContext()).getUserId());
        this.params.put("confirm_pay", "2");
        // auto_pay is "2" when autoPay is true and "1" otherwise; read actions remove the key,
        // including any value already in params.
        if (this.isReadAction) {
            this.params.remove("auto_pay");
        } else {
            this.params.put("auto_pay", autoPay ? "2" : "1");
        }
        this.params.put("order_path", this.orderPath);
        // The purchase always runs as COMIC_PAY, while the new observer carries the action chosen
        // above; both callbacks cancel the dialog and close the page.
        RechargeManager.getInstance().startRecharge(this.view.getContext(), this.params, RechargeAction.COMIC_PAY.ordinal(), new RechargeObserver(this.view.getContext(), new Listener() {
            @Override
            public void onFail(Map map) {
                // Forwards the failure map to the listener when one is set.
                if (RechargeController.this.getListener() != null) {
                    RechargeController.this.getListener().onFail(map);
                }
                loadingDialog.cancel();
                RechargeController.this.view.finish();
            }

            @Override
            public void onSuccess(int i, Map map) {
                if (RechargeController.this.getListener() != null) {
                    // The listener sees status change 1 and then onSuccess, both with the same
                    // map.
                    RechargeController.this.getListener().onStatusChange(1, map);
                    RechargeController.this.getListener().onSuccess(i, map);
                }
                loadingDialog.cancel();
                // A fresh map, not params, is reported as order_success, repeating the user id,
                // confirm_pay, auto_pay and order_path values sent with the order.
                HashMap hashMap = new HashMap();
                hashMap.put(ActionResult.KEY_USER_ID, AppPreferences.initWithContext(RechargeController.this.view.getContext()).getUserId());
                hashMap.put("confirm_pay", "2");
                if (RechargeController.this.isReadAction) {
                    hashMap.remove("auto_pay");
                } else {
                    hashMap.put("auto_pay", !autoPay ? "1" : "2");
                }
                hashMap.put("order_path", RechargeController.this.orderPath);
                StatisticsManager.getInstance().reportEvent("order_success", hashMap, null);
                RechargeController.this.view.finish();
                EventReporter.reportUserAction(RechargeController.this.view.getContext(), "b004");
            }
        }, rechargeAction));
        // Called once startRecharge returns, separately from the success and failure callbacks.
        PaymentHelper.onPayStart(this.view.getContext(), this.bookId);
    }

    @Override
    public void onDestroy() {
        // The observer is static, so this clears it for every instance, not only this one.
        rechargeObserver = null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Computes the "ext" report value: partFrom is used when it is valid for the source
        // (reader 1 or 3, detail 2, catalog 4, 6 or 7, page 5), otherwise "10"; e.g. reader with
        // part_from "2" gives "10".
        HashMap hashMap = new HashMap();
        String ext = "10";
        if (TextUtils.equals(this.operateFrom, TrackingSource.READER)) {
            if (TextUtils.equals(this.partFrom, "1") || TextUtils.equals(this.partFrom, "3")) {
                ext = this.partFrom;
            }
        } else if (TextUtils.equals(this.operateFrom, TrackingSource.DETAIL)) {
            if (TextUtils.equals(this.partFrom, "2")) {
                ext = this.partFrom;
            }
        } else if (TextUtils.equals(this.operateFrom, TrackingSource.CATALOG)) {
            if (TextUtils.equals(this.partFrom, "4") || TextUtils.equals(this.partFrom, "6") || TextUtils.equals(this.partFrom, "7")) {
                ext = this.partFrom;
            }
        } else if (TextUtils.equals(this.operateFrom, TrackingSource.PAGE) && TextUtils.equals(this.partFrom, "5")) {
            ext = this.partFrom;
        }
        hashMap.put("ext", ext);
        hashMap.put("bid", this.bookId);
        hashMap.put("order_path", this.orderPath);
        StatisticsManager.getInstance().reportPage(this.view.getHostActivity(), ReportParams.putBookParamsById(this.view.getHostActivity(), hashMap, this.bookId), this.channel);
    }

    public void reportCancel() {
        EventReporter.reportUserAction(this.view.getContext(), "own_single_order_page_cancle");
    }

    public void markPayRemind(final boolean autoPay) {
        // Writes to the database off the main thread, using a new BookInfo that sets only bookid
        // and payRemind, which is 2 for auto pay and 1 otherwise.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                BookInfo bookInfo = new BookInfo();
                bookInfo.bookid = RechargeController.this.bookId;
                bookInfo.payRemind = autoPay ? 2 : 1;
                BookDbHelper.saveBookInfo(RechargeController.this.view.getContext(), bookInfo);
            }
        });
    }
}
