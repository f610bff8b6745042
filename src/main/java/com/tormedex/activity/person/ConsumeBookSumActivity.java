/*
 * Shows a spending bill screen with two tabs: a paged list of book-coin spending records and an
 * "other" panel whose two entries open detail pages. ConsumeRecordPresenter2, created in initData,
 * loads the records and calls back through the ConsumeSumView methods. Those callbacks fill the
 * adapter, set whether more pages exist and switch between the loading, list, empty and no-network
 * views. initData and setListener use views looked up in initView, so initView must run first.
 * Load-more asks the presenter for the next page, the no-network retry reloads the first page, and
 * onDestroy cancels the presenter's requests.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.presenter.view.ConsumeSumView;
import app.presenter.ConsumeRecordPresenter2;

import com.tormedex.bean.ConsumeBookSumBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.swipeBack.SwipeBackActivity;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.List;

/**
 * 账单
 */
public class ConsumeBookSumActivity extends SwipeBackActivity implements ConsumeSumView {

    /**
     * Returned by getTagName.
     */
    private static final String TAG = "ConsumeBookSumActivity";
    private ConsumeRecordPresenter2 mPresenter;

    private TextView tvConsumeBookSum; //书币
    private TextView tvConsumeOther; // 其它
    private DianZhongCommonTitle mTitleBar;

    private ConsumeBookSumAdapter mAdapter; //展示书币
    private PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerView;

    private View otherLayout; // 其它布局
    private View bookLayout; //书币布局
    private DianzhongDefaultView mNoNetView;
    private View loadingView;


    @Override
    public void initData() {
        super.initData();
        mPresenter = new ConsumeRecordPresenter2(this);
        // The book-coin tab is the one shown at start, so it begins disabled; choosing the other
        // tab re-enables it through setTabClickState.
        tvConsumeBookSum.setClickable(false);
        tvConsumeBookSum.setEnabled(false);

        pullLoadMoreRecyclerView.setAllReference(false);
        pullLoadMoreRecyclerView.setLinearLayout();

        mAdapter = new ConsumeBookSumAdapter(mPresenter);
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        // Results arrive through setBookConsumeSum, whose isClear flag decides whether the adapter
        // list is replaced or extended.
        mPresenter.loadFirstPage(true);
    }

    private void setTabClickState(int position) {
        // Position 1 highlights the book-coin tab and enables the other tab, leaving the book-coin
        // tab's enabled state as it was. Position 2 highlights the other tab, disables it and
        // enables the book-coin tab. Any other value changes nothing.
        if (position == 1) {
            tvConsumeBookSum.setTextColor(Color.parseColor("#FF8811"));
            tvConsumeBookSum.setBackgroundResource(R.drawable.hw_consume_tab_layer_white);
            tvConsumeOther.setTextColor(Color.parseColor("#3A4A5A"));
            tvConsumeOther.setBackgroundColor(Color.parseColor("#ffffff"));
            tvConsumeOther.setClickable(true);
            tvConsumeOther.setEnabled(true);
        } else if (position == 2) {

            tvConsumeBookSum.setTextColor(Color.parseColor("#3A4A5A"));
            tvConsumeBookSum.setBackgroundColor(Color.parseColor("#ffffff"));
            tvConsumeOther.setTextColor(Color.parseColor("#FF8811"));
            tvConsumeOther.setBackgroundResource(R.drawable.hw_consume_tab_layer_white);

            tvConsumeBookSum.setClickable(true);
            tvConsumeBookSum.setEnabled(true);
            tvConsumeOther.setClickable(false);
            tvConsumeOther.setEnabled(false);

        }

    }

    @Override
    public void initView() {
        super.initView();
        // Every view field read later is assigned here; initData and setListener would hit null
        // fields if this had not run first.
        tvConsumeBookSum = (TextView) findViewById(R.id.tv_consume_book_sum);
        tvConsumeOther = (TextView) findViewById(R.id.tv_consume_other);

        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerViewLinearLayout) findViewById(R.id.pullLoadMoreRecyclerView);

        otherLayout = findViewById(R.id.otherlayout);
        bookLayout = findViewById(R.id.book_layout);

        mNoNetView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        loadingView = findViewById(R.id.linearlayout_loading);
        mTitleBar = (DianZhongCommonTitle) findViewById(R.id.commontitle);

    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_book_sum);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the presenter is only created in initData.
        if (mPresenter != null) {
            mPresenter.cancelRequests();
        }
    }

    @Override
    public void setBookConsumeSum(List dataList, boolean isClear) {
        // isClear true replaces the rows and false appends them. A null list leaves the rows
        // unchanged, but the steps below still hide the error and loading views and show the list.
        mAdapter.addItems(dataList, isClear);

        if (mNoNetView.getVisibility() == View.VISIBLE) {
            mNoNetView.setVisibility(View.GONE);
        }
        if (pullLoadMoreRecyclerView.getVisibility() == View.GONE) {
            pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);

    }

    @Override
    public void setHasMore(boolean hasMore) {
        pullLoadMoreRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both entries of the other panel share onClickListener, which tells them apart by view
        // id.
        findViewById(R.id.other_activity_view).setOnClickListener(onClickListener);
        findViewById(R.id.other_vip_view).setOnClickListener(onClickListener);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConsumeBookSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs changes visibility only and does not reload, so pages already
                // loaded stay in the list.
                setTabClickState(1);
                pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.GONE);
                bookLayout.setVisibility(View.VISIBLE);
            }
        });

        tvConsumeOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabClickState(2);
                pullLoadMoreRecyclerView.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                bookLayout.setVisibility(View.GONE);
            }
        });
        // onRefresh is empty; only load-more reaches the presenter, which fetches the following
        // page.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadNextPage();
            }
        });

        mNoNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error view, shows loading and requests the first page with the
                // same argument as initData.
                mNoNetView.setVisibility(View.GONE);

                loadingView.setVisibility(View.VISIBLE);
                mPresenter.loadFirstPage(true);
            }
        });

    }

    @Override
    public void showLoadProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. The empty state appears only when the adapter has no
                // rows, so an empty later page leaves the loaded records visible.
                if (mAdapter.getItemCount() <= 0) {

                    pullLoadMoreRecyclerView.setVisibility(View.GONE);
                    mNoNetView.setImageviewMark(R.drawable.ic_default_empty);
                    mNoNetView.settextViewTitle(ConsumeBookSumActivity.this.getActivity().getString(R.string.str_no_consumption_record));
                    // The action button is hidden for the empty state because there is nothing to
                    // retry.
                    mNoNetView.setOprateTypeState(View.GONE);
                    mNoNetView.setVisibility(View.VISIBLE);

                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showNoNetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guarded like the empty state, so a failed later page keeps the loaded list. The
                // retry button shown here runs the listener set in setListener.
                if (mAdapter.getItemCount() <= 0) {
                    pullLoadMoreRecyclerView.setVisibility(View.GONE);
                    mNoNetView.setImageviewMark(R.drawable.ic_default_nonet);
                    mNoNetView.settextViewTitle(ConsumeBookSumActivity.this.getActivity().getString(R.string.string_nonetconnect));
                    mNoNetView.setTextviewOper(ConsumeBookSumActivity.this.getActivity().getString(R.string.string_reference));
                    mNoNetView.setOprateTypeState(View.VISIBLE);
                    mNoNetView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void stopLoadMore() {
        // Ends the list's load-more state once a page request has finished.
        pullLoadMoreRecyclerView.finishLoadMore();
    }


    @Override
    public void showAllTips() {

    }


    /**
     * The two entries map to detail type strings "2" and "3" for openConsumeDetail; clicks on any
     * other id are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.other_activity_view) {
                mPresenter.openConsumeDetail("2", "");
            } else if (id == R.id.other_vip_view) {
                mPresenter.openConsumeDetail("3", "");
            }
        }
    };


    /**
     * 启动本页面
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ConsumeBookSumActivity.class));
        // Called on the calling activity straight after it starts this screen.
        IssActivity.showActivity(activity);

    }
}
