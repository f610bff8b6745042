/*
 * Shows search labels in a four-column, vertically scrolling grid on a light gray background, with
 * the cells supplied by SearchLabelAdapter. setData hands the current presenter to the adapter
 * each time it is called, so setSearchPresenter must run before data arrives.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;
import app.util.ListUtils;

import com.melroro.R;

import java.util.ArrayList;

import app.presenter.PullListView;

import app.search.SearchLabelAdapter;

public class SearchLabelView extends RelativeLayout {
    public Context context;

    public RecyclerView recyclerView;
    public SearchLabelAdapter adapter;
    public PullListView searchPresenter;

    public SearchLabelView(Context context) {
        this(context, null);
    }

    public SearchLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
        init();
    }

    public final void init() {

    }

    public final void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so view is this layout and the lookup below searches its new
        // children.
        View view = layoutInflater.inflate(R.layout.view_search_hot_key, this, true);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        recyclerView.setLayoutParams(params);
        // The left padding is the horizontal spacing, and the top and bottom padding are twice the
        // vertical spacing. The right edge gets no padding.
        recyclerView.setPadding(DensityUtil.getHorizontalSpacing(getContext()), DensityUtil.getVerticalSpacing(getContext()) * 2, 0, DensityUtil.getVerticalSpacing(getContext()) * 2);
        // A span count of 4 with vertical orientation puts four labels in each row and adds rows
        // downward.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchLabelAdapter(getContext());
        recyclerView.setAdapter(adapter);
        setBackgroundColor(Color.parseColor("#FFF8F8F8"));
    }

    public void setData(ArrayList data, int type) {

        adapter.setSearchPresenter(searchPresenter);
        // When ListUtils reports the list empty, the adapter keeps its earlier labels instead of
        // being cleared.
        if (!ListUtils.isEmpty(data)) {
            adapter.setLabels(data);
        }


    }

    public void setSearchPresenter(PullListView presenter) {
        this.searchPresenter = presenter;
    }
}
