/*
 * Keeps a circle indicator in step with a RecyclerView whose current page is chosen by a
 * SnapHelper. attachToRecyclerView stores both, builds the dots from the adapter's item count and
 * hooks a scroll listener that selects the dot of the snapped item. dataObserver rebuilds the dots
 * when an adapter change leaves the item count different from the dot count. It is only exposed
 * through getAdapterDataObserver, so callers register it on the adapter themselves.
 */
package com.tormedex.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * CircleIndicator2
 * 跟随 RecyclerView 与 SnapHelper 的圆点指示器
 */

public class CircleIndicator2 extends BaseCircleIndicator {

    public RecyclerView recyclerView;
    public SnapHelper snapHelper;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The snapped item can change on any scroll step; select ignores a repeat of the
            // current position.
            int position = findSnapPosition(recyclerView.getLayoutManager());
            if (position == -1) {
                return;
            }

            select(position);
        }
    };
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Every range callback goes through onChanged, which looks only at the total item
            // count.
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onChanged() {
            super.onChanged();

            if (recyclerView == null) {
                return;
            }

            int count = 0;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                count = adapter.getItemCount();
            }
            // Changes that keep the count the same, such as a move or an in-place update, leave
            // the dots as they are.
            if (count == getChildCount()) {
                return;
            }

            if (currentPosition < count) {
                currentPosition = findSnapPosition(recyclerView.getLayoutManager());
            } else {
                currentPosition = -1;
            }

            refreshIndicator();
        }
    };

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return dataObserver;
    }

    public void attachToRecyclerView(RecyclerView recyclerView, SnapHelper snapHelper) {
        this.recyclerView = recyclerView;
        this.snapHelper = snapHelper;

        currentPosition = -1;

        refreshIndicator();

        // Removing the listener first keeps it from being registered twice when attach is called
        // again on the same list.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public final void refreshIndicator() {
        // attachToRecyclerView must have run first, since recyclerView is read here without a null
        // check.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Example: an adapter of 4 items snapped on item 2 gives four dots with the third
        // selected.
        reset(count, findSnapPosition(recyclerView.getLayoutManager()));
    }

    public int findSnapPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return -1;
        }

        // snapHelper must also have been set by attachToRecyclerView before this runs.
        View snapView = snapHelper.findSnapView(layoutManager); // Might be null
        if (snapView == null) {
            return -1;
        }

        // Returns the adapter position of the snapped view. A -1 from any branch means no dot is
        // chosen.
        return layoutManager.getPosition(snapView);
    }
}
