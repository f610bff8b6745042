package com.tormedex.activity.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.database.bean.BookNote;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.type.BookNoteEvent;
import com.melroro.R;

import app.util.BookDbHelper;

/**
 * Writes a note on the text chosen in the reader: shows the text, takes the note, keeps it and
 * tells the reader to draw it.
 */
public class ReaderNoteActivity extends IssActivity {
    public static final String EXTRA_NOTE = "book_note";

    public TextView showTextView;
    public EditText noteEdit;
    public BookNote note;

    public static void launch(Context context, BookNote note) {
        Intent intent = new Intent(context, ReaderNoteActivity.class);
        intent.putExtra(EXTRA_NOTE, note);
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_note);
    }

    @Override
    public void initView() {
        showTextView = findViewById(R.id.textView_showText);
        noteEdit = findViewById(R.id.editText_note);
    }

    @Override
    public void initData() {
        // The note comes as a Serializable. Without one there is nothing to edit, so the screen
        // closes.
        note = (BookNote) getIntent().getSerializableExtra(EXTRA_NOTE);
        if (note == null) {
            finish();
            return;
        }
        showTextView.setText(note.showText);
        noteEdit.setText(note.noteText);
    }

    @Override
    public void setListener() {
        findViewById(R.id.textView_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text and time are set on the same object the reader sent, then stored and
                // broadcast.
                note.noteText = noteEdit.getText().toString();
                note.updateTime = System.currentTimeMillis();
                BookDbHelper.addNote(ReaderNoteActivity.this, note);
                // Code 1 goes with a saved note; the catalog sends 2 when a note is deleted.
                EventBusUtils.sendMessage(new BookNoteEvent(1, note));
                finish();
            }
        });
    }
}
