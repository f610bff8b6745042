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
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.reader.model.AkDocInfo;
import com.melroro.R;

import java.util.ArrayList;

import app.util.BookDbHelper;

/**
 * The catalog of the book being read: its chapters in order, the current one checked. The chapter
 * chosen goes back to the reader, which opens it (getting it first when it is not on the device).
 */
public class ReaderCatelogActivity extends IssActivity {
    public static final int REQUEST_CODE = 1021;
    public static final String EXTRA_CHAPTER = "catelog_info";

    public ListView listView;
    public TextView titleView;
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
    }

    @Override
    public void initData() {
        AkDocInfo docInfo = getIntent().getParcelableExtra("docInfo");
        if (docInfo == null) {
            finish();
            return;
        }
        // The reader keeps the book id in bookName and the book's title in bookId.
        titleView.setText(docInfo.bookId);
        chapters = BookDbHelper.getChapters(this, docInfo.bookName);
        ArrayList<String> names = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < chapters.size(); i++) {
            names.add(chapters.get(i).catelogname);
            if (chapters.get(i).catelogid.equals(docInfo.chapterId)) {
                current = i;
            }
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(current, true);
        listView.setSelection(current);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(EXTRA_CHAPTER, chapters.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
