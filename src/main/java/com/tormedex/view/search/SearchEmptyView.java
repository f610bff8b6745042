/*
 * Builds the vertical block shown when a search returns nothing: an inflated header with a title
 * row and a SearchHotBlockView of hot tags. setSearchPresenter only stores the presenter, and
 * setHotTips hands it on to the hot block. Call setSearchPresenter first, so that tag clicks reach
 * a presenter.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.melroro.R;

import java.util.List;

import app.presenter.PullListView;

/**
 * 搜索结果为空的页面的view
 */
public class SearchEmptyView extends LinearLayout {

    /**
     * Looked up from the inflated header; setHotTips makes it visible and fills it.
     */
    public SearchHotBlockView hotBlockView;
    public View titleLayout;
    public PullListView searchPresenter;

    public SearchEmptyView(Context context) {
        this(context, null);
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
        initExtras();
    }

    public final void initView() {
        // Full width, with height wrapping the header content.
        setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.header_search_result_empty, this);
        hotBlockView = findViewById(R.id.searchhotview_hot);
        titleLayout = findViewById(R.id.linear_title);
    }

    public final void initListeners() {

    }

    public final void initExtras() {
    }

    public void setHotTips(List<SearchKeyAndHot> items) {
        hotBlockView.setVisibility(View.VISIBLE);
        hotBlockView.setSearchPresenter(searchPresenter);
        // A non-null list gets the R.dimen.dp_24 padding, even an empty one. showHotTags adds no
        // tags for an empty list, so the title keeps the larger padding above a visible block that
        // shows no new tags.
        if (items != null) {
            titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_24), 0, (int) getResources().getDimension(R.dimen.dp_24));
        } else {
            titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_9), 0, (int) getResources().getDimension(R.dimen.dp_9));
        }
        // The list is passed on unchanged, and showHotTags ignores a null or empty list.
        hotBlockView.showHotTags(items);
    }

    public void setSearchPresenter(PullListView presenter) {
        this.searchPresenter = presenter;
    }
}
