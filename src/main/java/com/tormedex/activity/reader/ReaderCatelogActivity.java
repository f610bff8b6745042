package com.tormedex.activity.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.database.bean.BookMark;
import com.tormedex.database.bean.BookNote;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.type.BookNoteEvent;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.view.reader.ReaderMarkView;
import com.tormedex.view.reader.ReaderNoteView;
import com.melroro.R;

import java.util.ArrayList;

import app.util.BookDbHelper;

/**
 * The catalog of the book being read: its chapters in order, the current one checked, and its
 * bookmarks and notes. The chapter chosen goes back to the reader, which opens it (getting it first
 * when it is not on the device); a bookmark or note opens the reader at its place; a long press
 * deletes it.
 */
public class ReaderCatelogActivity extends IssActivity {
    /**
     * Callers match this code in onActivityResult to read EXTRA_CHAPTER.
     */
    public static final int REQUEST_CODE = 1021;
    public static final String EXTRA_CHAPTER = "catelog_info";

    public ListView listView;
    public TextView titleView;
    public ReaderMarkView markView;
    public ReaderNoteView noteView;
    public ArrayList<CatelogInfo> chapters = new ArrayList<>();

    public static void launch(Activity activity, AkDocInfo docInfo) {
        Intent intent = new Intent(activity, ReaderCatelogActivity.class);
        intent.putExtra("docInfo", docInfo);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_catelog);
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.listView_catelog);
        titleView = findViewById(R.id.textView_title);
        markView = findViewById(R.id.readerMarkView);
        noteView = findViewById(R.id.readerNoteView);
    }

    @Override
    public void initData() {
        // Without a document there is nothing to list, so the screen closes at once.
        AkDocInfo docInfo = getIntent().getParcelableExtra("docInfo");
        if (docInfo == null) {
            finish();
            return;
        }
        // The reader keeps the book id in bookName and the book's title in bookId.
        titleView.setText(docInfo.bookId);
        // Chapters, marks and notes are looked up by bookName, which holds the book id.
        chapters = BookDbHelper.getChapters(this, docInfo.bookName);
        ArrayList<String> names = new ArrayList<>();
        // If no chapter matches chapterId, current stays 0 and the first chapter is checked.
        int current = 0;
        for (int i = 0; i < chapters.size(); i++) {
            names.add(chapters.get(i).catelogname);
            if (chapters.get(i).catelogid.equals(docInfo.chapterId)) {
                current = i;
            }
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // The check needs CHOICE_MODE_SINGLE, which is set above.
        listView.setItemChecked(current, true);
        listView.setSelection(current);
        markView.addMarks(BookDbHelper.getBookmarks(this, docInfo.bookName), true);
        noteView.addNotes(BookDbHelper.getNotes(this, docInfo.bookName), true);
    }

    @Override
    public void setListener() {
        findViewById(R.id.textView_tabCatalog).setOnClickListener(v -> showTab(listView));
        findViewById(R.id.textView_tabMark).setOnClickListener(v -> showTab(markView));
        findViewById(R.id.textView_tabNote).setOnClickListener(v -> showTab(noteView));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // names was built in the same order as chapters, so the clicked position indexes
                // the chosen chapter.
                data.putExtra(EXTRA_CHAPTER, chapters.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    public void showTab(View tab) {
        listView.setVisibility(tab == listView ? View.VISIBLE : View.GONE);
        markView.setVisibility(tab == markView ? View.VISIBLE : View.GONE);
        noteView.setVisibility(tab == noteView ? View.VISIBLE : View.GONE);
    }

    public void onBookMarkItemClick(BookMark mark) {
        openAt(mark.bookId, mark.chapterId, mark.startPos);
    }

    public void onBookMarkItemLongClick(BookMark mark) {
        // The row is deleted from the database first, then from the view.
        BookDbHelper.deleteBookmark(this, mark);
        markView.removeMark(mark);
    }

    public void onBookNoteItemClick(BookNote note) {
        openAt(note.bookId, note.chapterId, note.startPos);
    }

    /** Deletes the note; the reader takes its underline away. */
    public void onBookNoteItemLongClick(BookNote note) {
        BookDbHelper.deleteNote(this, note);
        noteView.deleteNote(note);
        // ReaderNoteActivity sends 1 with a saved note; this sends 2 with the deleted one.
        EventBusUtils.sendMessage(new BookNoteEvent(2, note));
    }

    /** Opens the reader under this screen at the place in the chapter. */
    public void openAt(String bookId, String chapterId, long position) {
        CatelogInfo chapter = BookDbHelper.getCatelogInfo(this, bookId, chapterId);
        // An unknown chapter, or one whose file can't be used, does nothing, and this screen stays
        // open.
        if (chapter == null || !chapter.isFileCanUse()) {
            return;
        }
        AkDocInfo doc = ReaderUtils.generateDoc(this, BookDbHelper.findBookById(this, bookId), chapter);
        // fileSize carries the offset to open at; the mark's or note's start replaces the
        // chapter's saved place.
        doc.fileSize = position;
        Intent intent = new Intent(this, ReaderActivity.class);
        intent.putExtra("docInfo", doc);
        // With CLEAR_TOP and SINGLE_TOP, a reader already in the task gets the intent through
        // onNewIntent, and the screens above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
