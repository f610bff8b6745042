/*
 * Shows a titled, horizontally scrolling row of recommended books. init inflates the layout, lets
 * the scroll content fill the viewport, and applies the optional title attribute. setPeopleList
 * then rebuilds the row from a list, creating one RecommendBookView per entry.
 */
package com.tormedex.view.bookdetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ListUtils;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.melroro.R;

import java.util.List;

/**
 * 详情 推荐的书籍
 * 横向
 */
public class DetailHorizonPeopleView extends LinearLayout {

    public LinearLayout peopleContainer;

    public DetailHorizonPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_book_detail_people_horizon, this, true);
        HorizontalScrollView scrollView = findViewById(R.id.hs_people_layout);
        scrollView.setFillViewport(true);
        peopleContainer = findViewById(R.id.ll_people_content);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailHorizonPeopleView, 0, 0);
        // The attributes are recycled right after the title is read. The default title in the
        // layout stays when the attribute is missing or empty.
        if (typedArray != null) {
            String title = typedArray.getString(R.styleable.DetailHorizonPeopleView_title);
            typedArray.recycle();
            if (!TextUtils.isEmpty(title)) {
                TextView textView = findViewById(R.id.textView_title);
                textView.setText(title);
            }
        }
    }

    /**
     * 设置书籍列表
     *
     * @param recommends list
     */
    public void setPeopleList(List recommends) {
        // Clearing comes first, so an empty or null list leaves an empty row rather than stale
        // items.
        peopleContainer.removeAllViews();
        if (ListUtils.isEmpty(recommends)) {
            return;
        }
        int size = recommends.size();
        for (int i = 0; i < size; i++) {
            // The list is untyped, and each element must be an OtherBook or the cast throws. Each
            // item gets a 4dp column spacing and its index as the reporting position.
            BookInfoResBeanInfo.OtherBook otherBook = (BookInfoResBeanInfo.OtherBook) recommends.get(i);
            RecommendBookView recommendBookView = new RecommendBookView(getContext(), 4);
            recommendBookView.bind(otherBook, i);
            peopleContainer.addView(recommendBookView);
        }
        scrollTo(0, 0);
    }
}
