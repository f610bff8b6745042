package app.presenter;

import android.content.Intent;

import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.torsario.constant.RechargeAction;
import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.iss.app.IssActivity;

import java.util.HashMap;
import java.util.Map;

import app.config.PayManager;
import app.dispatch.RechargeManager;
import app.presenter.view.LotOrderResultView;
import app.toast.ToastUtil;
import app.util.NetworkUtils;
import app.util2.ThreadUtils;
import payment.ErrorCodeUtils;
import recharge.ActionResult;

/**
 * The batch order: loads the lots of chapters on sale from the chapter the single order showed,
 * buys the chosen lot with the balance, leads to recharge when it is short, and tells the
 * single order's observer how the order ended.
 */
public class LotOrderPagePresenter implements LotOrderView {
    public LotOrderResultView view;
    public HashMap<String, String> params;
    public PayLotOrderPageBeanInfo pageInfo;

    public LotOrderPagePresenter(LotOrderResultView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        // Unchecked cast of the map that the single order page passed on. The extra missing leaves
        // params null, and every later read of it then throws.
        params = (HashMap<String, String>) view.getHostActivity().getIntent().getSerializableExtra("params");
        refreshOrders();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void showLoading() {
        view.showDialogByType(0);
    }

    /**
     * Tells the observer that nothing was ordered (code 400, msg) and closes the page.
     */
    @Override
    public void showError(int code, String msg) {
        // The observer gets the order's parameters, code 400 and the reason under "more_desc".
        ActionResult result = new ActionResult(params);
        result.code = 400;
        result.errorInfo.setErrCode(view.getContext(), RechargeAction.PAY.actionCode(), code);
        result.extras.put("more_desc", msg);
        // Taken and cleared before it is told, so it hears of the order's end only once, from this
        // page or the single order page.
        RechargeObserver observer = SingleOrderPresenter.activeObserver;
        SingleOrderPresenter.activeObserver = null;
        if (observer != null) {
            observer.update(result);
        }
        view.finish();
    }

    @Override
    public void onRetry() {
        refreshOrders();
    }

    @Override
    public HashMap getParams() {
        return params;
    }

    @Override
    public String getBookId() {
        return params.get("bookId");
    }

    @Override
    public boolean checkLogin() {
        // Answers with network connectivity only.
        return NetworkUtils.isNetworkConnected(view.getContext());
    }

    /**
     * Opens the VIP page for the book.
     */
    @Override
    public void showToast(int type, String bookId) {
        // The type is not read. Every call opens the VIP page for the given book.
        Intent intent = new Intent(view.getContext(), PersonVipActivity.class);
        intent.putExtra("bookId", bookId);
        view.getContext().startActivity(intent);
        IssActivity.showActivity(view.getContext());
    }

    @Override
    public void showNoNet() {
        view.showMessage(com.melroro.R.string.net_work_notuse);
    }

    @Override
    public void hideLoading() {
        view.dissMissDialog();
    }

    @Override
    public void showEmpty() {
        view.showDataError();
    }

    /**
     * Buys the lot's chapters from the start chapter with the balance.
     */
    @Override
    public void updateOrder(PayLotOrderPageBeanInfo.LotOrderBean bean, boolean isRefreshHeader) {
        // Written into the shared params, so the purchase, and a recharge opened after this, carry
        // the chosen lot's count and rate.
        params.put("num", String.valueOf(bean.afterNum));
        params.put("discount_rate", bean.discountRate);
        showLoading();
        RechargeManager.getInstance().startRecharge(view.getContext(), params, RechargeAction.PAY.ordinal(),
                new RechargeObserver(view.getContext(), new Listener() {
                    @Override
                    public void onSuccess(int code, Map result) {
                        hideLoading();
                        // Same take-then-clear as in showError. Success reaches the caller through
                        // its listener, not update, and an observer without a listener is not
                        // told.
                        RechargeObserver observer = SingleOrderPresenter.activeObserver;
                        SingleOrderPresenter.activeObserver = null;
                        if (observer != null && observer.listener != null) {
                            observer.listener.onSuccess(code, result);
                        }
                        view.finish();
                    }

                    @Override
                    public void onFail(Map result) {
                        // The page stays open and the observer is not told, so another lot can be
                        // chosen.
                        hideLoading();
                        ToastUtil.showToast(ErrorCodeUtils.getErrorMessage(view.getContext(), result));
                    }
                }, RechargeAction.PAY));
    }

    /**
     * Opens the recharge list for the lot; once it succeeds the lot is bought.
     */
    @Override
    public void showOrderDetail(final PayLotOrderPageBeanInfo.LotOrderBean bean, String from) {
        RechargeListPresenter.openRechargePageWithoutVip(view.getHostActivity(), new Listener() {
            @Override
            public void onSuccess(int code, Map result) {
                // After a successful recharge, the same lot is bought straight away.
                updateOrder(bean, false);
            }

            @Override
            public void onFail(Map result) {
            }
        }, params.get("operate_from"), from, RechargeAction.RECHARGE.ordinal(), params, null, bean, null);
    }

    /**
     * Loads the lots on sale; a whole-book price shows as one order, a serial's as lots.
     */
    @Override
    public void refreshOrders() {
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            showNoNet();
            return;
        }
        showLoading();
        final String bookId = getBookId();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                PayLotOrderPageBeanInfo info = null;
                try {
                    // Runs off the main thread. Any exception here ends as an empty page, the same
                    // as a refused answer.
                    info = PayManager.getInstance(view.getContext()).parsePayLotOrderPage(bookId, params.get("chapterId"),
                            params.get("market_key"), params.get("recharge_turn_time"));
                } catch (Exception e) {
                    info = null;
                }
                final PayLotOrderPageBeanInfo loaded = info;
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Only pubStatus "0" with a lot list counts as loaded. Otherwise pageInfo
                        // keeps what an earlier load gave.
                        if (loaded == null || !"0".equals(loaded.pubStatus) || loaded.lotOrderBeans == null) {
                            showEmpty();
                            return;
                        }
                        pageInfo = loaded;
                        if (loaded.isSingBook()) {
                            view.setSingleLotOrderInfo(loaded, true, "");
                        } else {
                            view.setSerialLotOrderInfo(loaded, true, "");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDetach() {
    }
}
