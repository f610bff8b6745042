/*
 * Builds in code a vertical block of similar-book recommendations: a title row with fixed text and
 * a close icon, a horizontally scrolling SearchRecommendBookView, and a 1dp divider. The
 * constructor runs initLayout, addTitleBar and addContent in that order. setBooks passes the list
 * to the book view and stores the row position, which a tap on the close icon puts into an event
 * bundle.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.event.EventBusUtils;
import com.melroro.R;

import java.util.List;

/**
 * 类描述：同类书籍推荐view
 *
 */
public class SearchRecommendBackgroundView extends LinearLayout {

    /**
     * The row position from the last setBooks call. It is -1 until then, and while it is -1 the
     * close icon sends nothing.
     */
    public int position = -1;
    /**
     * Set to 20dp in addTitleBar and reused by addContent for the divider's side margins, so
     * addTitleBar must run first.
     */
    public int sidePadding;
    public SearchRecommendBookView bookView;

    public SearchRecommendBackgroundView(Context context) {
        this(context, null);
    }

    public SearchRecommendBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);

    }

    public final void initLayout() {
        position = -1;
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams domainLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(domainLayoutParams);
    }

    /**
     * pos goes to the book view, which passes it to each book it binds. It is also kept here for
     * the close icon.
     */
    public void setBooks(List list, int pos) {
        bookView.setBooks(list, pos);
        position = pos;
    }

    public final void init(AttributeSet attrs) {
        initLayout();
        addTitleBar();
        addContent();
    }

    /**
     * 为你推荐同类书
     * 关闭
     */
    public final void addTitleBar() {
        sidePadding = DensityUtil.dp2px(getContext(), 20);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(lp);
        relativeLayout.setPadding(sidePadding, 0, sidePadding, 0);

        TextView textView = new TextView(getContext());
        textView.setText("为您推荐同类书籍");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(Color.parseColor("#3a4a5a"));
        RelativeLayout.LayoutParams lpT =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpT.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(lpT);
        relativeLayout.addView(textView);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_newstyle_close);
        RelativeLayout.LayoutParams lpI = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getContext(), 18), DensityUtil.dp2px(getContext(), 18));
        lpI.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpI.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(lpI);
        relativeLayout.addView(imageView);

        // The listener reads position at tap time, not when it is attached, so a later setBooks
        // changes which row is reported. The event is sent with code 10016 and the
        // type_search_item_delete_recommend key.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position > -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    EventBusUtils.sendMessage(10016,
                            "type_search_item_delete_recommend", bundle);
                }
            }
        });

        addView(relativeLayout);
    }

    public final void addContent() {
        bookView = new SearchRecommendBookView(getContext());
        addView(bookView);

        TextView tv = new TextView(getContext());
        tv.setBackgroundColor(Color.parseColor("#103A4A5A"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 1));
        lp.topMargin = DensityUtil.dp2px(getContext(), 3);
        // The side margins match the title row's padding, so the divider lines up with the title
        // text and close icon.
        lp.setMargins(sidePadding, DensityUtil.dp2px(getContext(), 3), sidePadding, 0);
        tv.setLayoutParams(lp);
        addView(tv);
    }
}
