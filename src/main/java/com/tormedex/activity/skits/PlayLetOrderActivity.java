/*
 * Hosts the short-drama recharge page as a thin view over PlayLetRechargePresenter. The presenter
 * parses the intent and recharge parameters, reports the page, loads order info and unlock tasks,
 * and calls back setViewOrderInfo and showTaskInfo to fill the OrderChapterView. onNewIntent,
 * onResume, onBackPressed and onDestroy use mPresenter without a null check, so they need initData
 * to have created it first. Event-bus messages drive refreshes: one event flags a user change that
 * is handled on the next resume, and two request codes refresh prices and reload the order.
 */
package com.tormedex.activity.skits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.OfficialAccountTracker;

import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.event.EventMessage;
import com.tormedex.view.recharge.OrderChapterView;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.presenter.view.SingleOrderView;

import app.presenter.PlayLetRechargePresenter;

/**
 * 短剧充值列表
 *
 */
public class PlayLetOrderActivity extends AbsLoadActivity implements SingleOrderView {
    public static final String TAG = "PlayLetOrderActivity";
    private OrderChapterView orderChapterView;
    private PlayLetRechargePresenter mPresenter;
    /**
     * Set only in onEventMainThread and consumed in onResume.
     */
    private boolean isUserIdUpdate = false;


    @Override
    public void finish() {
        super.finish();
        // Every close path, including finishWithParam, goes through finish and so gets this exit
        // animation.
        overridePendingTransition(R.anim.ac_out_keep, R.anim.anim_activityout);
    }

    @Override
    public void finishWithParam(boolean isLog) {
        finish();
    }

    @Override
    public void initData() {
        mPresenter = new PlayLetRechargePresenter(this);
        mPresenter.initTrackToken();
        mPresenter.parseIntentParams();

        // If the params are null or empty, the method stops after parsing the intent, so
        // keepScreenOn and parseRechargeParams are skipped.
        if (mPresenter.getParams() == null || mPresenter.getParams().isEmpty()) {
            // 参数为空，不执行后续操作
            return;
        }

        mPresenter.keepScreenOn();
        mPresenter.parseRechargeParams();

    }

    @Override
    public void initView() {
        orderChapterView = findViewById(R.id.orderChapterView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlet_order);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the presenter parses it again. Here
        // both parsers run without the empty-params check used in initData.
        setIntent(intent);
        mPresenter.parseIntentParams();
        mPresenter.parseRechargeParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        mPresenter.buildOrderPath();
        mPresenter.reportOrderPage();

        // Flag is set only by a type "SingleOrderActivity" event with code 30029 while the
        // activity is alive; it is cleared just before onUserChanged runs, so it fires once.
        if (isUserIdUpdate && mPresenter.isEnabled()) {
            // If isEnabled is false the flag stays true, so onUserChanged is tried again on a
            // later resume.
            isUserIdUpdate = false;
            mPresenter.onUserChanged();
        }

        // Unlock tasks load only once order data is bound. A resume that comes before
        // setViewOrderInfo has bound an order skips this.
        if (orderChapterView != null && orderChapterView.isDataBound()) {
            mPresenter.loadUnlockTask();
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, then the shared extraInfo is cleared, then the views
        // are released before super.onDestroy.
        mPresenter.onDestroy();
        // clear extraInfo
        OfficialAccountTracker.extraInfo = null;
        if (orderChapterView != null) {
            orderChapterView.releaseViews();
        }
        super.onDestroy();
    }


    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    /**
     * Returns null before initData has created the presenter.
     */
    public PlayLetRechargePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showDataError() {

    }

    //返回按钮
    public void gotoBookStore() {
        // Trigger recharge error event.
        if (mPresenter != null) {
            // The in-page back button reports code 1, while system back reports code 2, and both
            // pass true. The store page is launched whether or not a presenter exists.
            mPresenter.onPayError(1, "界面返回键取消", true);
        }
        // goto book store page.
        CommonStorePageActivity.launch(this, "", "", "书城");
    }

    /**
     * super.onBackPressed is not called, so system back does not finish the activity here; it only
     * reports the cancel.
     */
    @Override
    public void onBackPressed() {
        // Trigger recharge error event.
        mPresenter.onPayError(2, "订购SYSTEM_BACK", true);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        int requestCode = message.getRequestCode();

        // The type is checked first. A "SingleOrderActivity" message with code 10022 or 10023
        // therefore never reaches the price-refresh branch.
        if ("SingleOrderActivity".equals(message.getType())) {
            // The flag is set only while the activity is alive and not finishing, so an event that
            // arrives during shutdown is dropped.
            if (requestCode == 30029 && getActivity() != null && !getActivity().isFinishing()) {
                isUserIdUpdate = true;
            }
        } else if (10022 == requestCode || 10023 == requestCode) {
            if (orderChapterView != null) {
                orderChapterView.refreshPrices();
            }
            if (mPresenter != null) {
                mPresenter.loadOrderInfo();
            }
        }
    }

    @Override
    public void setViewOrderInfo(PaySingleOrderBeanInfo paySingleOrderBeanInfo, boolean isTrail) {
        if (paySingleOrderBeanInfo == null) {
            // data error.
            return;
        }
        // The order is always bound with true, and isTrail is not passed on.
        orderChapterView.bindOrder(paySingleOrderBeanInfo, true);

    }

    @Override
    public void showTaskInfo(OrderUnlockTaskInfo unlockTaskInfo) {
        if (orderChapterView != null) {
            // The view may be null if this callback arrives before initView.
            orderChapterView.showUnlockTask(unlockTaskInfo);
        }
    }

    public void onTaskInfoBack() {
        if (orderChapterView != null) {
            // Rebinds the order view when task info is dismissed.
            orderChapterView.rebind();
        }
    }

}
