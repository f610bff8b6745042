package com.tormedex.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melroro.R;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.presenter.BookCommentPresenter;
import app.presenter.CommentSender;
import app.presenter.view.CommentListView;

/**
 * A book's comments, page by page, with a button to write one.
 */
public class BookCommentMoreActivity extends CommentListActivity implements CommentListView {
    /**
     * Extra keys shared by launch and initData; both sides must use the same names.
     */
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_BOOK_NAME = "bookName";
    public static final String KEY_COVER = "coverUrl";
    public static final int COMMENT_TYPE_BOOK = 1;

    public DianZhongCommonTitle titleView;
    public TextView writeView;
    public BookCommentPresenter presenter;
    public String bookId;
    public String bookName;
    public boolean resumedBefore;

    /**
     * Same as the four-argument launch with "" as the cover.
     */
    public static void launch(Context context, String bookId, String bookName) {
        launch(context, bookId, bookName, "");
    }

    public static void launch(Context context, String bookId, String bookName, String coverUrl) {
        Intent intent = new Intent(context, BookCommentMoreActivity.class);
        intent.putExtra(KEY_BOOK_ID, bookId);
        intent.putExtra(KEY_BOOK_NAME, bookName);
        intent.putExtra(KEY_COVER, coverUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment_more);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        listView = findViewById(R.id.pullLoadMoreRecyclerView);
        defaultView = findViewById(R.id.defaultview_nonet);
        writeView = findViewById(R.id.textview_write_comment);
    }

    @Override
    public void initData() {
        bookId = getIntent().getStringExtra(KEY_BOOK_ID);
        bookName = getIntent().getStringExtra(KEY_BOOK_NAME);
        titleView.setTitle(bookName);
        // The list adapter is the one CommentListActivity owns; fillData fills it.
        listView.setLinearLayout();
        listView.setAdapter(adapter);
        presenter = new BookCommentPresenter(this);
        // Start 0 loads the first page, and fillData then replaces the list.
        presenter.loadComments(bookId, 0);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads from start 0, which clears the rows and re-enables
                // load-more.
                presenter.loadComments(bookId, 0);
            }

            @Override
            public void onLoadMore() {
                // NEXT_PAGE as the start makes fillData append rather than replace.
                presenter.loadComments(bookId, NEXT_PAGE);
            }
        });
        writeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentSender.checkAndSendComment(BookCommentMoreActivity.this, bookId, bookName, COMMENT_TYPE_BOOK);
            }
        });
    }

    /**
     * The first resume follows initData, which has already asked for page 0; only later resumes
     * reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        // back from writing a comment (or from elsewhere): the list again, with the new one
        if (resumedBefore) {
            presenter.loadComments(bookId, 0);
        }
        resumedBefore = true;
    }

    /** One row a comment: its text. */
    public static class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<BookCommentInfo> comments = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Padding is in raw pixels, not dp.
            textView.setPadding(32, 24, 32, 24);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(comments.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
