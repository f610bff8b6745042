/*
 * Shows one hot search tag as a horizontal row with a title and an optional mark. Clicking the
 * title reports an event and passes its trimmed text to the PullListView presenter, so
 * setSearchPresenter must be called before the row can be clicked. The only constructor takes a
 * Context, so the row is built in code, not inflated from XML.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.EventReporter;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import app.presenter.PullListView;

public class SearchHotitemViewStyle3 extends LinearLayout {

    public PullListView searchPresenter;

    public Context context;
    public TextView titleView;
    public TextView markView;

    public SearchHotitemViewStyle3(Context context) {
        super(context);
        this.context = context;
        initView();
        initExtras();
        initListeners();
    }


    public final void initView() {
        setOrientation(HORIZONTAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_hot_item_style3, this);
        titleView = rootView.findViewById(R.id.hot_title);
        markView = rootView.findViewById(R.id.hot_mark);
    }

    public final void initListeners() {
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTimedEvent(context, "seach_page_hot", null, 1);
                // Reads the shown text at click time; an empty or blank title opens nothing.
                String text = titleView.getText().toString().trim();
                ALog.debug("当前点击的热门标签文本是： " + text);
                if (!TextUtils.isEmpty(text)) {
                    searchPresenter.showAccountDialog(text, "rmss", "", false);
                }
            }
        });
    }

    public final void initExtras() {


    }

    public void setData(SearchKeyAndHot data) {
        // The else branch hides the mark, so a row given new data without a mark does not keep an
        // earlier one.
        if (!TextUtils.isEmpty(data.tagsMark)) {
            markView.setText(data.tagsMark);
            markView.setTextColor(Color.parseColor(data.tagsMarkColor));
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
        // The tags text fills the title, which the click listener reads back.
        titleView.setText(data.getTags());
    }

    public void setSearchPresenter(PullListView presenter) {
        this.searchPresenter = presenter;
    }
}
