/*
 * Linear layout manager that scrolls vertically only while scrollEnabled is true, which starts
 * false; measuring is left to the superclass.
 */
package com.tormedex.view.recharge;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelfAdapterLinearLayoutManager extends LinearLayoutManager {
	public boolean scrollEnabled;

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled && super.canScrollVertically();
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		super.onMeasure(recycler, state, widthSpec, heightSpec);
	}

	/**
	 * Only subclasses can call this constructor, and it passes a null context to
	 * LinearLayoutManager.
	 */
	protected SelfAdapterLinearLayoutManager() {
		super(null);
	}
}
