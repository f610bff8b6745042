/*
 * Shows a pull-to-refresh, load-more list of recommended books for one module, opened through
 * lauch with a title and a module id as intent extras. initView must run before initData, because
 * initData wires the adapter into the recycler found there. RecommendMorePresenter reads the
 * intent and fetches pages. Results come back through the SearchMoreView callbacks, which fill
 * BookListAdapter and switch the progress, pull state and error views. A failed or empty first
 * load shows the error view, and its button hides that view and requests a fresh load. Pending
 * presenter requests are cancelled in onDestroy.
 */
package com.tormedex.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.ListUtils;
import app.util.NetworkUtils;

import app.shelf.adapter.BookListAdapter;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.search.RecommendBook;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.presenter.view.SearchMoreView;

import app.presenter.RecommendMorePresenter;

/*
 * 搜索推荐更多页面
 */
public class SearchRecommendMoreActivity extends AbsSkinActivity implements SearchMoreView {

    private static final String TAG = "SearchRecommendMoreActivity";
    private RelativeLayout relative_progressBar;
    private RecommendMorePresenter mPresenter;
    private DianZhongCommonTitle commonTitle;
    private PullLoadMoreRecyclerViewLinearLayout pullLoadRecycler;
    private DianzhongDefaultView defaultview_nonet;
    private BookListAdapter mBookListAdapter;

    /**
     * Title and module id travel as string extras under these two keys; showActivity is called on
     * the launching activity after the start.
     */
    public static void lauch(Activity activity, String title, String moduleid) {
        Intent intent = new Intent(activity, SearchRecommendMoreActivity.class);
        intent.putExtra("search_recommend_more_name", title);
        intent.putExtra("search_recommend_moduleid", moduleid);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }

    @Override
    public void initData() {
        // Uses pullLoadRecycler from initView, and reads the intent before the first refresh(true)
        // so that request has the parameters.
        mPresenter = new RecommendMorePresenter(this);
        mBookListAdapter = new BookListAdapter(this);
        pullLoadRecycler.setLinearLayout();
        pullLoadRecycler.setAdapter(mBookListAdapter);
        mPresenter.readIntentParams();
        mPresenter.refresh(true);

    }

    @Override
    public void initView() {
        commonTitle = findViewById(R.id.commontitle);
        commonTitle.setViewLineVisible(View.GONE);
        pullLoadRecycler = findViewById(R.id.pullLoadMoreRecyclerView);
        relative_progressBar = findViewById(R.id.relative_progressBar);
        defaultview_nonet = findViewById(R.id.defaultview_nonet);
    }

    @Override
    public void setListener() {

        defaultview_nonet.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the view before retrying matters because setLoadFail only shows it when
                // it is GONE, so a second failure still makes it reappear.
                if (defaultview_nonet.getVisibility() == View.VISIBLE) {
                    defaultview_nonet.setVisibility(View.GONE);
                }

                mPresenter.refresh(true);
            }
        });

        pullLoadRecycler.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With no network the pull state ends at once and no request is sent.
                if (!NetworkUtils.isNetworkConnected(SearchRecommendMoreActivity.this)) {
                    pullLoadRecycler.setPullLoadMoreCompleted();
                    showMessage(R.string.net_work_notuse);
                    return;
                }
                //3秒后结束刷新状态
                pullLoadRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullLoadRecycler.setPullLoadMoreCompleted();
                    }
                }, 3000);
                mPresenter.refresh(false);
            }

            @Override
            public void onLoadMore() {
                // Unlike onRefresh, load-more makes no network check before asking the presenter.
                mPresenter.loadMore();
            }
        });

        commonTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chase_recommond_more);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while mPresenter is null, that is, before initData has run; after that the
        // tracking fires on every resume, including the first.
        if (mPresenter != null) {
            mPresenter.trackMoreClick();
        }
    }

    @Override
    public void setChaseRecommendMoreInfo(RecommendBook book, boolean isLoadMore) {
        // More pages are assumed until a load-more returns an empty list, which turns load-more off.
        pullLoadRecycler.setHasMore(true);
        pullLoadRecycler.setPullLoadMoreCompleted();
        // A load-more appends (isClear=false) and treats an empty result as the end of the data;
        // a first load or refresh replaces the list and treats an empty result as a failure,
        // showing the error view.
        if (isLoadMore) {
            if (book != null && !ListUtils.isEmpty(book.getRecommendBooks())) {
                mBookListAdapter.setBooks(book.getRecommendBooks(), false);
            } else {
                pullLoadRecycler.setHasMore(false);
                showMessage(R.string.no_more_data);
            }

        } else {
            if (book != null && !ListUtils.isEmpty(book.getRecommendBooks())) {
                mBookListAdapter.setBooks(book.getRecommendBooks(), true);
            } else {
                // An empty refresh goes through setLoadFail, which also hides the progress
                // overlay.
                setLoadFail();
            }
        }

    }

    @Override
    public void setLoadFail() {
        // The progress overlay is hidden before the error view is shown, so the two never appear
        // together after a failure.
        dismissProgress();
        // Show no net work view
        if (defaultview_nonet.getVisibility() == View.GONE) {
            defaultview_nonet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMyTitle(String title) {
        commonTitle.setTitle(title);
    }

    @Override
    public void setPullRefreshComplete() {
        pullLoadRecycler.setPullLoadMoreCompleted();
    }

    @Override
    public void dismissProgress() {
        // Only a VISIBLE overlay is hidden and only a GONE one is shown, so an overlay set to
        // INVISIBLE is left unchanged by both methods.
        if (relative_progressBar.getVisibility() == View.VISIBLE) {
            relative_progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadProgresss() {
        if (relative_progressBar.getVisibility() == View.GONE) {
            relative_progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.cancelRequests();
        }
    }

    @Override
    public void myFinish() {
        // Lets the presenter close the screen through the SearchMoreView interface.
        super.finish();
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }
}
