/*
 * Shows a list of BookSimpleBean rows in a RecyclerView, with one BookListItemViewStyle6 per
 * holder. updateBooks appends to or replaces the backing list and then redraws all rows. On bind,
 * the book is stored as the row view's tag and passed, with its position and the fixed number
 * flag, to the item view. A click reads the book back from that tag and passes it, with the bound
 * position, to whatever listener setListener last set.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.view.BookListItemViewStyle6;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍列表Adapter
 *
 */
public class BookListAdapter extends RecyclerView.Adapter {

    private ArrayList books;
    private Activity activity;
    /**
     * Fixed at construction and passed to every row on bind.
     */
    private boolean showNumber = false;      //是否显示数字
    private OnItemClickListener listener;

    public BookListAdapter(Activity mActivity, boolean isNumber) {
        this.activity = mActivity;
        showNumber = isNumber;
        books = new ArrayList();
    }

    /**
     * 更新数据列表
     *
     * @param list    List<BookSimpleBean>
     * @param isClear boolean
     */
    public void updateBooks(List list, boolean isClear) {
        // With isClear false, new books go after the current ones: 20 rows plus a list of 10 gives
        // 30.
        if (isClear) {
            books.clear();
        }
        // A null or empty list adds nothing, yet the redraw still runs, so updateBooks(null, true)
        // empties the list on screen.
        if (null != list && list.size() > 0) {
            books.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookSimpleBean book = (BookSimpleBean) books.get(position);
        // The click handler reads the book back from this tag, not from the list.
        holder.itemView.setTag(book);
        BookListViewHolder viewHolder = (BookListViewHolder) holder;
        viewHolder.bindBook(book, position, showNumber);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookListItemViewStyle6 bookViewStyle = new BookListItemViewStyle6(activity);
        return new BookListViewHolder(bookViewStyle);
    }


    class BookListViewHolder extends RecyclerView.ViewHolder {

        BookListItemViewStyle6 itemView;

        public BookListViewHolder(View view) {
            super(view);
            itemView = (BookListItemViewStyle6) view;

        }

        /**
         * A null book skips both the view binding and the click listener, so a recycled view keeps
         * what it had.
         */
        public void bindBook(final BookSimpleBean bookInfo, final int position, boolean isShowNumber) {
            if (bookInfo != null) {
                itemView.bindBookView(bookInfo, position, isShowNumber);

                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setting it after binding still
                        // takes effect.
                        if (listener != null) {
                            listener.onItemClick(v, (BookSimpleBean) v.getTag(), position);
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BookSimpleBean bookInfo, int position);

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
