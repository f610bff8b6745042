/*
 * Shows one recommended book's name and cover. bind stores the book and its list position, loads
 * the cover when a URL is given and logs an exposure event on every call. A tap on the change area
 * is accepted at most once per 1300 ms. It sends a search log event when a position has been
 * bound, then opens the book detail screen, which needs an Activity context.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.GlideImageLoader;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.event.EventBusUtils;
import com.melroro.R;

public class HorizontalBookView extends LinearLayout implements View.OnClickListener {
    public ImageView coverView;
    public TextView nameView;
    public RelativeLayout changeLayout;
    /**
     * -1 means no position has been bound; onClick sends the search log only for positions above
     * -1.
     */
    public int position = -1;
    public SimpleBookInfo book;
    /**
     * Starts at 0, so the first click always passes the 1300 ms check.
     */
    public long lastClickTime = 0L;

    public HorizontalBookView(Context context) {
        super(context, null);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_book_detail_recommend_search, this, true);
        changeLayout = findViewById(R.id.rl_change);
        nameView = findViewById(R.id.textView_bookName);
        coverView = findViewById(R.id.imageView_cover);
        changeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_change) {
            // Taps are ignored when no book is bound or its id is empty.
            if (book == null || TextUtils.isEmpty(book.getBookId())) {
                return;
            }
            long cur = System.currentTimeMillis();
            // Clicks within 1300 ms of the last accepted one are dropped. If one was accepted at
            // 5000 ms, a click at 6000 ms is ignored and one at 6400 ms goes through.
            if (cur - lastClickTime > 1300) {
                lastClickTime = cur;
            } else {
                return;
            }
            if (position > -1) {
                SearchLog sl = new SearchLog();
                sl.id = book.getBookId();
                sl.type = "recommendbook";
                sl.index = position;
                sl.name = book.getBookName();
                Bundle bundle = new Bundle();
                bundle.putSerializable("searchlog", sl);
                // The bundle carries the log under the "searchlog" key, sent with event code
                // 500007 and a null second argument.
                EventBusUtils.sendMessage(500007, null, bundle);
            }
            BookDetailActivity.launch((Activity) getContext(), book.getBookId());
        }
    }


    public void bind(SimpleBookInfo simpleBookInfo, int position) {
        this.book = simpleBookInfo;
        this.position = position;
        nameView.setText(simpleBookInfo.getBookName());
        String coverWap = simpleBookInfo.getCoverWap();
        // With an empty cover URL no load is started, and the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(coverWap)) {
            GlideImageLoader.getInstance().loadImageContext(getContext(), coverView, coverWap);
        }
        StatisticsManager.getInstance().logEvent("ssjgym", "1", "ssjgym", "搜索页", "0", "mzpp", "recommendbook", "0", book.getBookId(), book.getBookName(), String.valueOf(position), "3", DateUtils.currentTimestamp());
    }
}
