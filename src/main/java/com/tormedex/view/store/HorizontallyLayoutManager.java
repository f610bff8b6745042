/*
 * A linear layout manager whose canScrollVertically always returns false, so RecyclerView ignores
 * vertical drags and flings. The context-only constructor keeps LinearLayoutManager's default
 * orientation; the four-argument one reads it from attributes.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontallyLayoutManager extends LinearLayoutManager {

    public HorizontallyLayoutManager(Context context) {
        super(context);
    }

    public HorizontallyLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
