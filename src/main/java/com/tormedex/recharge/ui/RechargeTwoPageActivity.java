/*
 * Second-level recharge page that lists the money options of one RechargeListBean and starts a
 * recharge when one is chosen. The bean arrives as the "listBean" intent extra. initData builds a
 * RechargeListPresenter, gives this activity to the selection view as its list UI, and fills the
 * title and options, finishing at once when the extra or intent is missing. A chosen amount flows
 * from the view to buttonRecharge and on to the presenter, which can close the page through
 * lotteryFailed, closedCurrentPage or finishActivity. Most other RechargeDialogView callbacks are
 * empty, so what the presenter reports through them has no effect here.
 */
package com.tormedex.recharge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.recharge.RechargeSelectMoneyView;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.presenter.view.RechargeDialogView;

import java.util.HashMap;

import app.presenter.OrderView;
import app.presenter.RechargeListPresenter;

/**
 * 充值二级选择页面
 *
 */

public class RechargeTwoPageActivity extends AbsSkinActivity implements RechargeDialogView {

    public static final String TAG = "RechargeTwoPageActivity";
    private OrderView presenter;
    private DianZhongCommonTitle title;
    private RechargeSelectMoneyView selectMoneyView;

    /**
     * The caller builds the intent, which has to carry a RechargeListBean under "listBean";
     * without it, initData finishes the page straight away.
     */
    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    public void intentToTwoLevelPage(RechargeListBean listBean) {
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter and the list UI are set before the intent is checked, so showPayInfo and
        // hideContent run even when the page is about to finish for lack of data.
        presenter = new RechargeListPresenter(this);
        selectMoneyView.setListUI(this);

        Intent intent = getIntent();
        presenter.showPayInfo();
        presenter.hideContent();
        if (intent != null) {
            RechargeListBean listBean = (RechargeListBean) intent.getSerializableExtra("listBean");
            if (listBean != null) {
                title.setTitle(listBean.getName());
                selectMoneyView.addRechargeItems(listBean.getRechargeMoneyList());
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void initView() {
        // initData and setListener both use title and selectMoneyView, so these lookups have to
        // happen before them.
        super.initView();
        title = findViewById(R.id.commontitle);
        selectMoneyView = findViewById(R.id.rechargeselectmoney);
    }


    @Override
    public void lotteryFailed() {
        finish();
    }

    @Override
    public void setPackOrderInfoView(String state, String failTips, String actionTips, String allowPayAgain) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargetwolevel);
    }

    @Override
    public void setListener() {
        super.setListener();
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override public void rechargeSub(SubscribeItem subscribeItem) {

    }

    @Override public void buttonRecharge(RechargeMoneyBean bean) {
        // A null selection is dropped here, so the presenter never gets a null bean.
        if (bean == null){
            return;
        }
        presenter.buttonRecharge(bean);
    }

    @Override public void referenceSelectMoneyView(RechargeMoneyBean bean) {

    }

    public void referenceSelectPaywayView(RechargeListBean listBean) {

    }

    public void referenceCouponView(RechargeMoneyBean selectRechargeBean) {

    }

    /**
     * Always returns an empty id, since referenceCouponView does nothing here and no coupon is
     * picked on this page.
     */
    public String getSelectCouponId() {
        return "";
    }

    @Override public void removeMoneyBean(RechargeMoneyBean bean) {

    }

    @Override public void setLotteryTitle(String buttonInfo) {

    }

    @Override
    public void setInfoViewStatus(int status) {
    }

    @Override public void setLotteryOrderInfo(HashMap<String, String> paramsHashMap) {
    }

    @Override public void closedCurrentPage() {
        finish();
    }

    @Override
    public void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipBean) {

    }

    @Override
    public void updateUserInfoBalance(String ebCoin, String ebBean, String period, String stringAward) {
    }

    /**
     * Returns 0 on every call; this is the value the presenter gets when it asks this page for a
     * lottery type.
     */
    @Override
    public int getRechargeLotteryType() {
        return 0;
    }

    public String getLogCouponStatus() {
        return "";
    }

    @Override
    public void setLotOrderViewInfos(String[] findShowViewFlags) {
    }

    @Override public void setNetErrorShow() {
    }

    @Override public void finishActivity() {
        finish();
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    public void onMyBackPressed() {
    }

    @Override
    public void setRequestDataSuccess() {
    }

    @Override
    public void setRechargeList(RechargeListBeanInfo rechargeListBeanInfo, String selectRechargeBeanStr) {

    }

    /**
     * Lets the presenter reach this activity as its host.
     */
    @Override
    public IssActivity getHostActivity() {
        return this;
    }

}
