package com.tormedex.activity.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RecommendBookBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.melroro.R;

/**
 * Opened instead of the reader when a chapter's content was taken down: says so, with the book's
 * and the chapter's titles and the book the reader recommends, and goes back.
 */
public class MissingContentActivity extends IssActivity {
    public TextView titleView;
    public TextView bookView;
    public TextView recommendView;
    public View backView;
    /** The reader's recommended book (its ZZ recommendation), opened from its line; null for none. */
    public BookSimpleBean recommendBook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_content);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.textView_title);
        bookView = findViewById(R.id.textView_book);
        recommendView = findViewById(R.id.textView_recommend);
        backView = findViewById(R.id.textView_back);
    }

    @Override
    public void initData() {
        // Each extra is optional. A missing one leaves the view with its layout's text.
        CatelogInfo catelogInfo = (CatelogInfo) getIntent().getSerializableExtra("catelogInfo");
        if (catelogInfo != null) {
            titleView.setText(catelogInfo.catelogname);
        }
        BookInfo bookInfo = (BookInfo) getIntent().getSerializableExtra("bookInfo");
        if (bookInfo != null) {
            bookView.setText(bookInfo.bookname);
        }
        // Callers must use this key exactly as it is spelled here.
        RecommendBookBean recommend = (RecommendBookBean) getIntent().getSerializableExtra("reader_reccommend_singlebook");
        // Without the extra, or without its ZZ recommendation, no recommendation line is shown.
        recommendBook = recommend == null ? null : recommend.getZZRecBean();
        if (recommendBook != null) {
            // The string takes the recommended book's name as its argument.
            recommendView.setText(getString(R.string.reader_content_missing_recommend, recommendBook.bookName));
            recommendView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.launch(MissingContentActivity.this, recommendBook.bookId);
            }
        });
    }
}
