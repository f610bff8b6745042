package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.HeaderFooterAdapter;

/**
 * A list that refreshes when pulled down and asks for the next page when scrolled to its end,
 * while there is more to load.
 */
public class PullLoadMoreRecyclerViewLinearLayout extends LinearLayout {

    /** Told when the list is pulled down (refresh) or reaches its end (load more). */
    public interface OnPullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private HeaderFooterAdapter footerAdapter;
    private OnPullLoadMoreListener listener;
    /**
     * Starts true, so the first scroll to the end asks for a page before any setHasMore call.
     */
    private boolean hasMore = true;
    /**
     * Set when a page is asked for and cleared only by setPullLoadMoreCompleted (or
     * finishLoadMore, finishLoad). A caller that never completes, even on failure, gets no further
     * loads.
     */
    private boolean loadingMore = false;

    public PullLoadMoreRecyclerViewLinearLayout(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // A vertical LinearLayoutManager from the start; setLayoutManager replaces it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                } else {
                    // With no listener nobody would end the refresh, so the spinner is stopped at
                    // once.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Only a downward scroll that reaches the end asks for more. The 0,0 call after
                // layout is excluded, so a list shorter than the view never asks by itself; call
                // loadMore() for that.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /** Asks the listener for the next page, once at a time, while there is more. */
    public void loadMore() {
        // No load of more during a refresh, and at most one at a time.
        if (listener != null && hasMore && !loadingMore && !refreshLayout.isRefreshing()) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setupLayoutManager() {
        setLinearLayout();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** The list shows the adapter through a footer wrapper, which hears each change of the adapter's items. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        final HeaderFooterAdapter wrapper = new HeaderFooterAdapter(getContext(), adapter);
        footerAdapter = wrapper;
        // Any change of the inner adapter, however narrow, becomes a full notifyDataSetChanged on
        // the wrapper. All visible rows are rebound and no item animations run.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        recyclerView.setAdapter(footerAdapter);
    }

    public void addFooterView(View view) {
        // Before setAdapter there is no wrapper, and the footer is ignored.
        if (footerAdapter != null) {
            footerAdapter.addFooter(view);
            footerAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerAdapter != null) {
            footerAdapter.removeFooter(view);
            footerAdapter.notifyDataSetChanged();
        }
    }

    public void setItemDivider(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Turns pulling down to refresh on or off. */
    public void setAllReference(boolean enabled) {
        // Only pulling is stopped; a refresh already running still blocks loadMore until it is
        // completed.
        refreshLayout.setEnabled(enabled);
    }

    public void disablePullRefresh() {
        setAllReference(false);
    }

    /** Ends a refresh or a load of more. */
    public void setPullLoadMoreCompleted() {
        // Clears both, so the same call ends either a refresh or a load of more.
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    public void finishLoadMore() {
        setPullLoadMoreCompleted();
    }

    public void finishLoad() {
        setPullLoadMoreCompleted();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /** Scrolls so that the item at position is at the top. */
    public void setSelectionFromTop(int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Whether the list's first item is on screen. */
    public boolean getFirstItemIsShow() {
        // -1 asks about scrolling up. An empty or short list reports both first and last item as
        // shown.
        return !recyclerView.canScrollVertically(-1);
    }

    /** Whether the list's last item is on screen. */
    public boolean getLastItemShow() {
        return !recyclerView.canScrollVertically(1);
    }

    /** Which screenful of the list is on show, counted from 0. */
    public int getScreenIndex() {
        int height = recyclerView.getHeight();
        // Scroll offset over view height, truncated. For example, offset 2500 px in a 1000 px view
        // gives 2. Before layout the height is 0, and 0 is returned rather than dividing by it.
        return height > 0 ? recyclerView.computeVerticalScrollOffset() / height : 0;
    }
}
