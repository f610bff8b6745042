package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

import java.util.ArrayList;

import app.adapter.MainTypeDetailAdapter;
import app.book.api.BookApiClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A category's page (cid, under its title), or the VIP library (launchVip, templetId): the books,
 * a page at a time.
 */
public class MainTypeDetailActivity extends AbsSkinActivity {
    public static final String KEY_TITLE = "title";
    public static final String KEY_CID = "cid";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_TEMPLET_ID = "templetId";

    /**
     * Both book commands take the page size as this string.
     */
    public static final String PAGE_SIZE = "20";

    public DianZhongCommonTitle titleView;
    public PullLoadMoreRecyclerViewLinearLayout listView;
    public MainTypeDetailAdapter adapter;
    /**
     * The last page loaded successfully. It starts at 1 and changes only in onNext.
     */
    public int page = 1;

    public static void launch(Context context, String title, String cid, String categoryId) {
        Intent intent = new Intent(context, MainTypeDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CID, cid);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    public static void launchVip(Context context, String title, String templetId) {
        Intent intent = new Intent(context, MainTypeDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TEMPLET_ID, templetId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_type_detail);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        listView = findViewById(R.id.pullLoadMoreRecyclerView);
    }

    @Override
    public void initData() {
        titleView.setTitle(getIntent().getStringExtra(KEY_TITLE));
        MainTypeDetailBean.MainTypeDetailBookItem category = new MainTypeDetailBean.MainTypeDetailBookItem();
        category.categoryId = getIntent().getStringExtra(KEY_CID);
        category.parentCategoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);
        category.categoryName = getIntent().getStringExtra(KEY_TITLE);
        // VIP mode depends on whether the templet extra exists, not on its value.
        adapter = new MainTypeDetailAdapter(this, category, getIntent().hasExtra(KEY_TEMPLET_ID));
        adapter.setEmptyLoading(true);
        listView.setAdapter(adapter);
        loadPage(1);
    }

    /**
     * A category's books come with command 265 (by cid), the VIP library's with 384 (by templet id).
     */
    public void loadPage(final int index) {
        final String templetId = getIntent().getStringExtra(KEY_TEMPLET_ID);
        final String cid = getIntent().getStringExtra(KEY_CID);
        Observable.fromCallable(() -> {
            BookApiClient client = BookApiClient.getInstance(this);
            // The presence of the extra picks the command, so launchVip with a null templetId
            // still uses 384. Null ids are sent as "".
            if (getIntent().hasExtra(KEY_TEMPLET_ID)) {
                // This command takes the index as an int; the category command takes it as a
                // string.
                return client.fetchMainTypeDetailPage(TextUtils.isEmpty(templetId) ? "" : templetId, "", "", index, PAGE_SIZE);
            }
            return client.fetchMainTypeDetail("", "", "", TextUtils.isEmpty(cid) ? "" : cid, "", String.valueOf(index), PAGE_SIZE);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<MainTypeDetailBean>() {
            @Override
            public void onNext(MainTypeDetailBean bean) {
                // Set only on success, so a failed load-more asks for the same next page again.
                page = index;
                adapter.setEmptyLoading(false);
                // Page 1 replaces the list and later pages append. Missing books count as an empty
                // page, and the list handed over is a fresh copy.
                adapter.setItems(bean.books == null ? new ArrayList() : new ArrayList(bean.books), index > 1);
                listView.setHasMore(bean.hasMore);
                listView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list keeps what it showed. Only the loading state and the pull
                // indicator are cleared.
                adapter.setEmptyLoading(false);
                adapter.notifyDataSetChanged();
                listView.setPullLoadMoreCompleted();
            }

            @Override
            public void onComplete() {
            }
        });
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
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // After page 2 loaded, this asks for page 3.
                loadPage(page + 1);
            }
        });
    }
}
