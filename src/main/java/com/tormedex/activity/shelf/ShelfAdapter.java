package com.tormedex.activity.shelf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melroro.R;
import com.tormedex.bean.ShelfRcbBooks;
import com.tormedex.database.bean.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of the shelf, as a grid of covers or as a list of rows.
 */
public class ShelfAdapter extends RecyclerView.Adapter<ShelfAdapter.BookHolder> {

    /** One place of the shelf: a book, or a recommended one. */
    public static class Item {
        public BookInfo bookInfo;
        public boolean isGridRcbBook;
        public boolean isPlayLet;
        public ShelfRcbBooks shelfRcbBooks;

        public Item(BookInfo bookInfo) {
            this.bookInfo = bookInfo;
        }
    }

    /** Told which book was tapped or long-pressed. */
    public interface OnBookClickListener {
        void onBookClick(BookInfo bookInfo);

        void onBookLongClick(BookInfo bookInfo);
    }

    public final List<Item> items = new ArrayList<>();
    public boolean grid = true;
    public OnBookClickListener listener;

    public void setBooks(List<BookInfo> books) {
        items.clear();
        for (BookInfo book : books) {
            items.add(new Item(book));
        }
        notifyDataSetChanged();
    }

    public void setGrid(boolean grid) {
        this.grid = grid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return grid ? 1 : 0;
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_shelf_grid_book : R.layout.item_shelf_list_book;
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        final BookInfo book = items.get(position).bookInfo;
        holder.nameView.setText(book.bookname);
        if (holder.authorView != null) {
            holder.authorView.setText(book.author);
        }
        Glide.with(holder.itemView).load(book.coverurl).into(holder.coverView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBookClick(book);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onBookLongClick(book);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BookHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final TextView nameView;
        public final TextView authorView;

        public BookHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.imageview_book_cover);
            nameView = itemView.findViewById(R.id.textview_book_name);
            authorView = itemView.findViewById(R.id.textview_book_author);
        }
    }
}
