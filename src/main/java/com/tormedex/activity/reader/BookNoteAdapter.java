package com.tormedex.activity.reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormedex.database.bean.BookNote;
import com.tormedex.view.reader.ReaderNoteItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's notes in the catalog screen; the message view shows while there are none.
 */
public class BookNoteAdapter extends BaseAdapter {
    public Context context;
    public TextView messageView;
    public ArrayList<BookNote> notes = new ArrayList<>();

    public BookNoteAdapter(Context context, TextView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    /** Adds the notes, in place of those shown when clearFirst. */
    public void addItem(List<BookNote> list, boolean clearFirst) {
        if (clearFirst) {
            notes.clear();
        }
        if (list != null) {
            notes.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void deleteItem(BookNote note) {
        notes.remove(note);
        notifyDataSetChanged();
    }

    public void clear() {
        notes.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        messageView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public BookNote getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReaderNoteItemView itemView = convertView instanceof ReaderNoteItemView ? (ReaderNoteItemView) convertView : new ReaderNoteItemView(context);
        itemView.bindNote(notes.get(position));
        return itemView;
    }
}
