/*
 * A single row of the bookmark list that shows a bookmark's text, reading percent and mark time.
 * `setData` binds a `BookMark` and keeps it so that the click and long-click listeners can report
 * that same bookmark back to the hosting catalog activity. The view pads itself, inflates its own
 * children and sets list-row layout params when it is built, so it can be used directly as an
 * adapter row.
 */
package com.tormedex.view.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.database.bean.BookMark;
import com.melroro.R;

import app.util.DensityUtil;

/**
 * Bookmark list item
 */
public class ReaderMarkItemView extends RelativeLayout {


    public TextView contentView;
    public TextView rateView;
    public TextView timeView;

    public BookMark bookMark;

    public ReaderMarkItemView(Context context) {
        this(context, null);
    }

    public ReaderMarkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // The 15dp padding is converted to pixels for the current screen density and applied on
        // all four sides.
        int dip15 = DensityUtil.dip2px(context, 15.0F);
        this.setPadding(dip15, dip15, dip15, dip15);

        LayoutInflater.from(context).inflate(R.layout.a_item_mark, this);
        contentView = (TextView) findViewById(R.id.textView_content);
        rateView = (TextView) findViewById(R.id.textView_rate);
        timeView = (TextView) findViewById(R.id.textView_time);

        // AbsListView.LayoutParams is used because the row lives in a list; -1 and -2 are
        // MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        bindListeners();
    }

    public final void bindListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view to be hosted by ReaderCatelogActivity; any other
                // context throws ClassCastException on click.
                ReaderCatelogActivity activity = (ReaderCatelogActivity) getContext();
                activity.onBookMarkItemClick(bookMark);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ReaderCatelogActivity activity = (ReaderCatelogActivity) getContext();
                activity.onBookMarkItemLongClick(bookMark);
                // Returning true consumes the long press, so a normal click does not also fire
                // afterwards.
                return true;
            }
        });
    }

    public void setData(BookMark bookMark) {
        // The field is what both listeners hand to the activity, so until setData runs they pass
        // null.
        this.bookMark = bookMark;
        contentView.setText(bookMark.showText);
        rateView.setText(this.bookMark.percent);
        timeView.setText(this.bookMark.markTime);
    }
}
