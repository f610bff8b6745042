/*
 * A bookmark panel that wraps a ListView backed by a `BookMarkAdapter` and a message text view.
 * Callers add, clear or remove bookmarks only through this view's methods, which forward to the
 * adapter. The message text color is picked from the active style when the view is built.
 */
package com.tormedex.view.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AdStyleUtils;

import com.tormedex.activity.reader.BookMarkAdapter;
import com.tormedex.database.bean.BookMark;
import com.melroro.R;

import java.util.List;

/**
 * Bookmark list view
 */
public class ReaderMarkView extends FrameLayout {

    public ListView listView;
    public TextView markMessageView;

    public BookMarkAdapter adapter;

    public ReaderMarkView(Context context) {
        this(context, null);
    }

    public ReaderMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_mark, this, true);
        listView = (ListView) findViewById(R.id.listView_mark);
        markMessageView = (TextView) findViewById(R.id.textView_markMessage);
        // The adapter receives the message view as well as the context, so the adapter, not this
        // class, decides what that view shows.
        adapter = new BookMarkAdapter(getContext(), markMessageView);
        listView.setAdapter(adapter);
        // Only style 2 and style 3 override the color; in any other style the color from the
        // layout is kept.
        if (AdStyleUtils.isStyle2()) {
            markMessageView.setTextColor(getResources().getColor(R.color.color_100_f33548));
        } else if (AdStyleUtils.isStyle3()) {
            markMessageView.setTextColor(getResources().getColor(R.color.color_mj_style3));
        }
    }

    public void clearMarks() {
        adapter.clear();
    }

    /**
     * The removeFirst flag is passed through unchanged; its meaning is defined by the adapter.
     */
    public void addMarks(List<BookMark> list, boolean removeFirst) {
        adapter.addItem(list, removeFirst);
    }

    public void removeMark(BookMark bookMark) {
        adapter.deleteItem(bookMark);
    }
}
