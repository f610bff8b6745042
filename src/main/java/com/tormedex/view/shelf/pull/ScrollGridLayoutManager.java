/*
 * Extends GridLayoutManager so vertical scrolling can be switched off at runtime through the
 * public scrollEnabled flag, leaving horizontal behaviour unchanged.
 */
package com.tormedex.view.shelf.pull;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 可禁止竖向滚动的网格布局管理器
 *
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so with scrollEnabled false the RecyclerView will not scroll
        // vertically even in a vertical grid.
        return scrollEnabled && super.canScrollVertically();
    }

}
