package com.tormedex.activity.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melroro.R;
import com.tormedex.AbsLoadActivity;
import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.person.CloudShelfView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.view.ReadingRecordView;
import presenter.PersonCloudShelfPresenter;

/**
 * The cloud shelf: the books the user read on any device (PersonCloudShelfPresenter), each one a
 * CloudShelfView; the list pages on as it is scrolled to its end.
 */
public class CloudBookShelfActivity extends AbsLoadActivity implements ReadingRecordView {
    public DianZhongCommonTitle titleView;
    public RecyclerView recyclerView;
    public DianzhongDefaultView defaultView;
    public PersonCloudShelfPresenter presenter;
    /**
     * Grows by each page the presenter returns; a top load clears it first.
     */
    public final List<CloudShelfReadingRecordBookInfoBean> books = new ArrayList<>();
    /**
     * Starts false, so no paging happens until the presenter reports more via setLoadMore.
     */
    public boolean hasMore;
    /**
     * Set before every request and cleared by stopReference; it keeps the many onScrolled calls
     * from firing duplicate page requests.
     */
    public boolean loading;

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CloudShelfView itemView = new CloudShelfView(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Rows exist only once books has items, which comes after initData made the presenter.
            itemView.setPersonCloudShelfPresenter(presenter);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CloudShelfView) holder.itemView).bindData(books.get(position), position);
        }

        @Override
        public int getItemCount() {
            return books.size();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_book_shelf);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        recyclerView = findViewById(R.id.recyclerview);
        defaultView = findViewById(R.id.defaultview_nonet);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter = new PersonCloudShelfPresenter(this);
        loading = true;
        // true asks for the list from the top; setShelfData then replaces the rows.
        presenter.getCloudShelfData(true);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading = true;
                presenter.getCloudShelfData(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, i.e. at
                // its end.
                if (hasMore && !loading && !view.canScrollVertically(1)) {
                    loading = true;
                    // false loads the next page, which setShelfData appends.
                    presenter.getCloudShelfData(false);
                }
            }
        });
    }

    @Override
    public void referenceAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setShelfData(List readingRecordBooks, boolean isLoadTop) {
        // A top load replaces the rows; a next page is appended to them.
        if (isLoadTop) {
            books.clear();
        }
        books.addAll(readingRecordBooks);
        defaultView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        hasMore = isLoadMore;
    }

    @Override
    public void deleteAdapterData(CloudShelfReadingRecordBookInfoBean data) {
        // Removed by equals; when the last book goes, the empty view replaces the list.
        books.remove(data);
        adapter.notifyDataSetChanged();
        if (books.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void stopReference() {
        loading = false;
    }

    @Override
    public void showNoNetView() {
        recyclerView.setVisibility(View.GONE);
        defaultView.initNoNetMode();
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getString(R.string.dz_cloud_shelf_empty));
        defaultView.setOprateTypeState(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is made in initData; a page destroyed before that has none.
            presenter.detach();
        }
        super.onDestroy();
    }
}
