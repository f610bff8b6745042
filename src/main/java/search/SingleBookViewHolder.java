/*
 * Binds one book to a book view, reports the bound book through the presenter, and on click
 * records a search log event and opens the book detail screen. The click listener is set once in
 * the constructor and reads the book field at click time, so it always acts on the most recent
 * bind.
 */
package search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.CommenSingleBookView;

import app.presenter.PullListView;

public class SingleBookViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public CommenSingleBookView bookView;
    public SimpleBookInfo book;
    public PullListView presenter;

    public SingleBookViewHolder(View v, PullListView presenter) {
        super(v);
        this.context = v.getContext();
        // The view is cast without a check, so the holder only accepts this view type.
        this.bookView = (CommenSingleBookView) v;
        this.presenter = presenter;
        setupClick();
    }

    public void bind(final SimpleBookInfo bookInfo) {
        this.book = bookInfo;
        bookView.setSearchPresenter(presenter);
        bookView.bindBookInfo(book);
        // A null book still reaches bindBookInfo but is not reported.
        if (book != null) {
            presenter.reportEmailResult(bookInfo.getBookId(), bookInfo.getBookName(), bookInfo.index, "book");
        }
    }

    public final void setupClick() {
        this.bookView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (book == null) {
                    return;
                }
                // A book without an id is ignored on click.
                if (!TextUtils.isEmpty(book.getBookId())) {
                    SearchLog searchLog = new SearchLog();
                    searchLog.id = book.getBookId();
                    searchLog.type = "book";
                    searchLog.index = book.index;
                    searchLog.name = book.getBookName();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("searchlog", searchLog);
                    EventBusUtils.sendMessage(500007, null, bundle);
                    // The context is cast to Activity, so the view must come from an Activity
                    // context.
                    BookDetailActivity.launch((Activity) context, book.getBookId());
                }
            }

        });
    }
}
