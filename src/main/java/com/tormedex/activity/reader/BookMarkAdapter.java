package com.tormedex.activity.reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormedex.database.bean.BookMark;
import com.tormedex.view.reader.ReaderMarkItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's bookmarks in the catalog screen; the message view shows while there are none.
 */
public class BookMarkAdapter extends BaseAdapter {
    public Context context;
    public TextView messageView;
    public ArrayList<BookMark> marks = new ArrayList<>();

    public BookMarkAdapter(Context context, TextView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    /** Adds the marks, in place of those shown when clearFirst. */
    public void addItem(List<BookMark> list, boolean clearFirst) {
        if (clearFirst) {
            marks.clear();
        }
        if (list != null) {
            marks.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void deleteItem(BookMark mark) {
        marks.remove(mark);
        notifyDataSetChanged();
    }

    public void clear() {
        marks.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        messageView.setVisibility(marks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return marks.size();
    }

    @Override
    public BookMark getItem(int position) {
        return marks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReaderMarkItemView itemView = convertView instanceof ReaderMarkItemView ? (ReaderMarkItemView) convertView : new ReaderMarkItemView(context);
        itemView.setData(marks.get(position));
        return itemView;
    }
}
