/*
 * Shows a free-books channel as a paged, pull-to-refresh list of store templates for the area id
 * that launch puts in the "id" extra. initView creates StoreChannelPresenter and a
 * HomeTempletAdapter on a VirtualLayoutManager, and initData requests the first page. Refresh,
 * retry and load-more all call back into the presenter. It answers through FreeAreaView:
 * setFreeAreaData replaces or appends items and takes the next page URL from the template found by
 * findViewType20Templet. The empty and no-network callbacks swap the list for a default view. Back
 * and the title's left button both open the main screen before finishing.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPreferences;
import app.util.NetworkUtils;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.melroro.R;

import app.presenter.view.FreeAreaView;

import java.util.List;

import app.presenter.StoreChannelPresenter;

import app.book.api.ApiHostConfig;

import app.adapter.HomeTempletAdapter;

import reader.launch.ReaderLauncher;

import app.toast.ToastUtil;

/**
 * 免费专区
 *
 */
public class FreeAreaActivity extends AbsSkinActivity implements FreeAreaView {
    public static String TAG = "FreeAreaActivity";
    private StoreChannelPresenter mPresenter;
    private PullLoadMoreRecyclerViewLinearLayout mRecyclerView;
    private HomeTempletAdapter mAdapter;

    private View loadingView;
    private DianzhongDefaultView mViewNoNet;
    private ImageView ivReturntop;
    /**
     * Filled from the launch intent in initData; refresh and retry reuse it so they reload the
     * same area.
     */
    private String freeAreaId = "";
    /**
     * Full URL of the next page, or empty when there is none; only setFreeAreaData writes it and
     * onLoadMore reads it.
     */
    private String nextPageUrl = "";

    /**
     * 启动
     *
     * @param activity 上下文
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent();
        intent.setClass(activity, FreeAreaActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void setListener() {
        super.setListener();
        DianZhongCommonTitle mTopTitle1 = findViewById(R.id.include_top_title_item);
        mTopTitle1.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen, then finishes, the same as onBackPressed.
                ReaderLauncher.gotoMain(FreeAreaActivity.this);
                finish();
            }
        });

        mTopTitle1.setViewLineVisible(View.GONE);

        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Without a network the presenter is not called, so the load-more spinner is
                // closed here directly.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    mPresenter.loadNextPage(nextPageUrl);
                } else {
                    ToastUtil.showRes(R.string.net_work_notuse);
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    // This passes true, while initData passes false; setFreeAreaData resets the
                    // items when isReload is true and appends otherwise.
                    mPresenter.loadFreeArea(freeAreaId, AppPreferences.initWithContext(getContext()).getKeyPersonRead(), true);
                } else {
                    mRecyclerView.setPullLoadMoreCompleted();
                    ToastUtil.showRes(R.string.net_work_notcool);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops at the top, the return-to-top button hides. At the bottom
                // it shows only if showReturnTop has already set isLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecyclerView.getFirstItemIsShow() && ivReturntop.getVisibility() == View.VISIBLE) {
                        ivReturntop.setVisibility(View.GONE);
                    } else if (mRecyclerView.getLastItemShow()) {
                        if (isLoadMore) {
                            ivReturntop.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Any drag hides the button; an idle stop at the bottom can bring it back.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//正在滚动
                        if (ivReturntop.getVisibility() == View.VISIBLE) {
                            ivReturntop.setVisibility(View.GONE);
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }
        });

        mViewNoNet.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the default view and shows loading before reloading the same area as
                // a refresh.
                mViewNoNet.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                mPresenter.loadFreeArea(freeAreaId, AppPreferences.initWithContext(getContext()).getKeyPersonRead(), true);
            }
        });

        ivReturntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivReturntop.setVisibility(View.GONE);
                // Jumps straight to the first item and hides the button itself, since no
                // idle-at-top event may follow.
                mRecyclerView.scrollToPosition(0);
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new StoreChannelPresenter(this);
        mRecyclerView = findViewById(R.id.pullLoadMoreRecyclerView);
        loadingView = findViewById(R.id.linearlayout_loading);
        mViewNoNet = findViewById(R.id.defaultview_nonet);
        ivReturntop = findViewById(R.id.iv_returnTop);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        // Children are recycled when the list detaches from the window.
        virtualLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        // The adapter receives the same presenter the activity uses for loading.
        mAdapter = new HomeTempletAdapter(virtualLayoutManager, true, getContext(), mPresenter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_commen_free);
    }

    @Override
    public void initData() {
        super.initData();
        setSwipeBackEnable(false);
        // getStringExtra gives null if the intent lacks "id", replacing the empty default.
        freeAreaId = getIntent().getStringExtra("id");
        mPresenter.loadFreeArea(freeAreaId, AppPreferences.initWithContext(getContext()).getKeyPersonRead(), false);
    }

    @Override
    public void setFreeAreaData(List infoList, boolean isReload) {
        TempletInfo templetInfo = mPresenter.findViewType20Templet(infoList);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Example: a template whose action url is set yields a request URL via buildRequestUrl,
        // and load more is turned on. If the template, its action or its url is missing or empty,
        // nextPageUrl becomes "" and load more is turned off.
        if (templetInfo != null && templetInfo.action != null && !TextUtils.isEmpty(templetInfo.action.url)) {
            nextPageUrl = ApiHostConfig.buildRequestUrl(templetInfo.action.url);
            setHasMore(true);
        } else {
            nextPageUrl = "";
            setHasMore(false);
        }
        // Both branches run after nextPageUrl is updated, so a later load-more uses the URL from
        // this batch.
        if (isReload) {
            mAdapter.resetItems(infoList);
        } else {
            mAdapter.addItems(infoList);
        }
    }

    public void setHasMore(boolean flag) {
        mRecyclerView.setHasMore(flag);
    }

    @Override
    public void stopLoadMore() {
        mRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Set by showReturnTop and never cleared; it gates showing the button on an idle stop at the
     * bottom.
     */
    private boolean isLoadMore = false;

    /**
     * 显示返回顶部按钮
     */
    @Override
    public void showReturnTop() {
        isLoadMore = true;
        ivReturntop.setVisibility(View.VISIBLE);
    }

    public void hideReturnTop() {
        ivReturntop.setVisibility(View.GONE);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    public void ShowLoading() {
        // Only switches from GONE, so an INVISIBLE loading view stays as it is.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
        // Wrapped in runOnUiThread so the view changes always happen on the UI thread, whatever
        // thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setVisibility(View.GONE);
                // The empty state reuses the no-network view with the empty image and texts, so
                // its button triggers the same retry.
                mViewNoNet.setImageviewMark(R.drawable.ic_default_empty);
                mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_store_empty));
                mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_store_oper));
                if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                    mViewNoNet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showNoNetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only when the adapter holds no items does the no-network view replace the list;
                // otherwise the shown items stay.
                if (mAdapter.getItemCount() <= 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mViewNoNet.setImageviewMark(R.drawable.ic_default_nonet);
                    mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
                    mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_reference));
                    if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                        mViewNoNet.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Pending presenter requests are cancelled when the screen is destroyed.
            mPresenter.cancelRequests();
        }
    }

    @Override
    public void finishThisActivity() {
        finish();
    }

    @Override
    public boolean isTargetPage() {
        // Always reports this screen as a target page.
        return true;
    }

    /**
     * The channel getters return fixed values: this channel name, "fsj_mfzq" as both channel id
     * and log module, and "0" as template id and position.
     */
    @Override
    public String getChannelName() {
        return "免费专区";
    }

    @Override
    public String getChannelID() {
        return "fsj_mfzq";
    }

    @Override
    public String getChannelTemID() {
        return "0";
    }

    @Override
    public String getChannelPosition() {
        return "0";
    }

    @Override
    public String getLogModule() {
        return "fsj_mfzq";
    }

    @Override
    public void onBackPressed() {
        // Opens the main screen before the default back handling closes this one.
        ReaderLauncher.gotoMain(this);
        super.onBackPressed();
    }

}
