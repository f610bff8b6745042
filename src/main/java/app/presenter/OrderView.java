package app.presenter;

import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.recharge.RechargeMoneyBean;

import java.util.Map;

/**
 * The recharge list page's presenter as the page drives it: its states (loading, content, empty,
 * error), the page's intent (showPayInfo), and the recharge and order actions.
 */
public interface OrderView {

    /** Takes the page's intent, whose extras the other calls read. */
    void showPayInfo();

    void showLoading();

    void hideLoading();

    void showLoadingDialog();

    void showContent();

    void hideContent();

    void showEmpty();

    void hideEmpty();

    void showRetry();

    void setLoadFail(boolean isBack);

    void showError(String moreDesc);

    void showPayResult(Map map);

    void showOrder(String szFrom, String rechargeType, int selected);

    void showOrderPage();

    void buttonRecharge(RechargeMoneyBean rechargeMoney);

    void rechargeSub(SubscribeItem subItem);

    void destroy();
}
