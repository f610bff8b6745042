/*
 * List row that shows one BookNote: its chapter name, its quoted text and, when there is one, the
 * user's note text. bindNote stores the note and fills the views, and click and long-click pass
 * that stored note to the hosting ReaderCatelogActivity. The row must therefore be bound before it
 * is tapped, and it must be hosted in that activity.
 */
package com.tormedex.view.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderCatelogActivity;
import com.tormedex.database.bean.BookNote;
import com.melroro.R;

import app.util.DensityUtil;

public class ReaderNoteItemView extends LinearLayout {
    public BookNote note;

    public TextView chapterNameView;
    public TextView showTextView;
    public TextView noteTextView;

    public LinearLayout noteLayout;


    public ReaderNoteItemView(Context context) {
        this(context, null);
    }

    public ReaderNoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // 15dp of padding is applied on every side before the layout is inflated into this view.
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);

        LayoutInflater.from(context).inflate(R.layout.a_item_note, this, true);

        chapterNameView = findViewById(R.id.textView_chapterName);
        showTextView = findViewById(R.id.textView_showText);
        noteTextView = findViewById(R.id.textView_noteText);
        noteLayout = findViewById(R.id.layout_note);
        // AbsListView params give the row full width and a height taken from its content, the form
        // a ListView expects from an adapter-supplied row.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initListeners();
    }

    public final void initListeners() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReaderCatelogActivity) getContext()).onBookNoteItemClick(note);
            }
        });


        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ReaderCatelogActivity) getContext()).onBookNoteItemLongClick(note);
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            }
        });
    }

    public void bindNote(BookNote note) {
        this.note = note;
        chapterNameView.setText(note.chapterName);
        showTextView.setText(note.showText);

        // TextUtils.isEmpty also treats null as empty. Visibility is set in both branches, so a
        // reused row never keeps the previous note's state.
        if (TextUtils.isEmpty(note.noteText)) {
            noteLayout.setVisibility(View.GONE);
        } else {
            noteLayout.setVisibility(View.VISIBLE);
            noteTextView.setText(note.noteText);
        }
    }

}
