/*
 * Grid layout manager that can be locked against vertical scrolling and that caps its height at an
 * estimate of the rows its items need, so a non-scrolling grid can size to its content.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelfAdapterGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled;

    public SelfAdapterGridLayoutManager(Context context, int spanCount, boolean scrollEnabled) {
        super(context, spanCount);
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolls only when enabled and the superclass allows it.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // RecyclerView根据width计算height
        int itemCount = getItemCount();
        // The children's average height is multiplied by the row count to estimate the
        // height. For example, four 100px items in 2 spans give an AT_MOST height of 200px.
        int spanCount = getSpanCount();
        if (itemCount > 0) {
            int height = 0;
            for (int i = 0; i < itemCount; i++) {
                // Positions past the current state's item count are skipped, so they add no
                // height.
                if (i < state.getItemCount()) {
                    View child = recycler.getViewForPosition(i);
                    if (child != null) {
                        measureChild(child, 0, 0);
                        height += child.getMeasuredHeight();
                    }
                }
            }
            if (height != 0) {
                // The row count rounds up, so 5 items in 2 spans give 3 rows. The product is taken
                // before dividing, so rounding happens once. The caller's height spec is replaced
                // by an AT_MOST cap.
                heightSpec = View.MeasureSpec.makeMeasureSpec(height * ((itemCount + spanCount - 1) / spanCount) / itemCount, View.MeasureSpec.AT_MOST); // 计算RecyclerView高度
            }
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
