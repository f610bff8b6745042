/*
 * Recharge callbacks: show a CellRechargeBean, hide the recharge UI, show subscribe info with two
 * ints, show a message, and expose the activity.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.SubscribeInfo;

public interface RechargeView extends BaseView {

    void showCellRecharge(CellRechargeBean cellRechargeBean);

    void hideRecharge();

    void showSubscribeInfo(int messageDetailBean, int articleId, SubscribeInfo subscribeInfo);

    void showMessage(String msg);

    Activity getActivity();
}
