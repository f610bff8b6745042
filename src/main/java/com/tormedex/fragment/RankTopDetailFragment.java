/*
 * Shows one ranking as a list of second-level tabs in recyclerView beside a paged book list in
 * pullLoadMoreView, fed by RankListPresenter through the RankListView callbacks. initView finds
 * the views. initData reads the "top", "second", "utime" and "second_name" arguments, picks the
 * selected tab, starts the first load and creates rankAdapter. setListener uses rankAdapter, so
 * initData must come before it. Tapping a tab changes secondId and reloads the first page, while
 * pull-to-load-more asks for the next page. The first non-cached result can slide in an
 * update-time tip, once per RankTopActivity, which then slides back out.
 */
package com.tormedex.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookSimpleAdapter;
import app.adapter.TopTabAdapter;
import app.image.AppGlobals;
import app.main.tab.BaseFragment;
import app.presenter.RankListPresenter;
import view.RankListView;
import app.tracking.StatisticsManager;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.bean.RankTopResBeanInfo.RandSecondBean;
import com.tormedex.bean.RankTopResBeanInfo.RandTopBean;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.melroro.R;

import java.util.HashMap;
import java.util.List;

public class RankTopDetailFragment extends BaseFragment implements RankListView {

    public DianzhongDefaultView defaultView;
    public PullLoadMoreRecyclerViewLinearLayout pullLoadMoreView;
    public BookSimpleAdapter rankAdapter;
    public TopTabAdapter secondItemAdapter;
    public RankListPresenter presenter;
    public LinearLayout loadingLayout;
    /**
     * Holds the tab adapter's selected position, copied in onDataLoaded and passed to
     * rankAdapter.setData; initData resets it to 0.
     */
    public int pageIndex;
    /**
     * Last value given to setUserVisibleHint; initData passes it to the BookSimpleAdapter
     * constructor.
     */
    public boolean userVisible;
    /**
     * Empty defaults so getRankKey has something to join before initData runs.
     */
    public String topId = "";
    public String secondId = "";
    public String updateTime = "";
    public RecyclerView recyclerView;

    public TextView tipsView;
    public String secondName;

    public RankTopDetailFragment() {

    }

    /**
     * Linear search comparing each id with secondId through the null-safe TextUtils.equals. It
     * falls back to 0 when nothing matches or the list is empty, so for ids "a","b" and secondId
     * "" the first tab is highlighted.
     */
    public final int findSelectedIndex(List<RandSecondBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).id, secondId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Always contains "_", so it is never empty: topId "12" and secondId "3" give "12_3", and two
     * empty ids give "_".
     */
    public String getRankKey() {
        return topId + "_" + secondId;
    }

    /**
     * Waits 1000 ms, then slides tipsView up by 27dp over 400 ms and hides it at the end. Without
     * an activity there is no context for the dp conversion, so the tip is hidden at once.
     */
    public final void hideTipsAfterDelay() {
        if (this.getActivity() == null) {
            tipsView.setVisibility(View.GONE);
            return;
        }

        final int dp27 = DensityUtil.dp2px(getActivity(), 27);

        ObjectAnimator oa = ObjectAnimator.ofFloat(tipsView, "translationY", new float[]{0, -dp27}).setDuration(400);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tipsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        oa.setStartDelay(1000);
        oa.start();
    }

    /**
     * A null key is ignored. Otherwise the selection is stored and the first page of that tab is
     * reloaded, showing the loading layout.
     */
    public void selectSecond(RandSecondBean key) {
        if (key != null) {
            secondId = key.id;
            secondName = key.name;
            loadData(topId, secondId, false);
        }
    }

    /**
     * isNext true asks the presenter for the next page; offline, it shows a message and ends the
     * load-more state through stopLoadMore. isNext false shows only the loading layout before
     * requesting page one; offline, it goes straight to the no-network page in onError.
     */
    public final void loadData(final String tId, final String sId, boolean isNext) {
        if (isNext) {
            if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
                presenter.onAction(tId, sId, true);
            } else {
                showMessage(R.string.net_work_notuse);
                stopLoadMore();
            }
        } else {
            if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
                loadingLayout.setVisibility(View.VISIBLE);
                pullLoadMoreView.setVisibility(View.GONE);
                defaultView.setVisibility(View.GONE);
                presenter.onAction(tId, sId, false);
            } else {
                onError();
            }
        }
    }

    @Override
    public void dismissProgress() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Page id for statistics, used by the item click event in setListener.
     */
    @Override
    public String getPI() {
        if (!TextUtils.isEmpty(getRankKey())) {
            return getRankKey();
        }
        return super.getPI();
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_top, container, false);
    }

    /**
     * Returns early when arguments or the "top" bean are missing. In that case the fields keep
     * their defaults and no load starts, and with no arguments presenter stays null.
     */
    @Override
    public void initData(View view) {

        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        presenter = new RankListPresenter(this);
        RandTopBean topBean = (RandTopBean) args.getSerializable("top");
        if (topBean == null) {
            return;
        }


        // This local shadows the field; the field is only set below through this.secondId.
        String secondId = getArguments().getString("second");
        updateTime = getArguments().getString("utime");
        String secondName = getArguments().getString("second_name");
        List<RandSecondBean> rankSecondResBeans = topBean.rankSecondResBeans;
        topId = topBean.id;

        if (TextUtils.isEmpty(secondId)) {
            // With no "second" argument the first tab is used, or none when rankSecondResBeans
            // is null or empty.
            if (rankSecondResBeans != null && !rankSecondResBeans.isEmpty()) {
                this.secondId = rankSecondResBeans.get(0).id;
                this.secondName = rankSecondResBeans.get(0).name;
            }
        } else {
            this.secondId = secondId;
            this.secondName = secondName;
        }

        // The tab list is set before the first load so that secondItemAdapter exists when
        // onDataLoaded reads its selected position.
        pageIndex = 0;

        setSecondList(rankSecondResBeans);

        loadData(topId, this.secondId, false);

        // "phbb" here matches the statistics event name sent on item clicks.
        rankAdapter = new BookSimpleAdapter(getActivity(), true, topBean, userVisible, "phbb");
        pullLoadMoreView.setAdapter(rankAdapter);
    }

    @Override
    public void initView(View view) {

        // recyclerView holds the tabs; pullLoadMoreView holds the books with its own linear
        // layout.
        recyclerView = view.findViewById(R.id.recyclerViewList);

        pullLoadMoreView = view.findViewById(R.id.recyclerViewDetail);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);

        pullLoadMoreView.setLinearLayout();
        defaultView = view.findViewById(R.id.defaultview_nonet);
        loadingLayout = view.findViewById(R.id.linearlayout_loading);

        tipsView = view.findViewById(R.id.rank_tips);
    }

    /**
     * Whether load-more stays enabled follows the result's isMoreData flag.
     */
    @Override
    public void onInfoLoaded(RankTopResBeanInfo result) {
        pullLoadMoreView.setHasMore(result.isMoreData());
    }

    /**
     * Cached results are passed with the flag inverted and never trigger the update-time tip; only
     * fresh data with a non-empty updateTime does.
     */
    @Override
    public void onDataLoaded(List result, boolean isCacheInfo) {
        TopTabAdapter ad = secondItemAdapter;
        if (ad != null) {
            pageIndex = ad.getSelectedPosition();
        }

        rankAdapter.setData(result, !isCacheInfo, secondId, secondName,pageIndex);
        if (!isCacheInfo && !TextUtils.isEmpty(updateTime)) {
            showUpdateTime(updateTime);
        }
    }

    /**
     * presenter can be null when initData returned before creating it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The isAdded guard matters because getString needs an attached fragment. The operate button
     * on this page reloads the first page through the listener set in setListener.
     */
    @Override
    public void onError() {
        if (isAdded()) {
            loadingLayout.setVisibility(View.GONE);
            pullLoadMoreView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_nonet);
            defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
            defaultView.setTextviewOper(getString(R.string.string_reference));
            defaultView.setOprateTypeState(0);
            defaultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when the host is a RankTopActivity whose getTipsStatus is false and this fragment
     * is visible to the user. setTipsStatus is called before the tip shows.
     */
    public final void showUpdateTime(String updateTime) {
        if (this.getActivity() != null && this.getActivity() instanceof RankTopActivity && !(
                (RankTopActivity) this.getActivity()).getTipsStatus() && getUserVisibleHint()) {
            ((RankTopActivity) this.getActivity()).setTipsStatus();
            tipsView.setText("更新时间：" + updateTime);
            showTipsAnimated();
        }
    }

    /**
     * onRefresh does nothing; only load-more triggers a request. An item click records a "phbb"
     * event with the clicked position and page id, then opens the book detail screen.
     */
    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                loadData(topId, secondId, false);
            }
        });


        pullLoadMoreView.setAllReference(false);
        pullLoadMoreView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadData(topId, secondId, true);
            }
        });

        rankAdapter.setOnItemClickListener(new BookSimpleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BookSimpleBean info, int position) {
                if (info != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("index", "" + position);
                    StatisticsManager.getInstance().onEvent("phbb", getPI(), info.bookId, hashMap, "");

                    OfficialAccountTracker.updatePageInfo(getActivity());
                    BookDetailActivity.launch(getActivity(), info.bookId);
                }
            }
        });
    }

    /**
     * May run before initData creates rankAdapter, hence the null check; the stored userVisible
     * carries the value into the adapter's constructor.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (rankAdapter != null) {
            rankAdapter.setExposureEnabled(isVisibleToUser);
        }
    }

    /**
     * Empty page without the retry action; the loading layout is hidden as well.
     */
    @Override
    public void showEmpty() {
        if (isAdded()) {
            pullLoadMoreView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_empty);
            defaultView.settextViewTitle(getString(R.string.string_vip_empty));
            defaultView.setOprateTypeState(8);
            defaultView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadProgresss() {
        if (loadingLayout.getVisibility() == View.GONE) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the book list and hides both the loading layout and the default view.
     */
    @Override
    public void showView() {
        pullLoadMoreView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void stopLoadMore() {
        pullLoadMoreView.setPullLoadMoreCompleted();
    }

    /**
     * Layout manager that refuses vertical scrolling; it passes a null context to
     * LinearLayoutManager.
     */
    public class CustomManager extends LinearLayoutManager {
        protected CustomManager() {
            super(null);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }


    /**
     * Slides tipsView from 27dp above into place over 300 ms, making it visible when the animation
     * starts. When the animation ends, hideTipsAfterDelay is chained, so the tip stays for about
     * 1300 ms before its 400 ms exit.
     */
    public final void showTipsAnimated() {
        if (this.getActivity() == null) {
            return;
        }

        final int dp27 = DensityUtil.dp2px(getActivity(), 27);

        ObjectAnimator oa = ObjectAnimator.ofFloat(tipsView, "translationY", new float[]{-dp27, 0}).setDuration(300);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideTipsAfterDelay();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        oa.start();
    }

    /**
     * The tab adapter is created once and reused. A null list leaves recyclerView without an
     * adapter or tab listener. Otherwise the adapter is filled with the index from
     * findSelectedIndex, and each tab tap is routed to selectSecond.
     */
    public void setSecondList(List<RandSecondBean> rankSecondResBeans) {
        if (secondItemAdapter == null) {
            secondItemAdapter = new TopTabAdapter(getContext());
        }

        if (rankSecondResBeans != null) {
            int selectIndex = findSelectedIndex(rankSecondResBeans);
            secondItemAdapter.setData(rankSecondResBeans, selectIndex);

            recyclerView.setAdapter(secondItemAdapter);
            secondItemAdapter.setOnTabSelectListener(new TopTabAdapter.OnTabSelectListener() {
                @Override
                public void onTabSelect(RandSecondBean key) {
                    selectSecond(key);
                }
            });
        }
    }

    @Override
    public String getTagName() {
        return "RankTopDetailFragment";
    }
}
