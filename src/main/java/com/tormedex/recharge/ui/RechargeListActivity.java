package com.tormedex.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.CouponBean;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.recharge.RechargeInfoView;
import com.tormedex.view.recharge.RechargeSelectMoneyView;
import com.iss.app.IssActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.presenter.RechargeListPresenter;
import app.presenter.view.RechargeDialogView;

/**
 * 充值列表: the amounts and subscriptions on sale, the balance, and a restore of earlier
 * purchases. RechargeListPresenter reads the intent that opened it and reports the result to the
 * caller's listener.
 */
public class RechargeListActivity extends AbsSkinActivity implements RechargeDialogView {

    public static final String TAG = "RechargeListActivity";
    /** The request of the coupon chooser (RechargeCouponActivity), which answers 1001. */
    private static final int REQUEST_COUPON = 1001;
    /**
     * Keys of the items whose exposure was reported, so each is reported once a page.
     */
    public Set<Integer> czhdHashKeys;
    private RechargeListPresenter presenter;
    private DianZhongCommonTitle title;
    private RechargeInfoView infoView;
    private RechargeSelectMoneyView selectMoneyView;
    private DianzhongDefaultView noNetView;
    private TextView couponView;
    private RechargeListBeanInfo rechargeListInfo;
    /** The amount whose coupons the coupon row offers: the selected one, else the first. */
    private RechargeMoneyBean couponMoneyBean;
    private CouponBean selectedCoupon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_list);
    }

    @Override
    public void initView() {
        super.initView();
        title = findViewById(R.id.commontitle);
        infoView = findViewById(R.id.rechargeinfo);
        selectMoneyView = findViewById(R.id.rechargeselectmoney);
        noNetView = findViewById(R.id.defaultview_nonet);
        couponView = findViewById(R.id.textview_coupon);
    }

    @Override
    public void initData() {
        super.initData();
        // A fresh set each time the page is created.
        czhdHashKeys = new HashSet<>();
        presenter = new RechargeListPresenter(this);
        // The amount view is wired before the presenter runs below, so it already has its page.
        selectMoneyView.setListUI(this);
        presenter.showLoadingDialog();
        presenter.hideContent();
        presenter.hideLoading();
        presenter.showContent();
        presenter.showOrder("", "", 0);
    }

    @Override
    public void setListener() {
        super.setListener();
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showEmpty();
            }
        });
        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showRetry();
            }
        });
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does nothing until a list has loaded and an amount has been bound to the
                // row.
                if (rechargeListInfo != null && couponMoneyBean != null) {
                    // The current choice is passed so the chooser opens on it.
                    RechargeCouponActivity.launch(RechargeListActivity.this,
                            rechargeListInfo.getCouponBeans(couponMoneyBean.match_coupon_ids), selectedCoupon, REQUEST_COUPON);
                }
            }
        });
    }

    /** The chooser's answer: the coupon chosen, or none; the presenter sends it with the purchase. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any answer with data counts. Without data the coupon stays
        // as it was; with isUseCoupon false it becomes none.
        if (requestCode == REQUEST_COUPON && data != null) {
            showCoupon(data.getBooleanExtra("isUseCoupon", false) ? (CouponBean) data.getSerializableExtra("coupon") : null);
        }
    }

    /** Shows the coupon on the coupon row and hands its id to the presenter ("" for none). */
    private void showCoupon(CouponBean coupon) {
        selectedCoupon = coupon;
        presenter.selectedCouponId = coupon == null ? "" : coupon.id;
        couponView.setText(coupon == null ? getString(R.string.str_nouse_coupon) : coupon.title);
    }

    /** The coupon row offers the amount's coupons, starting at its default one (mg_coupon_id). */
    private void bindCouponRow(RechargeMoneyBean bean) {
        couponMoneyBean = bean;
        // The row is hidden when there is no amount, no list yet, or the list has no coupons.
        boolean shown = bean != null && rechargeListInfo != null && rechargeListInfo.isContailCoupon();
        couponView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            // Every rebind resets the row to the amount's default coupon, replacing any earlier
            // choice.
            showCoupon(rechargeListInfo.getDefaultCouponBean(bean.mg_coupon_id));
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super finishes the page.
        presenter.setLoadFail(true);
        presenter.hideEmpty();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included.
        presenter.showOrderPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when the page is destroyed before initData ran.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean) {
    }

    @Override
    public void setInfoViewStatus(int status) {
        // status is a View visibility constant (VISIBLE, INVISIBLE or GONE).
        infoView.setVisibility(status);
    }

    @Override
    public void setPackOrderInfoView(String bookNames, String remainSum, String priceUnit, String price) {
        // Example: "Book", remain "120", unit "coins", price "30" gives the rows "Book", the
        // remain label followed by "120coins", and "30coins".
        infoView.setInfos(new String[]{bookNames, getString(R.string.str_kd_remin) + remainSum + priceUnit, price + priceUnit});
    }

    @Override
    public void setLotOrderViewInfos(String[] infos) {
        infoView.setVisibility(View.VISIBLE);
        infoView.setInfos(infos);
    }

    @Override
    public void setLotteryOrderInfo(HashMap objects) {
    }

    @Override
    public void setLotteryTitle(String name) {
        title.setTitle(name);
    }

    @Override
    public void lotteryFailed() {
        finish();
    }

    @Override
    public void setNetErrorShow() {
        selectMoneyView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRequestDataSuccess() {
        noNetView.setVisibility(View.GONE);
        selectMoneyView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getRechargeLotteryType() {
        // 0 when the opener gave no "recharge_type".
        return getIntent().getIntExtra("recharge_type", 0);
    }

    @Override
    public void buttonRecharge(RechargeMoneyBean bean) {
        // A null amount is ignored.
        if (bean != null) {
            presenter.buttonRecharge(bean);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Shows the selected pay way's amounts, or the first one's, and the subscriptions above them.
     */
    @Override
    public void setRechargeList(RechargeListBeanInfo rechargeListBeanInfo, String firstChapterId) {
        List<RechargeListBean> list = rechargeListBeanInfo.getRechargeBeanList();
        if (list != null && !list.isEmpty()) {
            RechargeListBean shown = list.get(0);
            for (RechargeListBean bean : list) {
                // Null entries are skipped; when none is selected, the first entry stays.
                if (bean != null && bean.isSelected) {
                    shown = bean;
                    break;
                }
            }
            title.setTitle(shown.getName());
            selectMoneyView.setRechargeList(shown);
        }
        // The subscriptions are set even when the pay-way list is empty.
        selectMoneyView.setSubscribeConf(rechargeListBeanInfo.subscribeConf, null);
        // This must stay before bindCouponRow below, which reads it.
        rechargeListInfo = rechargeListBeanInfo;
        RechargeMoneyBean amount = selectMoneyView.getSelectedBean();
        List<RechargeMoneyBean> amounts = selectMoneyView.moneyAdapter.getItems();
        // With nothing selected the first amount is used; with no amounts the row gets null and is
        // hidden.
        if (amount == null && !amounts.isEmpty()) {
            amount = amounts.get(0);
        }
        bindCouponRow(amount);
    }

    @Override
    public void referenceSelectMoneyView(RechargeMoneyBean usedRechargeMoneyBean) {
        selectMoneyView.setSelectedBean(usedRechargeMoneyBean);
        // Keeps the coupon row on the amount now selected.
        bindCouponRow(usedRechargeMoneyBean);
    }

    @Override
    public void updateUserInfoBalance(String balanceLabel, String balance, String vouchersLabel, String vouchers) {
        infoView.appendInfo(balanceLabel, balance, vouchersLabel, vouchers);
    }

    @Override
    public void rechargeSub(SubscribeItem subscribeItem) {
        presenter.rechargeSub(subscribeItem);
    }

    @Override
    public void closedCurrentPage() {
        finish();
    }

    @Override
    public void removeMoneyBean(RechargeMoneyBean oldMoneyBean) {
        // The bean is removed from the adapter's own list by equals, then the list is redrawn.
        selectMoneyView.moneyAdapter.getItems().remove(oldMoneyBean);
        selectMoneyView.moneyAdapter.notifyDataSetChanged();
    }
}
