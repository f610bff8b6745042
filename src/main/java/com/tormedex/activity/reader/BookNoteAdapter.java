package com.tormedex.activity.reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormedex.database.bean.BookNote;
import com.tormedex.view.reader.ReaderNoteItemView;

/**
 * The book's notes in the catalog screen; the message view shows while there are none.
 */
public class BookNoteAdapter extends ReaderCatalogListAdapter<BookNote> {

    public BookNoteAdapter(Context context, TextView messageView) {
        super(context, messageView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a ReaderNoteItemView. The context and items
        // belong to ReaderCatalogListAdapter.
        ReaderNoteItemView itemView = convertView instanceof ReaderNoteItemView ? (ReaderNoteItemView) convertView : new ReaderNoteItemView(context);
        itemView.bindNote(items.get(position));
        return itemView;
    }
}
