/*
 * Carousel of book tiles for one search recommendation module, built on the inflated
 * SearchFocusView. setSowingBook sets the pager's left and right titles, creates one
 * SearchRecommendWheelBook per book info and hands that view list to the pager. The right-side
 * click opens the "more" page using the module id and left title of the last non-null SowingBook
 * passed in. Every tile receives the module's own index rather than its place in the list.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.ListUtils;

import com.tormedex.activity.search.SearchRecommendMoreActivity;
import com.tormedex.bean.search.SowingBook;
import com.tormedex.bean.search.SowingBookInfo;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户搜索 ： 专题推荐 包含多张图片
 */
public class SearchSowingBookView extends RelativeLayout {
    public SearchFocusView focusView;
    /**
     * Read by the right-click handler at tap time. It stays null until a non-null SowingBook is
     * set.
     */
    public SowingBook      sowingBook;

    public SearchSowingBookView(Context context) {
        this(context, null);
    }

    public SearchSowingBookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSowingBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // attachToRoot true puts the layout under this view, so findViewById can reach the pager.
        LayoutInflater.from(getContext()).inflate(R.layout.view_sowing_book, this, true);
        focusView = findViewById(R.id.search_viewpager);
        initListeners();
    }

    public final void initListeners() {
        focusView.setRightClickListener(new SearchFocusView.OnRightClickListener() {
            @Override
            public void onClick() {
                String moduleId = sowingBook.getModuleId();
                // The cast requires this view to be created from an Activity context.
                SearchRecommendMoreActivity.lauch((Activity) getContext(), sowingBook.getLeftTitle(), moduleId);
            }
        });
    }

    public void setSowingBook(SowingBook sowingBook) {
        if (sowingBook == null) {
            return;
        }
        this.sowingBook = sowingBook;

        List<SowingBookInfo> sowingBookInfos = sowingBook.getSowingBookInfos();

        // When the list is empty, the titles and pages keep their earlier content, while the field
        // assigned above already points at the new module for the right click.
        if (!ListUtils.isEmpty(sowingBookInfos)) {
            List<View> wheelViews = new ArrayList<View>();
            focusView.setLeftTitle(sowingBook.getLeftTitle());
            focusView.setRightTitle(sowingBook.getRightTitle());
            for (int i = 0; i < sowingBookInfos.size(); i++) {
                SowingBookInfo sowingBookInfo = sowingBookInfos.get(i);
                // New tile views are built on every call rather than reused.
                SearchRecommendWheelBook wheelPic = new SearchRecommendWheelBook(getContext());
                // All tiles get sowingBook.index, so every tile in one module reports the same
                // position.
                wheelPic.bindData(sowingBookInfo, sowingBook.index);
                wheelViews.add(wheelPic);
            }
            focusView.setAdapterData(wheelViews);
        }
    }
}
