/*
 * Carousel of single-image special recommendations. setSpecialRecommend shows the left title,
 * hides the right-side title and builds one SearchRecommendWheelPic per subject item for the
 * inflated SearchFocusView. It uses the same layout and pager id as SearchSowingBookView but sets
 * no right-click action.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.bean.search.SpecialRecommendItem;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户搜索 专题推荐控件
 */
public class SpecialRecommendView extends LinearLayout {

    public SpecialRecommend specialRecommend;
    public SearchFocusView  focusView;

    public SpecialRecommendView(Context context) {
        this(context, null);
    }

    public SpecialRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    public final void initView(AttributeSet attrs) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // attachToRoot true puts the pager layout directly under this LinearLayout, where
        // findViewById then finds it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_sowing_book, this, true);
        focusView = findViewById(R.id.search_viewpager);
        initExtra();
    }



    public final void initExtra() {
    }



    public void setSpecialRecommend(SpecialRecommend specialRecommend) {
        if (specialRecommend == null) {
            return;
        }
        focusView.setLeftTitle(specialRecommend.getLeft_title());
        // GONE removes the right title and its space, since this view offers no "more" action.
        focusView.setRightVisibility(GONE);
        this.specialRecommend = specialRecommend;
        List<View> wheelViews = new ArrayList<>();
        // An empty list still reaches setAdapterData, as an empty view list.
        List<SpecialRecommendItem> subjectRecommends = specialRecommend.getSubjectRecommend();
        for (int i = 0; i < subjectRecommends.size(); i++) {
            SpecialRecommendItem specialRecommendItem = subjectRecommends.get(i);
            // Each item gets a fresh tile. A null item leaves its tile unbound, showing nothing
            // and ignoring taps.
            SearchRecommendWheelPic pic = new SearchRecommendWheelPic(getContext());
            // Every tile gets the recommendation's own index, so all logs from this carousel share
            // one position.
            pic.bindItem(specialRecommendItem, specialRecommend.index);
            wheelViews.add(pic);
        }
        focusView.setAdapterData(wheelViews);
    }
}
