/*
 * Shows one rank: a vertical list of second-level groups and a pull-to-load-more book list for the
 * selected group. initData reads the top-level rank, picks the starting group, builds the group
 * tabs and triggers the first load through the presenter. The presenter answers through
 * onInfoLoaded, onDataLoaded, showView, showEmpty and onError. topId and secondId are the shared
 * state: group selection, retry and load-more all reuse them, and they also form the page id used
 * in click statistics. An update-time tip slides in once per RankTopActivity and then slides back
 * out.
 */
package app.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import app.adapter.BookListAdapter;
import app.adapter.TopTabStyle6Adapter;
import app.image.AppGlobals;
import app.main.tab.BaseFragment;
import app.presenter.RankListPresenter;
import app.presenter.ShelfActionCallback;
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

/**
 * Style6 榜单详情：二级分组 + 图书列表。
 */
public class RankTopDetailFragment extends BaseFragment implements RankListView {

    /**
     * Holds the group tabs; the books live in pullLoadMoreView.
     */
    public RecyclerView listView;
    public PullLoadMoreRecyclerViewLinearLayout pullLoadMoreView;
    public TopTabStyle6Adapter secondAdapter;
    public BookListAdapter bookAdapter;

    /**
     * Created in initData only when arguments are present, and released in onDestroy.
     */
    public ShelfActionCallback presenter;

    public DianzhongDefaultView defaultView;
    public LinearLayout loadingLayout;
    public TextView tipsView;

    /**
     * Ids of the current rank and group. Both start empty and are filled in initData, and secondId
     * changes on each group selection.
     */
    public String topId = "";
    public String secondId = "";
    /**
     * Text for the tip, read from the utime argument.
     */
    public String updateTime = "";

    /**
     * After a 1000 ms pause, slides the tip up by 27 dp over 400 ms and then hides it; without an
     * activity it hides at once. When chained from showTips, the tip takes 300 ms to enter, stays
     * still for 1000 ms and leaves over 400 ms.
     */
    public final void hideTips() {
        if (getActivity() == null) {
            tipsView.setVisibility(View.GONE);
            return;
        }
        int transY = DensityUtil.dip2px(getActivity(), 27);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipsView, "translationY", 0, -transY).setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tipsView.setVisibility(View.GONE);
            }
        });
        animator.setStartDelay(1000);
        animator.start();
    }

    /**
     * Joins the ids with an underscore, so top "12" and group "3" give "12_3". Because the result
     * always contains the underscore it is never empty, so getPI returns it.
     */
    public String getCacheKey() {
        return topId + "_" + secondId;
    }

    /**
     * A null selection is ignored. Otherwise secondId is updated first, so later load-more, retry
     * and getPI calls use the new group.
     */
    public void onSecondSelected(RankTopResBeanInfo.RandSecondBean secondBean) {
        if (secondBean != null) {
            secondId = secondBean.id;
            loadRankData(topId, secondId, false);
        }
    }

    /**
     * Load-more keeps the current screen; offline, it shows a message and ends the load-more state
     * so the footer does not stay busy. A fresh load switches to the loading layout before asking
     * the presenter, or shows the no-network view when offline. The presenter gets the ids passed
     * in, not the fields.
     */
    public final void loadRankData(String topId, String secondId, boolean isLoadMore) {
        if (isLoadMore) {
            if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
                presenter.onAction(topId, secondId, true);
            } else {
                showMessage(com.melroro.R.string.net_work_notuse);
                stopLoadMore();
            }
        } else {
            if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
                loadingLayout.setVisibility(View.VISIBLE);
                pullLoadMoreView.setVisibility(View.GONE);
                defaultView.setVisibility(View.GONE);
                presenter.onAction(topId, secondId, false);
            } else {
                onError();
            }
        }
    }

    @Override
    public void dismissProgress() {
        // Changes visibility only when the loading layout is shown; showLoadProgresss does the
        // reverse.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPI() {
        if (!TextUtils.isEmpty(getCacheKey())) {
            return getCacheKey();
        }
        return super.getPI();
    }

    @Override
    public String getTagName() {
        return "RankTopDetailFragmentStyle6";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_rank_top_style6, container, false);
    }

    @Override
    public void initData(View view) {
        // The group id from the arguments wins. secondId must be set before setupSecondTabs, which
        // marks the tab whose id matches it. With no top bean, the method returns before any tab
        // or load setup.
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter = new RankListPresenter(this);
            RandTopBean randTopBean = (RandTopBean) bundle.getSerializable("top");
            if (randTopBean == null) {
                return;
            }

            String defaultSecondId = bundle.getString("second");
            updateTime = bundle.getString("utime");
            List<RandSecondBean> rankSecondResBeans = randTopBean.rankSecondResBeans;
            topId = randTopBean.id;
            // Falls back to the first group when no group id is passed, or to none when
            // rankSecondResBeans is null or empty.
            secondId = TextUtils.isEmpty(defaultSecondId)
                    ? (rankSecondResBeans != null && !rankSecondResBeans.isEmpty() ? rankSecondResBeans.get(0).id : "")
                    : defaultSecondId;

            setupSecondTabs(rankSecondResBeans);
            loadRankData(topId, secondId, false);

            // Created after the first load request is sent; onDataLoaded and the item-click
            // listener both use it.
            bookAdapter = new BookListAdapter(getActivity(), true);
            pullLoadMoreView.setAdapter(bookAdapter);
        }
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.recyclerViewList);
        pullLoadMoreView = view.findViewById(R.id.recyclerViewDetail);

        // The group list is laid out vertically; the book list sets its own linear layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        pullLoadMoreView.setLinearLayout();
        
		defaultView = view.findViewById(R.id.defaultview_nonet);
		loadingLayout = view.findViewById(R.id.linearlayout_loading);
		tipsView = view.findViewById(R.id.rank_tips);
    }

    @Override
    public void onInfoLoaded(RankTopResBeanInfo t) {
        // Whether the list offers more pages comes from the response's more-data flag.
        pullLoadMoreView.setHasMore(t.isMoreData());
    }

    @Override
    public void onDataLoaded(List list, boolean isReplace) {
        // Passes the negation of isReplace to the adapter. The update-time tip is considered only
        // when isReplace is false and a time was supplied.
        bookAdapter.updateBooks(list, !isReplace);
        if (!isReplace && !TextUtils.isEmpty(updateTime)) {
            showUpdateTime(updateTime);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because presenter stays null when the fragment had no arguments.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onError() {
        // isAdded guards the getString calls, which need the fragment to be attached to an
        // activity.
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

    // The update-time tip is shown only once per RankTopActivity, and only while this page is visible
    public final void showUpdateTime(String updateTime) {
        if (getActivity() != null && getActivity() instanceof RankTopActivity) {
            if (!((RankTopActivity) getActivity()).getTipsStatus()) {
                // The flag is set on the activity before the tip shows, so later calls find it set
                // and skip.
                if (getUserVisibleHint()) {
                    ((RankTopActivity) getActivity()).setTipsStatus();
                    tipsView.setText("更新时间：" + updateTime);
                    showTips();
                }
            }
        }
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides the default view and starts a fresh load for the current ids.
                defaultView.setVisibility(View.GONE);
                loadRankData(topId, secondId, false);
            }
        });

        pullLoadMoreView.setAllReference(false);
        // Pull-to-refresh does nothing here; only load-more requests the next page of the current
        // group.
        pullLoadMoreView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadRankData(topId, secondId, true);
            }
        });

        bookAdapter.setListener(new BookListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BookSimpleBean item, int index) {
                if (item != null) {
                    // The position is sent as a string extra, along with the page id from getPI
                    // and the book id, before the detail screen opens.
                    HashMap<String, String> extras = new HashMap<>();
                    extras.put("index", index + "");
                    StatisticsManager.getInstance().logClick("phbb", getPI(), item.bookId, extras, "");
                    OfficialAccountTracker.updatePageInfo(getActivity());
                    BookDetailActivity.launch(getActivity(), item.bookId);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void showEmpty() {
        // Shows the empty image and title in place of the book list and the loading layout; it is
        // skipped when the fragment is detached.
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

    @Override
    public void showView() {
        // Shows the book list and hides the loading layout and the default view.
        pullLoadMoreView.setVisibility(View.VISIBLE);

        loadingLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void stopLoadMore() {
        // Ends the load-more state; it is also called when load-more is attempted offline.
        pullLoadMoreView.setPullLoadMoreCompleted();
    }

    /**
     * Makes the tip visible as it slides down from 27 dp above into place over 300 ms, then hands
     * off to hideTips. Without an activity, nothing is shown.
     */
    public final void showTips() {
        if (getActivity() == null) {
            return;
        }
        int transY = DensityUtil.dip2px(getActivity(), 27);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipsView, "translationY", -transY, 0).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideTips();
            }
        });
        animator.start();
    }

    /**
     * Returns the first index whose id equals secondId, or 0 when none does; ids a, b, c with
     * secondId b give 1, and z gives 0. The list must not be null.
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
     * The adapter is made once and reused. A null list leaves the group list with no adapter or
     * listener. Tab taps go to onSecondSelected, which reloads the book list.
     */
    public void setupSecondTabs(List<RandSecondBean> rankSecondResBeans) {
        if (secondAdapter == null) {
            secondAdapter = new TopTabStyle6Adapter(getContext());
        }

        if (rankSecondResBeans != null) {
            int index = findSelectedIndex(rankSecondResBeans);
            secondAdapter.setData(rankSecondResBeans, index);
            listView.setAdapter(secondAdapter);

            secondAdapter.setOnTabSelectListener(new TopTabStyle6Adapter.OnTabSelectListener() {
                @Override
                public void onTabSelect(RandSecondBean randSecondBean) {
                    onSecondSelected(randSecondBean);
                }
            });
        }
    }
}
