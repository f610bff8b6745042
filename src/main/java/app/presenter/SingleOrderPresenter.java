package app.presenter;

import android.content.Context;
import android.content.Intent;

import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.order.LotOrderPageActivity;
import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.iss.app.IssActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.book.api.BookApiClient;
import app.dispatch.RechargeManager;
import app.presenter.view.SingleOrderView;
import app.util.BookDbHelper;
import app.toast.ToastUtil;
import app.util2.ThreadUtils;
import payment.ErrorCodeUtils;
import recharge.ActionResult;

/**
 * The single chapter order: shows the order that the chapter check handed on, buys the chapter
 * with the balance, leads to recharge when the balance is short, and tells the caller's observer
 * how the order ended.
 */
public class SingleOrderPresenter {
    /**
     * The caller's observer, set when the page is opened; told once of the order's end.
     */
    public static RechargeObserver activeObserver;
    /**
     * The one caller waiting on an order. Whoever reports the end reads it and sets it to null
     * first.
     */
    public SingleOrderView view;
    public HashMap<String, String> params;
    public PaySingleOrderBeanInfo orderInfo;
    public String bookId;
    public String chapterId;

    public SingleOrderPresenter(SingleOrderView view) {
        this.view = view;
    }

    /**
     * Reads the order ("recharge_list_json") from the check's entries and shows it.
     */
    public void parseIntent(Intent intent) {
        // This map is shared. It is changed by the order calls and handed as-is to recharge and
        // the batch page.
        params = (HashMap<String, String>) intent.getSerializableExtra("params");
        try {
            bookId = params.get("bookId");
            // Any failure here, including missing params or JSON, shows the data error instead of
            // an order.
            orderInfo = new PaySingleOrderBeanInfo().parseJSON(new JSONObject(params.get("recharge_list_json")));
            chapterId = orderInfo.orderPage.chapterId;
            view.setViewOrderInfo(orderInfo, true);
        } catch (Exception e) {
            view.showDataError();
        }
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Buys the chapter with the balance; on success the caller is told and the page closes.
     */
    public void confirmOrder(PaySingleOrderBeanInfo order, boolean autoPay) {
        params.put("chapterId", order.orderPage.chapterId);
        // Confirm is "2". auto_pay is "2" for auto pay and "1" for not, the same codes isAutoPay
        // reads.
        params.put("confirm_pay", "2");
        params.put("auto_pay", autoPay ? "2" : "1");
        // Stored before the purchase runs, so the box's choice stays even when the purchase fails.
        markPayRemind(autoPay);
        view.showDialogByType(0);
        RechargeManager.getInstance().startRecharge(view.getContext(), params, RechargeAction.PAY.ordinal(),
                new RechargeObserver(view.getContext(), new Listener() {
                    @Override
                    public void onSuccess(int code, Map result) {
                        view.dissMissDialog();
                        finishWith(code, result);
                    }

                    @Override
                    public void onFail(Map result) {
                        view.dissMissDialog();
                        // The page stays open and the caller is not told, so the order can be
                        // tried again.
                        ToastUtil.showToast(ErrorCodeUtils.getErrorMessage(view.getContext(), result));
                    }
                }, RechargeAction.PAY));
    }

    /**
     * Keeps the box's choice as the book's payRemind (2 auto pay, 1 not), which the next
     * chapter's check sends as its auto_pay.
     */
    public void markPayRemind(final boolean autoPay) {
        final Context context = view.getContext();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                BookInfo bookInfo = new BookInfo();
                bookInfo.bookid = bookId;
                // Same codes as auto_pay: 2 is auto pay, 1 is not.
                bookInfo.payRemind = autoPay ? 2 : 1;
                BookDbHelper.updateBookInfo(context, bookInfo);
            }
        });
    }

    /** Whether the order page's auto-order box starts ticked: the check's own auto_pay. */
    public boolean isAutoPay() {
        return params != null && "2".equals(params.get("auto_pay"));
    }

    /**
     * Opens the recharge list; once it succeeds the chapter is bought.
     */
    public void toRecharge(final PaySingleOrderBeanInfo order, String from, final boolean autoPay) {
        RechargeListPresenter.openRechargePageWithoutVip(view.getHostActivity(), new Listener() {
            @Override
            public void onSuccess(int code, Map result) {
                // The order and box choice from before the recharge are reused.
                confirmOrder(order, autoPay);
            }

            @Override
            public void onFail(Map result) {
            }
        }, params.get("operate_from"), from, RechargeAction.RECHARGE.ordinal(), params, null, null, null);
    }

    /**
     * Tells the caller that the order was not made (code 400, moreDesc), and closes the page.
     */
    public void cancelOrder(int errType, String moreDesc, boolean close) {
        ActionResult result = new ActionResult(params);
        result.code = 400;
        result.errorInfo.setErrCode(view.getContext(), RechargeAction.PAY.actionCode(), errType);
        result.extras.put("more_desc", moreDesc);
        // Cleared before update so a later finishWith or cancelOrder does not report a second end.
        RechargeObserver observer = activeObserver;
        activeObserver = null;
        if (observer != null) {
            observer.update(result);
        }
        // With close false, the page stays open though the caller has already been told.
        if (close) {
            view.finishWithParam(false);
        }
    }

    /**
     * Reports success through the observer's listener, not update. An observer without a listener
     * hears nothing of the success.
     */
    public final void finishWith(int code, Map result) {
        RechargeObserver observer = activeObserver;
        activeObserver = null;
        if (observer != null && observer.listener != null) {
            observer.listener.onSuccess(code, result);
        }
        view.finishWithParam(true);
    }

    /**
     * Hands the order on to the batch order page, which tells the same observer.
     */
    public void showLotOrder() {
        // activeObserver is left set, so the batch page reports the end to the same caller.
        LotOrderPageActivity.launch(view.getHostActivity(), params);
        view.finishWithParam(false);
    }

    public void showUnlockTask() {
        final Context context = view.getContext();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The other arguments are passed as empty strings and false.
                    final OrderUnlockTaskInfo info = BookApiClient.getInstance(context).fetchOrderUnlockTask("", bookId, chapterId, false, "");
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            view.showTaskInfo(info);
                        }
                    });
                } catch (Exception e) {
                    ToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Reports a task as done (type 2) or started (3), then shows the tasks anew.
     */
    public void submitTask(final String taskId, final int type) {
        final Context context = view.getContext();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    BookApiClient.getInstance(context).submitOrder(taskId, bookId, chapterId, type);
                } catch (Exception e) {
                    ToastUtil.showToast(e.getMessage());
                    // A failed report leaves the shown tasks unrefreshed.
                    return;
                }
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // showUnlockTask runs its own fetch off the main thread.
                        showUnlockTask();
                    }
                });
            }
        });
    }

    public void openVip(int type, String bookId) {
        Intent intent = new Intent(view.getContext(), PersonVipActivity.class);
        intent.putExtra("bookId", bookId);
        view.getContext().startActivity(intent);
        IssActivity.showActivity(view.getContext());
    }

    public void openFreeVip(int type, String bookId) {
        // Opens the same VIP page as openVip.
        openVip(type, bookId);
    }
}
