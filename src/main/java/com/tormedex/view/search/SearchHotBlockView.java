/*
 * Shows a block of hot search tags in a BlockFlowLayout, with an optional column title. bindData
 * fills it from a SearchHotBlockBean, and showHotTags fills it from a plain list and hides the
 * title; both rebuild the tags through setFlowData. Each tag item shows its text and an optional
 * colored mark. A click reports an event and hands the tag text to the PullListView presenter,
 * which must be set before any tag is clicked.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.EventReporter;

import com.tormedex.activity.search.SearchHotBlockBean;
import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.List;

import app.presenter.PullListView;

public class SearchHotBlockView extends LinearLayout {

    public PullListView searchPresenter;
    public Context context;
    public TextView titleView;
    public BlockFlowLayout flowLayout;

    public SearchHotBlockView(Context context) {
        this(context, null);
    }

    public SearchHotBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initExtras();
    }

    public final void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_search_hotblock, this);
        titleView = rootView.findViewById(R.id.hot_block_title);
        flowLayout = rootView.findViewById(R.id.hot_block_flow);
    }

    public final void initExtras() {

    }

    public void bindData(SearchHotBlockBean bean) {
        // A null bean, an empty column name or a null tag list leaves the matching views as they
        // were.
        if (bean != null) {
            String title = bean.getColumnName();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            List<SearchKeyAndHot> list = bean.getHotTagsList();
            if (list != null) {
                setFlowData(list);
            }
        }
    }


    public void showHotTags(List<SearchKeyAndHot> items) {
        // A null or empty list returns before the title is hidden, so the view keeps its earlier
        // state.
        if (items == null || items.size() <= 0) {
            return;
        }
        titleView.setVisibility(View.GONE);
        setFlowData(items);
    }

    private void setFlowData(List<SearchKeyAndHot> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Earlier tags are removed first, so each call shows only the given items.
        flowLayout.clearAll();
        for (SearchKeyAndHot itemHotData : items) {
            // Inflated without a parent, so the layout attributes of the item's root are not
            // applied.
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_search_item, null);
            // The mark is only made visible here; with an empty tagsMark it keeps the visibility
            // set in the item layout.
            if (!TextUtils.isEmpty(itemHotData.tagsMark)) {
                TextView txt_mark = view.findViewById(R.id.textview_mark);
                txt_mark.setBackgroundDrawable(createTagBackground(itemHotData.tagsMarkColor));
                txt_mark.setText(itemHotData.tagsMark);
                txt_mark.setVisibility(VISIBLE);
            }
            final TextView txt_content = view.findViewById(R.id.textview_content);
            txt_content.setText(itemHotData.getTags());
            flowLayout.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportTimedEvent(context, "seach_page_hot", null, 1);
                    // The text is read back from the TextView at click time and trimmed, and blank
                    // text opens nothing. searchPresenter is also read at click time, so setting
                    // it after the tags are built still works.
                    String text = txt_content.getText().toString().trim();
                    ALog.debug("当前点击的热门标签文本是： " + text);
                    if (!TextUtils.isEmpty(text)) {
                        searchPresenter.showAccountDialog(text, "rmss", "", false);
                    }
                }
            });
        }
    }

    public final GradientDrawable createTagBackground(String tagColor) {
        // Builds the mark background. A null or empty color, and any string Color.parseColor
        // rejects, falls back to #706EC5, and the corners get a 45dp radius.
        int tagOvalCornerRadius = DensityUtil.dip2px(context, 45);
        int colorInt;
        try {
            colorInt = !TextUtils.isEmpty(tagColor) ? Color.parseColor(tagColor) : Color.parseColor("#706EC5");
        } catch (IllegalArgumentException ignored) {
            colorInt = Color.parseColor("#706EC5");
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorInt);
        drawable.setCornerRadius(tagOvalCornerRadius);
        return drawable;
    }

    public void setSearchPresenter(PullListView presenter) {
        this.searchPresenter = presenter;
    }
}
