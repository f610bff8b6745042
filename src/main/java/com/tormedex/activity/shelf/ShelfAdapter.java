package com.tormedex.activity.shelf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.ShelfRcbBooks;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.view.shelf.BaseShelfView;
import com.tormedex.view.shelf.ShelfGridItemView;
import com.tormedex.view.shelf.ShelfListItemView;

import java.util.ArrayList;
import java.util.List;

import app.image.AppGlobals;
import app.presenter.BookShelfContract;

/**
 * The books of the shelf, as a grid of covers (ShelfGridItemView) or as a list of rows
 * (ShelfListItemView); the views hand taps and long presses to the shelf's presenter.
 */
public class ShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    public final List<Item> items = new ArrayList<>();
    /** The recommended tile, first in the grid while the app holds a recommended book. */
    public Item rcbItem;
    public boolean grid = true;
    /** As the item views take it: true while browsing, false while books are being chosen. */
    public boolean checkable = true;
    public BookShelfContract presenter;

    public void setBooks(List<BookInfo> books) {
        items.clear();
        for (BookInfo book : books) {
            items.add(new Item(book));
        }
        // The tile is rebuilt from AppGlobals.recommendBooks on every setBooks, so it goes away
        // once that is null.
        rcbItem = null;
        if (AppGlobals.recommendBooks != null) {
            rcbItem = new Item(null);
            rcbItem.isGridRcbBook = true;
            rcbItem.shelfRcbBooks = AppGlobals.recommendBooks;
        }
        notifyDataSetChanged();
    }

    public void setGrid(boolean grid) {
        this.grid = grid;
        notifyDataSetChanged();
    }

    /**
     * The recommended tile takes a place only in the grid; the list never shows it, so only the
     * grid shifts book positions by one.
     */
    public int rcbCount() {
        return grid && rcbItem != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a grid cell and 0 a list row; setGrid notifies everything, so holders of the
        // other kind are rebuilt.
        return grid ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseShelfView view = viewType == 1 ? new ShelfGridItemView(parent.getContext()) : new ShelfListItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMainShelfPresenter(presenter);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the grid can have the tile, at position 0, so the cast holds. Grid books sit one
        // place later while the tile is shown. rcbCount() is always 0 in the list, so its position
        // indexes items directly.
        if (position < rcbCount()) {
            ((ShelfGridItemView) holder.itemView).bindRcbBook(rcbItem);
        } else if (holder.itemView instanceof ShelfGridItemView) {
            ((ShelfGridItemView) holder.itemView).bindBook(items.get(position - rcbCount()), checkable);
        } else {
            ((ShelfListItemView) holder.itemView).bindBook(items.get(position).bookInfo, checkable);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + rcbCount();
    }
}
