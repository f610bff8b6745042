/*
 * Shows one book's paid records as a pull-to-refresh list that ConsumeRecordPresenter fills.
 * initView binds the views. initData builds the presenter and an adapter that shares it, then has
 * the presenter read the launch extras and load the first page. Pulling down repeats that first
 * load, and reaching the list's end asks for the next page. The presenter answers through the
 * BookConsumeListView callbacks below, which add rows or switch the screen among the list, the
 * empty text and the no-network view.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

import java.util.List;

import app.adapter.ConsumeSecondAdapter;
import app.presenter.ConsumeRecordPresenter;
import app.presenter.view.BookConsumeListView;

/**
 * The orders paid for one book of the consumption records, a page at a time; an order opens its
 * chapters.
 */
public class ConsumeSecondActivity extends AbsSkinActivity implements BookConsumeListView {
    private static final String TAG = "ConsumeSecondActivity";
    private ConsumeRecordPresenter mPresenter;
    private ConsumeSecondAdapter mAdapter;
    private DianZhongCommonTitle titleView;
    private PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerView;
    private DianzhongDefaultView mNoNetView;
    private TextView mEmptyView;

    /**
     * The records of one kind (orderId, the presenter's "type") from one book on (its "nextId").
     */
    public static void launch(Activity activity, String bookId, String orderId) {
        Intent intent = new Intent(activity, ConsumeSecondActivity.class);
        intent.putExtra("type", orderId);
        intent.putExtra("nextId", bookId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_list);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        pullLoadMoreRecyclerView = findViewById(R.id.pullLoadMoreRecyclerView);
        mNoNetView = findViewById(R.id.defaultview_nonet);
        mEmptyView = findViewById(R.id.tv_record_empty);
    }

    @Override
    public void initData() {
        titleView.setTitle(getString(R.string.dz_consume_record));
        // The adapter is handed the presenter, so the presenter is built first; parseIntent runs
        // before loadConsumeData so the first request is made only after the extras are read.
        mPresenter = new ConsumeRecordPresenter(this);
        mAdapter = new ConsumeSecondAdapter(this, mPresenter);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        mPresenter.parseIntent();
        mPresenter.loadConsumeData(true);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Repeats the first-page load that initData makes.
                mPresenter.loadConsumeData(true);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadNextPage();
            }
        });
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Pending presenter requests are cancelled when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is assigned only in initData, so it can still be null if the screen is
        // destroyed before that ran.
        if (mPresenter != null) {
            mPresenter.cancelRequests();
        }
    }

    @Override
    public void setBookConsumeSum(List bookConsumeSums, boolean clear) {
        // Any page that arrives hides both fallback views and shows the list again, so a
        // successful reload after a failure brings the list back.
        mAdapter.addItems(bookConsumeSums, clear);
        mNoNetView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDataView() {
        pullLoadMoreRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetView() {
        // Only an empty list is swapped for the no-network view; a failed later page leaves the
        // rows already shown in place.
        if (mAdapter.getItemCount() == 0) {
            pullLoadMoreRecyclerView.setVisibility(View.GONE);
            mNoNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHasMore(boolean isMore) {
        pullLoadMoreRecyclerView.setHasMore(isMore);
    }

    @Override
    public void stopLoadMore() {
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showLoadProgress() {
        showDialogByType(0);
    }

    @Override
    public void dismissLoadProgress() {
        dissMissDialog();
    }

    @Override
    public void showAllTips() {
        // Ends the load-more state the same way stopLoadMore does.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
