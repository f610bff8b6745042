package com.tormedex.activity.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.VouchersListBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.VouchersListView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.VouchersPresenter;
import app.presenter.view.RecordLoadView;

/**
 * The vouchers page, opened from a push about vouchers: the account's vouchers, a page at a time.
 */
public class VouchersListActivity extends AbsSkinActivity implements RecordLoadView {
    private static final String TAG = "VouchersListActivity";
    private VouchersPresenter mPresenter;
    private DianZhongCommonTitle titleView;
    private PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerView;
    private DianzhongDefaultView mNoNetView;
    private TextView mEmptyView;
    /**
     * Made with the activity, so showNoNetView can read its row count before any page has arrived.
     */
    private final VouchersAdapter mAdapter = new VouchersAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers_list);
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
        titleView.setTitle(getString(R.string.dz_vouchers));
        mPresenter = new VouchersPresenter(this);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        // The first load. Pull-to-refresh and load-more below pass false as the second argument.
        mPresenter.loadVouchers(true, true);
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
                // The page is chosen before the load is asked for. A refresh goes back with
                // updatePage(false), and load-more moves on with updatePage(true).
                mPresenter.updatePage(false);
                mPresenter.loadVouchers(true, false);
            }

            @Override
            public void onLoadMore() {
                mPresenter.updatePage(true);
                mPresenter.loadVouchers(false, false);
            }
        });
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before initData has run.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
    }

    /** The presenter passes whether this page is the first one; a first page replaces the list. */
    @Override
    public void setRecordList(List recordList, boolean isRefresh) {
        // A first page replaces the rows and a later one is appended. A null list adds nothing but
        // still redraws.
        mAdapter.setItems(recordList, isRefresh);
        // Any page that arrives takes the place of the no-network and empty views.
        mNoNetView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHasMore(boolean hasMoreTem) {
        pullLoadMoreRecyclerView.setHasMore(hasMoreTem);
    }

    @Override
    public void showNoNetView() {
        // The no-network view only replaces an empty list, so rows already shown stay when a later
        // page fails.
        if (mAdapter.getItemCount() == 0) {
            pullLoadMoreRecyclerView.setVisibility(View.GONE);
            mNoNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoadMore() {
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showEmptyView() {
        // Hides the list whatever it holds.
        pullLoadMoreRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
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
        // Only ends the pull or load-more state, just as stopLoadMore does.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /** One row a voucher. */
    public static class VouchersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<VouchersListBean> items = new ArrayList<>();

        /**
         * With clear set, the old rows go first, so setItems(null, true) empties the list.
         */
        public void setItems(List vouchers, boolean clear) {
            if (clear) {
                items.clear();
            }
            if (vouchers != null) {
                items.addAll(vouchers);
            }
            // Redraws every row, which covers both the replace and the append case.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a new VouchersListView, as wide as the list and as tall as its content.
            VouchersListView view = new VouchersListView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((VouchersListView) holder.itemView).setVoucher(items.get(position));
        }
    }
}
