/*
 * Shows a list of books in a RecyclerView, one CommenSingleBookView per row. setBooks replaces or
 * appends to the books list and refreshes every row. onBindViewHolder stores each row's book as
 * the view's tag, and the click listener set in onCreateViewHolder reads that tag to open the
 * detail screen for the book's id.
 */
package app.shelf.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.view.CommenSingleBookView;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter {

    public ArrayList<SimpleBookInfo> books;
    public Activity activity;

    public BookListAdapter(Activity activity) {
        this.activity = activity;
        this.books = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommenSingleBookView itemView = new CommenSingleBookView(activity, null);
        // A tap opens the book's page, the book read back from the row's tag.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.launch(activity, ((SimpleBookInfo) v.getTag()).getBookId());
            }
        });

        return new BookViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleBookInfo bookInfo = this.books.get(position);
        // Rows are recycled, so the tag must be refreshed on every bind or a tap would open
        // whichever book was last bound to this view.
        holder.itemView.setTag(bookInfo);
        ((BookViewHolder) holder).bind(bookInfo);
    }

    /**
     * 插入设置
     *
     * @param bookInfos 书籍
     * @param isClear   是否清空
     */
    public void setBooks(List<SimpleBookInfo> bookInfos, boolean isClear) {
        if (isClear) {
            this.books.clear();
        }
        // A list that ListUtils reports empty adds nothing, but the refresh below still runs, so
        // clearing with an empty list empties the display.
        if (!ListUtils.isEmpty(bookInfos)) {
            books.addAll(bookInfos);
        }
        notifyDataSetChanged();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        public CommenSingleBookView bookView;

        public BookViewHolder(View itemView) {
            super(itemView);
            this.bookView = ((CommenSingleBookView) itemView);
        }

        /**
         * A null book leaves the view showing whatever it was last bound to.
         */
        public void bind(SimpleBookInfo book) {
            if (book != null) {
                this.bookView.bindBookInfo(book);
            }
        }
    }
}
