package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.ConsumeThirdBeanInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

import app.adapter.ConsumeThirdAdapter;
import app.book.api.BookApiClient;
import app.util2.ThreadUtils;

/**
 * The chapters of one order of the consumption records (type, the order's consumeId; createDate,
 * its book), a page at a time.
 */
public class ConsumeThirdActivity extends AbsSkinActivity {
    private static final String TAG = "ConsumeThirdActivity";
    private DianZhongCommonTitle titleView;
    private PullLoadMoreRecyclerViewLinearLayout pullLoadMoreRecyclerView;
    private DianzhongDefaultView mNoNetView;
    private TextView mEmptyView;
    private ConsumeThirdAdapter mAdapter;
    /**
     * This is the last page asked for, counted from 1. It is advanced before a request and stepped
     * back if a next page fails.
     */
    private int page = 1;

    public static void launch(Activity activity, String type, String createDate) {
        Intent intent = new Intent(activity, ConsumeThirdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("createDate", createDate);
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
        mAdapter = new ConsumeThirdAdapter(this);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        load(true);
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
                load(true);
            }

            @Override
            public void onLoadMore() {
                load(false);
            }
        });
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Loads the first page again, or the next one; an empty page ends the paging.
     */
    private void load(final boolean refresh) {
        // Example: on page 3 a load-more asks for page 4. If that fails, show() returns page to 3,
        // so the next try asks for 4 again.
        page = refresh ? 1 : page + 1;
        final String index = String.valueOf(page);
        // The extras are read here, on the main thread, before the request. "type" carries the
        // consumeId and "createDate" the bookId.
        final String consumeId = getIntent().getStringExtra("type");
        final String bookId = getIntent().getStringExtra("createDate");
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                ConsumeThirdBeanInfo info = null;
                try {
                    info = BookApiClient.getInstance(ConsumeThirdActivity.this).fetchConsumeThird(index, consumeId, bookId);
                } catch (Exception e) {
                    info = null;
                }
                final ConsumeThirdBeanInfo loaded = info;
                // Views are touched only back on the main thread.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        show(loaded, refresh);
                    }
                });
            }
        });
    }

    private void show(ConsumeThirdBeanInfo info, boolean refresh) {
        // This stops the refresh or load-more indicator on every outcome, before any early return.
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        if (info == null || !info.isSuccess()) {
            // A refresh needs no step back, since page is already 1.
            if (!refresh && page > 1) {
                page--;
            }
            // Rows already shown stay. The no-network view replaces only an empty list.
            if (mAdapter.getItemCount() == 0) {
                pullLoadMoreRecyclerView.setVisibility(View.GONE);
                mNoNetView.setVisibility(View.VISIBLE);
            }
            return;
        }
        mNoNetView.setVisibility(View.GONE);
        // An empty page ends the paging. Only a refresh shows the empty view, so a load-more that
        // finds nothing keeps the rows.
        if (!info.isExistData()) {
            pullLoadMoreRecyclerView.setHasMore(false);
            if (refresh) {
                pullLoadMoreRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // A refresh replaces the rows and a next page is appended.
        mAdapter.addItems(info.consumeThirdBeans, refresh);
        pullLoadMoreRecyclerView.setHasMore(true);
        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
    }
}
