package com.tormedex.recharge.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.recharge.OrderAllChapterView;
import com.tormedex.view.recharge.OrderLotChapterView;
import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.iss.app.IssActivity;

import java.util.HashMap;

import app.presenter.LotOrderPagePresenter;
import app.presenter.LotOrderView;
import app.presenter.view.LotOrderResultView;

/**
 * 批量订购: lots of chapters from the one the single order showed (or the whole book, for a book
 * sold whole), bought at once with the balance.
 */
public class LotOrderPageActivity extends AbsSkinActivity implements LotOrderResultView {

    public static final String TAG = "LotOrderPageActivity";
    private LotOrderView presenter;
    private OrderLotChapterView lotChapterView;
    private OrderAllChapterView allChapterView;

    /**
     * Opens the batch order with the single order's entries ("bookId", "chapterId").
     */
    public static void launch(Context context, HashMap<String, String> params) {
        Intent intent = new Intent(context, LotOrderPageActivity.class);
        // Needed because the caller's context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A HashMap is Serializable, so the entries travel as one serializable extra.
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_order_page);
    }

    @Override
    public void initView() {
        super.initView();
        lotChapterView = findViewById(R.id.orderLotChapterView);
        allChapterView = findViewById(R.id.orderAllChapterView);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new LotOrderPagePresenter(this);
        presenter.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in initData, which has to have run before the first resume.
        presenter.onResume();
    }

    @Override
    public void onBackPressed() {
        // super is not called: back is reported to the presenter as result 2, and closing the page
        // is left to it.
        presenter.showError(2, "订购SYSTEM_BACK");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the activity's own teardown.
        presenter.onDestroy();
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    public LotOrderView getPresenter() {
        return presenter;
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public void setSerialLotOrderInfo(PayLotOrderPageBeanInfo payLotOrderPageBeanInfo, boolean showLayout, String channelId) {
        // Only one of the two views is ever shown: the serial lots hide the whole-book view, and
        // showLayout decides the other.
        allChapterView.setVisibility(View.GONE);
        lotChapterView.setVisibility(showLayout ? View.VISIBLE : View.GONE);
        lotChapterView.bindPageInfo(payLotOrderPageBeanInfo, presenter.getBookId());
    }

    @Override
    public void setSingleLotOrderInfo(PayLotOrderPageBeanInfo payLotOrderPageBeanInfo, boolean showLayout, String channelId) {
        lotChapterView.setVisibility(View.GONE);
        allChapterView.setVisibility(showLayout ? View.VISIBLE : View.GONE);
        allChapterView.bindLotOrder(payLotOrderPageBeanInfo, presenter.getBookId());
    }

    @Override
    public void showDataError() {
        showMessage(R.string.str_retry_net);
        // A data error is reported as result 13, after the retry message is shown.
        presenter.showError(13, "订购数据错误");
    }
}
