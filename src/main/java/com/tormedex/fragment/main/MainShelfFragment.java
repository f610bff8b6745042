package com.tormedex.fragment.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melroro.R;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.shelf.ShelfAdapter;
import com.tormedex.database.bean.BookInfo;

import java.util.Collections;
import java.util.List;

import app.main.tab.BaseTabFragment;
import app.util.BookDbHelper;

/**
 * The bookshelf tab: the books on the shelf as a grid or a list, by time or by name; a tap opens
 * a book, a long press removes it from the shelf.
 */
public class MainShelfFragment extends BaseTabFragment implements ShelfAdapter.OnBookClickListener {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView modeView;
    public TextView sortView;
    public ShelfAdapter adapter;
    public boolean sortByName;

    @Override
    public String getTagName() {
        return "MainShelfFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_shelf, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview_shelf);
        emptyView = view.findViewById(R.id.textview_shelf_empty);
        modeView = view.findViewById(R.id.textview_shelf_mode);
        sortView = view.findViewById(R.id.textview_shelf_sort);
    }

    @Override
    public void initData(View view) {
        adapter = new ShelfAdapter();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        showMode();
    }

    @Override
    public void setListener(View view) {
        modeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setGrid(!adapter.grid);
                showMode();
            }
        });
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByName = !sortByName;
                sortView.setText(sortByName ? R.string.dz_shelf_sort_time : R.string.dz_shelf_sort_name);
                refreshShelf();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshShelf();
    }

    @Override
    public void onRefreshFragment() {
        refreshShelf();
    }

    /** Reads the shelf again and shows it, or the empty shelf's note. */
    public void refreshShelf() {
        List<BookInfo> books = sortByName ? BookDbHelper.getBooksSortedByName(getContext()) : BookDbHelper.getShelfBooks(getContext());
        adapter.setBooks(books == null ? Collections.<BookInfo>emptyList() : books);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showMode() {
        recyclerView.setLayoutManager(adapter.grid ? new GridLayoutManager(getContext(), 3) : new LinearLayoutManager(getContext()));
        modeView.setText(adapter.grid ? R.string.dz_shelf_list : R.string.dz_shelf_grid);
    }

    @Override
    public void onBookClick(BookInfo bookInfo) {
        BookDetailActivity.launch(getActivity(), bookInfo.bookid);
    }

    @Override
    public void onBookLongClick(final BookInfo bookInfo) {
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.dz_shelf_delete, bookInfo.bookname))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BookDbHelper.deleteBooks(getContext(), Collections.singletonList(bookInfo));
                        refreshShelf();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
