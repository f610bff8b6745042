/*
 * Recharge dialog contract covering VIP, lot orders and lottery. The caller sets VIP top info,
 * status ints, pack-order text fields, lot-order infos as a String array, and lottery info as a
 * string map, with title or failure. It also sets network error and success states and recharge
 * lists with a first chapter id. Money options can be selected or removed, and balance text,
 * subscriptions and closing are handled too. getRechargeLotteryType reads back an int type.
 */
package app.presenter.view;

import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.iss.app.IssActivity;

import java.util.HashMap;

public interface RechargeDialogView extends BaseView {

    void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean);

    void setInfoViewStatus(int status);

    void setPackOrderInfoView(String vipLevel, String vipCurrentDueDate, String vipNextPrice, String bookTicketNum);

    void setLotOrderViewInfos(String[] split);

    void setLotteryOrderInfo(HashMap<String, String> objects);

    void setLotteryTitle(String name);

    void lotteryFailed();

    void setNetErrorShow();

    void setRequestDataSuccess();

    int getRechargeLotteryType();

    void buttonRecharge(RechargeMoneyBean bean);


    void finishActivity();



    void setRechargeList(RechargeListBeanInfo rechargeListBeanInfo, String firstChapterId);

    void referenceSelectMoneyView(RechargeMoneyBean usedRechargeMoneyBean);

    void updateUserInfoBalance(String balance, String imeiNo, String freeContent, String preferContent);

    IssActivity getHostActivity();

    void rechargeSub(SubscribeItem subscribeItem);

    void closedCurrentPage();

    /**
     * 移除选中的充值选项
     */
    void removeMoneyBean(RechargeMoneyBean oldMoneyBean);
}
