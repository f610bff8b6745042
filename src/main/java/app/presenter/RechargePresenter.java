package app.presenter;

import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.recharge.RechargeMoneyBean;

import java.util.Map;

/**
 * Contract for the recharge screen: loading, empty, error and content states plus the recharge and
 * order actions.
 */
public interface RechargePresenter {
    void buttonRecharge(RechargeMoneyBean rechargeMoneyBean);

    void destroy();

    void hideContent();

    void hideEmpty();

    void hideLoading();

    void rechargeSub(SubscribeItem subscribeItem);

    void setLoadFail(boolean flag);

    void showContent();

    void showEmpty();

    void showError(String message);

    void showLoading();

    void showLoadingDialog();

    void showOrder(String id, String name, int type);

    void showOrderPage();

    /**
     * Receives the params map describing the payment result.
     */
    void showPayResult(Map params);

    void showRechargeList();

    void showRetry();
}
