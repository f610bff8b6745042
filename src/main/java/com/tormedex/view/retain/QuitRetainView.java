/*
 * Shows a close button, a line with a randomly chosen percentage, and a vertical list of
 * recommended books followed by one trailing "more" row. setBookList hands the list to the inner
 * adapter, which reports one extra position. The last row becomes a RetainBookMoreView, and every
 * other row is a RetainBookListItemView bound to the book at its index. The close button and both
 * row types cast the context to Activity, so the view must be inflated inside an Activity.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.ReCommandCommonBean;
import com.melroro.R;

import java.util.ArrayList;
import java.util.Random;

public class QuitRetainView extends FrameLayout {
    public BookAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * initView picks one of these percentages at random, once per inflation.
     */
    public static final String[] satisfactionRates = {"95.8%", "98.1%", "96.6%", "97.4%"};

    public QuitRetainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_quit_retain, this);
        ImageView iv_quit = rootView.findViewById(R.id.iv_quit);
        TextView tv_alert = rootView.findViewById(R.id.tv_alert);
        // nextInt(length) yields 0 to 3, so any entry can be chosen, and the fixed suffix text
        // follows the percentage.
        tv_alert.setText(satisfactionRates[new Random().nextInt(satisfactionRates.length)] + "的书友在看");
        recyclerView = rootView.findViewById(R.id.recycler_view);

        iv_quit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View r) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setBookList(ArrayList<ReCommandCommonBean.ReCommandBookBean> books) {
        // The adapter and layout manager are created on the first call only; later calls just swap
        // the list and rebind every row.
        if (adapter == null) {
            adapter = new BookAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        adapter.setBooks(books);
        adapter.notifyDataSetChanged();
    }

    public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
        public ArrayList<ReCommandCommonBean.ReCommandBookBean> books;

        public void setBooks(ArrayList<ReCommandCommonBean.ReCommandBookBean> books) {
            this.books = books;
        }

        @Override
        public int getItemCount() {
            // One position past the books holds the "more" row, so 3 books give 4 and an unset
            // list gives 0.
            return books == null ? 0 : books.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The position equal to books.size() is type 1, the "more" row. With 3 books,
            // positions 0 to 2 are type 0 and position 3 is type 1.
            if (position == books.size()) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BookViewHolder bookViewHolder, int i) {
            bindBookItem(bookViewHolder, i);
        }

        @NonNull
        @Override
        public BookViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            // RecyclerView passes the view type from getItemViewType here, whatever the parameter
            // is called, so 0 builds a book row and 1 builds a "more" row.
            if (position == 0)
                return new BookViewHolder(new RetainBookListItemView(viewGroup.getContext()));
            else return new BookViewHolder(new RetainBookMoreView(viewGroup.getContext()));
        }

        public class BookViewHolder extends RecyclerView.ViewHolder {
            public BookViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public void bindBookItem(BookViewHolder holder, final int i) {
            View itemView = holder.itemView;
            // The "more" row has nothing to bind; book rows take the book at the same index.
            if (!(itemView instanceof RetainBookMoreView)) {
                if (books != null) {
                    RetainBookListItemView view = (RetainBookListItemView) itemView;
                    view.bindBook(books.get(i));
                }
            }
        }
    }
}
