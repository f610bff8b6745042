/*
 * Shows a list of books, each row with a cover, name, author and introduction, in a RecyclerView.
 * setBooks appends to or replaces the backing list and redraws every row. Each bind first blanks
 * the row's text, then fills it from the bean at that index. When comparison is on, the cover load
 * is skipped if the entry at the same index in previousBooks has the same non-empty cover URL. The
 * bound bean is stored as the row's tag, and the click listener made in onCreateViewHolder reads
 * that tag to pass the bean to OnItemClickListener.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.GlideImageLoader;
import app.util2.StringUtils2;

import com.tormedex.database.bean.BookListByTypeResBeanInfo;
import com.melroro.R;

import java.util.LinkedList;
import java.util.List;

public class BookListAdapter2 extends RecyclerView.Adapter {


    /**
     * Rows in display order. setBooks appends to or clears it, and getItemCount and bindPosition
     * read it by index.
     */
    private LinkedList books;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts false, so bindPosition takes the plain path and loads every cover.
     */
    private boolean compareEnabled = false;
    /**
     * Older entries compared index by index against books when compareEnabled is true.
     */
    private List previousBooks;


    public BookListAdapter2(Activity activity) {
        this.activity = activity;
        books = new LinkedList();
        previousBooks = new LinkedList();
    }


    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the row to the RecyclerView itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_bookstoretop2, viewGroup, false);
        // One listener per created row. It reads the bean from the tag at click time, so it stays
        // correct after the holder is rebound to another position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    BookListByTypeResBeanInfo.BookListByTypeResBean tag = (BookListByTypeResBeanInfo.BookListByTypeResBean) v.getTag();
                    onItemClickListener.onItemClick(v, tag);
                }

            }
        });
        BookViewHolder bookViewHolder = new BookViewHolder(view);

        return bookViewHolder;
    }


    /**
     * Blanks the three text fields so a recycled holder shows no stale text when the book is null.
     * The cover image is not cleared here.
     */
    void clearViewHolder(BookViewHolder viewHolder) {
        viewHolder.nameView.setText("");
        viewHolder.authorView.setText("");
        viewHolder.introView.setText("");

    }

    void bindBook(BookListByTypeResBeanInfo.BookListByTypeResBean book,
                  boolean compareEnabled,
                  BookListByTypeResBeanInfo.BookListByTypeResBean previousBook,
                  BookViewHolder viewHolder) {

        clearViewHolder(viewHolder);
        if (book != null) {


            // the cover is reloaded unless it is the same as the previous item's cover
            boolean needUpdateCover = true;
            // Example: previous and current cover both "a.jpg" skips the Glide load. If either URL
            // is null or empty, the cover always loads.
            if (compareEnabled) {
                if (previousBook != null) {
                    String coverUrl1 = previousBook.getCoverWap();
                    String coverUrl2 = book.getCoverWap();

                    if (!TextUtils.isEmpty(coverUrl1) && !TextUtils.isEmpty(coverUrl2)) {
                        if (coverUrl1.equals(coverUrl2)) {
                            needUpdateCover = false;
                        }
                    }
                }
            }

            if (needUpdateCover) {
                GlideImageLoader.getInstance().loadImageActivity(activity, viewHolder.coverView, book.getCoverWap());
            }


            viewHolder.nameView.setText(book.getBookName());
            // Concatenating with "" turns a null author into the text "null" instead of passing
            // null to setText.
            viewHolder.authorView.setText("" + book.getAuthor());
            viewHolder.introView.setText(StringUtils2.formatText(book.getIntroduction()));

        }


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemview, BookListByTypeResBeanInfo.BookListByTypeResBean data);
    }


    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Picks the comparison partner by index. With 3 previous entries, positions 0 to 2 get a
     * partner and position 3 gets null, so its cover loads.
     */
    void bindPosition(BookViewHolder viewHolder, int position) {

        BookListByTypeResBeanInfo.BookListByTypeResBean book = (BookListByTypeResBeanInfo.BookListByTypeResBean) this.books.get(position);


        if (this.compareEnabled) {


            if (previousBooks != null && previousBooks.size() > 0) {


                BookListByTypeResBeanInfo.BookListByTypeResBean previousBook = null;

                if (previousBooks.size() - 1 >= position) {
                    previousBook = (BookListByTypeResBeanInfo.BookListByTypeResBean) previousBooks.get(position);
                }

                bindBook(book, this.compareEnabled, previousBook, viewHolder);
            } else {
                bindBook(book, false, null, viewHolder);
            }

        } else {
            bindBook(book, false, null, viewHolder);
        }
        // The tag is set after binding so the click listener in onCreateViewHolder hands out this
        // row's current book.
        viewHolder.itemView.setTag(book);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindPosition((BookViewHolder) viewHolder, i);

    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView nameView;
        TextView authorView;
        TextView introView;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.imageview_book_icon);
            nameView = itemView.findViewById(R.id.textview_book_name);
            authorView = itemView.findViewById(R.id.textview_book_author);
            introView = itemView.findViewById(R.id.textview_book_content);

        }
    }

    /**
     * With clear false, the new items go after the existing ones. With clear true and a null or
     * empty list, the adapter ends up empty. Either way every row is rebound.
     */
    public void setBooks(List books, boolean clear) {

        if (clear) {
            this.books.clear();
        }


        if (books != null && books.size() > 0) {
            for (int i = 0; i < books.size(); i++) {
                this.books.add(books.get(i));
            }

        }

        notifyDataSetChanged();
    }


}
