package com.tormedex.activity.reader;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the book's bookmarks or notes in the catalog screen; the message view shows while
 * there are none.
 */
public abstract class ReaderCatalogListAdapter<T> extends BaseAdapter {
    /**
     * The message view must be the empty-state view of this list, because notifyDataSetChanged
     * shows it whenever the list is empty.
     */
    public Context context;
    public TextView messageView;
    public ArrayList<T> items = new ArrayList<>();

    public ReaderCatalogListAdapter(Context context, TextView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    /** Adds the items, in place of those shown when clearFirst. */
    public void addItem(List<T> list, boolean clearFirst) {
        if (clearFirst) {
            items.clear();
        }
        // A null list adds nothing. With clearFirst it still empties what is shown.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void deleteItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Every change to items goes through here, so the message shows only while the list is
        // empty.
        messageView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier item is removed.
        return position;
    }
}
