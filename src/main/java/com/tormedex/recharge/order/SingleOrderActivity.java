package com.tormedex.recharge.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.view.recharge.OrderChapterView;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.iss.app.IssActivity;

import java.util.HashMap;

import app.presenter.SingleOrderPresenter;
import app.presenter.view.SingleOrderView;
import app.util.MainTabManager;

/**
 * 单章订购: the order of one chapter that the chapter check could not read, as a sheet over the
 * reader. SingleOrderPresenter makes the order and tells the caller's observer how it ended.
 */
public class SingleOrderActivity extends AbsSkinActivity implements SingleOrderView {

    public static final String TAG = "SingleOrderActivity";
    private SingleOrderPresenter presenter;
    private OrderChapterView orderChapterView;

    /**
     * Opens the order page for the entries of a chapter check that answered "order needed"
     * (the order itself under "recharge_list_json"); the observer hears how the order ended.
     */
    public static void launch(Context context, HashMap<String, String> params, RechargeObserver observer) {
        // This is a static slot that the presenter picks the observer up from, so a second launch
        // before the first order ends replaces it.
        SingleOrderPresenter.activeObserver = observer;
        Intent intent = new Intent(context, SingleOrderActivity.class);
        // Needed because the caller's context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order);
    }

    @Override
    public void initView() {
        super.initView();
        orderChapterView = findViewById(R.id.orderChapterView);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new SingleOrderPresenter(this);
        presenter.parseIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // super is not called: the order is cancelled as result 2, and closing the page is left to
        // the presenter.
        presenter.cancelOrder(2, "订购SYSTEM_BACK", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // orderChapterView is set in initView, so this relies on that having run.
        orderChapterView.releaseViews();
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    public SingleOrderPresenter getPresenter() {
        return presenter;
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public void setViewOrderInfo(PaySingleOrderBeanInfo bean, boolean hasBalanceOrder) {
        orderChapterView.bindOrder(bean, hasBalanceOrder);
    }

    @Override
    public void showDataError() {
        // A data error cancels the order as result 13.
        presenter.cancelOrder(13, "订购数据错误", true);
    }

    @Override
    public void finishWithParam(boolean isOpenNotify) {
        // Only an opened notification counts as RESULT_OK to the caller.
        setResult(isOpenNotify ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public void showTaskInfo(OrderUnlockTaskInfo orderUnlockTaskInfo) {
        orderChapterView.showUnlockTask(orderUnlockTaskInfo);
    }

    /**
     * Back from the unlock tasks to the order.
     */
    public void onTaskInfoBack() {
        orderChapterView.rebind();
    }

    public void gotoBookStore() {
        // The order is cancelled as result 1 first, so the observer hears of it before the page
        // leaves for the store tab.
        presenter.cancelOrder(1, "去书城", false);
        Main2Activity.launch(this, MainTabManager.getInstance().getStoreIndex());
        finish();
    }
}
