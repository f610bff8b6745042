package com.tormedex.activity.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melroro.R;
import com.tormedex.bean.NewRechargeRecordBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.swipeBack.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.RechargeRecordPresenter;
import app.presenter.view.RecordListView;

/**
 * 充值记录: the account's recharges, twenty a page, more loaded at the end of the list.
 */
public class RechargeRecordActivity extends SwipeBackActivity implements RecordListView {
    private static final String TAG = "RechargeRecordActivity";
    private RechargeRecordPresenter mPresenter;
    private DianZhongCommonTitle mTitleBar;
    private PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerView;
    private DianzhongDefaultView mNoNetView;
    private TextView mEmptyView;
    /**
     * The adapter is created with the activity, so it exists before the presenter and before the
     * first load.
     */
    private final RecordAdapter mAdapter = new RecordAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
    }

    @Override
    public void initView() {
        // Each hook here calls super first, so the base class's own steps run before these.
        super.initView();
        mTitleBar = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        mTitleBar.setTitle(getString(R.string.str_recharge_record));
        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerViewLinearLayout) findViewById(R.id.pullLoadMoreRecyclerView);
        mNoNetView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        mEmptyView = (TextView) findViewById(R.id.tv_record_empty);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new RechargeRecordPresenter(this);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        mPresenter.refresh(true);
    }

    @Override
    public void setListener() {
        super.setListener();
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is set before the request: back to the first for a refresh, on to the
                // next for a load-more.
                mPresenter.updatePage(false);
                mPresenter.refresh(true);
            }

            @Override
            public void onLoadMore() {
                mPresenter.updatePage(true);
                mPresenter.refresh(false);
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
        // mPresenter is set only in initData, so this check is needed. The pending request is
        // cancelled as the page goes.
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    /** A refresh (as the presenter hands it) replaces the list; a next page is added to it. */
    @Override
    public void setRecordList(List recordList, boolean isRefresh) {
        // An empty or null list still hides both placeholders and shows the list.
        mAdapter.setItems(recordList, isRefresh);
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
        // The no-network view replaces only an empty list. A failed next page leaves the rows
        // shown.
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
        // This hides the list whatever it holds and leaves the no-network view as it is.
        pullLoadMoreRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /** One row a recharge: what was bought, when, and the coins it gave. */
    public static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        /**
         * This holds every page loaded so far, in order.
         */
        private final List<NewRechargeRecordBean> items = new ArrayList<>();

        public void setItems(List records, boolean clear) {
            // clear empties the list first. A null page adds nothing, so a refresh with null
            // empties the list and a next page with null keeps it.
            if (clear) {
                items.clear();
            }
            if (records != null) {
                items.addAll(records);
            }
            // The whole list is redrawn, since rows may have been removed as well as added.
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The fields go to the views as they are, with no formatting.
            NewRechargeRecordBean bean = items.get(position);
            holder.des.setText(bean.des);
            holder.time.setText(bean.reTime);
            holder.amount.setText(bean.amount);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            final TextView des;
            final TextView time;
            final TextView amount;

            Holder(View itemView) {
                super(itemView);
                des = (TextView) itemView.findViewById(R.id.tv_record_des);
                time = (TextView) itemView.findViewById(R.id.tv_record_time);
                amount = (TextView) itemView.findViewById(R.id.tv_record_amount);
            }
        }
    }
}
