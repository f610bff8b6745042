/*
 * Note list view: a ListView backed by a BookNoteAdapter, which is also given the message
 * TextView. The public methods only pass clear, add and delete through to that adapter, so the
 * list's contents are held by the adapter.
 */
package com.tormedex.view.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AdStyleUtils;

import com.tormedex.activity.reader.BookNoteAdapter;
import com.tormedex.database.bean.BookNote;
import com.melroro.R;

import java.util.List;

public class ReaderNoteView extends FrameLayout {
    public ListView noteListView;
    public TextView messageView;

    public BookNoteAdapter noteAdapter;

    public ReaderNoteView(Context context) {
        this(context, null);
    }

    public ReaderNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_note, this, true);

        noteListView = (ListView) findViewById(R.id.listView_note);
        messageView = (TextView) findViewById(R.id.textView_noteMessage);

        noteAdapter = new BookNoteAdapter(getContext(), messageView);
        noteListView.setAdapter(noteAdapter);

        // The message text color follows the ad style; when neither style 2 nor style 3 applies,
        // the color from the layout is kept.
        if (AdStyleUtils.isStyle2()) {
            messageView.setTextColor(getResources().getColor(R.color.color_100_f33548));
        } else if (AdStyleUtils.isStyle3()) {
            messageView.setTextColor(getResources().getColor(R.color.color_mj_style3));
        }
    }


    public void clearNotes() {
        noteAdapter.clear();
    }

    /**
     * isUseCurrentTheme is passed unchanged to the adapter's addItem.
     */
    public void addNotes(List<BookNote> noteList, boolean isUseCurrentTheme) {
        noteAdapter.addItem(noteList, isUseCurrentTheme);
    }

    public void deleteNote(BookNote note) {
        noteAdapter.deleteItem(note);
    }

}
