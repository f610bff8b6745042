/*
 * VIP screen callbacks: progress toggling, open-list and reward setters, opening one
 * VipOpenListBean, refreshing the top area, and an error with description text.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VipRewardInfo;

public interface VipView extends BaseView {

    Activity getHostActivity();

    void dissLoadProgress();

    void showLoadProgress();

    void setVipOpenData(VipOpenListBeanInfo vipOpenListBeanInfo);

    void setVipReward(VipRewardInfo vipRewardInfo);

    void toOpenVIP(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean);

    void refreshVipTop();

    /**
     * 设置接口失败
     */
    void showDataError(String desc);

}
