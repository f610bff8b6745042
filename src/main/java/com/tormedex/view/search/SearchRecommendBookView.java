/*
 * Holds a horizontally scrolling row of at most five HorizontalBookView items inside one
 * LinearLayout. Each setBooks call rebuilds the row from scratch and scrolls back to the start, so
 * a reused view shows no leftover books or offset.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.util.DensityUtil;
import app.util.ListUtils;

import com.tormedex.bean.SimpleBookInfo;

import java.util.List;

/**
 * 类描述：推荐内容view
 *
 */
public class SearchRecommendBookView extends HorizontalScrollView {

    public LinearLayout contentLayout;

    public SearchRecommendBookView(Context context) {
        this(context, null);
    }

    public SearchRecommendBookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendBookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        int vPandding = DensityUtil.dp2px(getContext(), 12);
        this.setPadding(0, vPandding, 0, vPandding);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        addView(contentLayout);
        // Stretches the row to the scroll view's width when its content is narrower.
        setFillViewport(true);
    }

    public void setBooks(List list, int pos) {
        // Old items are removed before the empty check, so an empty list leaves the row blank.
        contentLayout.removeAllViews();
        if (ListUtils.isEmpty(list)) {
            return;
        }

        int allNum = list.size();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Fewer than five books are centered; five or more are only centered vertically. For 7
        // books, showNum is 5 and the last two are not shown.
        if (allNum < 5) {
            layoutParams.gravity = Gravity.CENTER;
        } else {
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        contentLayout.setLayoutParams(layoutParams);

        int showNum = allNum >= 5 ? 5 : allNum;

        for (int i = 0; i < showNum; i++) {
            // Each entry must be a SimpleBookInfo, or this cast throws.
            SimpleBookInfo bookInfo = (SimpleBookInfo) list.get(i);
            HorizontalBookView bookView = new HorizontalBookView(getContext());
            // Only the first item gets a 15dp left inset.
            if (i == 0) {
                bookView.setPadding(DensityUtil.dp2px(getContext(), 15), 0, 0, 0);
            }
            bookView.bind(bookInfo, pos);
            contentLayout.addView(bookView);
        }

        scrollTo(0, 0);
    }

}
