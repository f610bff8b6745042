package com.tormedex.activity.reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormedex.database.bean.BookMark;
import com.tormedex.view.reader.ReaderMarkItemView;

/**
 * The book's bookmarks in the catalog screen; the message view shows while there are none.
 */
public class BookMarkAdapter extends ReaderCatalogListAdapter<BookMark> {

    public BookMarkAdapter(Context context, TextView messageView) {
        super(context, messageView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a ReaderMarkItemView. The context and items
        // belong to ReaderCatalogListAdapter.
        ReaderMarkItemView itemView = convertView instanceof ReaderMarkItemView ? (ReaderMarkItemView) convertView : new ReaderMarkItemView(context);
        itemView.setData(items.get(position));
        return itemView;
    }
}
