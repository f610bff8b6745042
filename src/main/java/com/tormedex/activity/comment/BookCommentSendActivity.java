package com.tormedex.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

import java.util.ArrayList;

import app.presenter.CommentSender;
import app.presenter.view.BookDetailRefreshView;

/**
 * Writing a comment on a book: a score from 1 to 5 and the text.
 */
public class BookCommentSendActivity extends AbsSkinActivity implements BookDetailRefreshView {
    public DianZhongCommonTitle titleView;
    public RatingBar ratingBar;
    public EditText contentEdit;
    public View sendView;
    public CommentSender sender;
    public String bookId;

    /**
     * The "tag_" keys here must match the ones initData and the send click read. score 0 or less
     * means none, and the bar then starts full.
     */
    public static void launch(Context context, String bookId, String content, float score, String bookName,
                              String commentId, int commentType) {
        Intent intent = new Intent(context, BookCommentSendActivity.class);
        // A null or "" comment id goes out as "" on send.
        intent.putExtra("tag_book_id", bookId);
        intent.putExtra("tag_content", content);
        intent.putExtra("tag_score", score);
        intent.putExtra("tag_book_name", bookName);
        intent.putExtra("tag_comment_id", commentId);
        intent.putExtra("tag_comment_type", commentType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment_send);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        ratingBar = findViewById(R.id.ratingbar_score);
        contentEdit = findViewById(R.id.edittext_content);
        sendView = findViewById(R.id.textview_send);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        bookId = intent.getStringExtra("tag_book_id");
        titleView.setTitle(intent.getStringExtra("tag_book_name"));
        contentEdit.setText(intent.getStringExtra("tag_content"));
        // A missing score reads as 0, so the bar shows its full star count; e.g. 5 stars gives
        // 5.0.
        float score = intent.getFloatExtra("tag_score", 0f);
        ratingBar.setRating(score > 0 ? score : ratingBar.getNumStars());
        sender = new CommentSender(this);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text of only spaces counts as empty and nothing is sent.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMessage(R.string.dz_comment_empty);
                    return;
                }
                // The keyboard is hidden before the request so it does not cover the result.
                sender.hideKeyboard(contentEdit);
                String commentId = getIntent().getStringExtra("tag_comment_id");
                // The bar's float rating is rounded to a whole score: 3.5 becomes 4, 2.4 becomes
                // 2. A missing comment type is sent as 0.
                sender.submitComment(bookId, content, Math.round(ratingBar.getRating()), "",
                        getIntent().getIntExtra("tag_comment_type", 0), commentId == null ? "" : commentId);
            }
        });
    }

    /**
     * Required by BookDetailRefreshView; this page has no catalog to refresh.
     */
    @Override
    public void notifyBookDetailRefresh(ArrayList catalogItemArrayList, String bookid) {
    }
}
