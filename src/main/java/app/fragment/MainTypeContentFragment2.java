/*
 * Shows a two-pane rank screen. A vertical tab list on the left holds rank types from the
 * "rankList" argument, and a two-column paged grid on the right shows the selected type's content.
 * Choosing a tab goes through selectType. Type 3 stores its parentId and secondId and loads pages
 * through the RankContract presenter. Type 4 shows typeList, built locally from the topic and
 * category arguments, but only once the fragment is visible to the user. Results, errors and empty
 * states come back through the RankView callbacks. The stored parentId and secondId also drive
 * retry, load-more and the cache key returned by getPI.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NetworkUtils;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.melroro.R;

import app.main.tab.BaseFragment;
import app.image.AppGlobals;
import app.model2.TypedBean;
import app.presenter.CategoryListPresenter;
import app.presenter.RankContract;
import app.presenter.view.RankView;
import app.adapter.MainTypeRightAdapter;
import app.adapter.RankTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * MainTypeContentFragment2
 */
public class MainTypeContentFragment2 extends BaseFragment implements RankView {

    private RecyclerView tabRecyclerView;
    private RankTypeAdapter headerAdapter;
    private List typeList;// header数据
    /**
     * Holds a type-4 selection made while the fragment was hidden, so setUserVisibleHint can
     * replay it later.
     */
    private MainTypeBean.RankTypeBean rankTypeBean;  //上一次未加载内容
    /**
     * Becomes true once the type-4 content has been shown, which stops a visibility change from
     * showing it again.
     */
    private boolean contentLoaded;  //内容是否加载完
    private boolean visibleToUser;  //用户是否可见
    private LinearLayout loadingView;
    private DianzhongDefaultView defaultView;
    private MainTypeRightAdapter adapter;
    private PullLoadMoreRecyclerViewLinearLayout recyclerView;
    private RankContract presenter;
    /**
     * Time of the last accepted grid tap, used for the one-second click filter.
     */
    private long lastClickTime;
    /**
     * These stay empty until a type-3 tab is selected. They then identify the list for load-more,
     * retry and getCacheKey.
     */
    private String parentId = "";
    private String secondId = "";
    private String categoryId = "";
    private String categoryName = "";
    private String categoryPos = "";

    @Override
    public String getPI() {
        // Uses the "parentId_secondId" key, for example "12_34", as the page identifier whenever
        // that key is non-empty.
        if (!TextUtils.isEmpty(getCacheKey())) {
            return getCacheKey();
        }
        return super.getPI();
    }

    @Override
    public String getTagName() {
        return "NewMainTypeContentFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_typecontent_new, container, false);
    }

    @Override
    public void initData(View v) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The presenter is created only when arguments exist, and selectType and the listeners
            // call it without a null check.
            presenter = new CategoryListPresenter(this);
            ArrayList rankList = (ArrayList) bundle.getSerializable("rankList");
            buildTypeList(bundle);
            categoryId = (String) bundle.get("categoryId");
            categoryName = (String) bundle.get("categoryName");
            categoryPos = (String) bundle.get("categoryPos");
            // The grid adapter has to be attached before setRankList, because selecting the first
            // tab can push data into it straight away.
            recyclerView.setAdapter(adapter);
            setRankList(rankList);
            // Once the lists have been copied into the adapters and typeList, they are removed
            // from the arguments bundle so it no longer carries them.
            getArguments().remove("rankList");
            getArguments().remove("topicList");
            getArguments().remove("categoryList");
        }

    }

    @Override
    public void initView(View v) {
        tabRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewList);
        recyclerView = (PullLoadMoreRecyclerViewLinearLayout) v.findViewById(R.id.recyclerViewDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Each grid position takes as many of the two columns as the adapter reports. A span of 2
        // fills the row and a span of 1 takes half.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemSpan(position);
            }
        });
        // The span lookup reads the adapter field only when layout runs, so creating the adapter
        // after the lookup is harmless.
        adapter = new MainTypeRightAdapter(getActivity());
        recyclerView.setLayoutManager(gridLayoutManager);
        defaultView = (DianzhongDefaultView) v.findViewById(R.id.defaultview_nonet);
        loadingView = (LinearLayout) v.findViewById(R.id.linearlayout_loading);
    }

    @Override
    public void setListener(View v) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                // Retries the current parentId and secondId as a fresh first load, which brings
                // back the loading view.
                loadRankData(parentId, secondId, false);
            }
        });

        recyclerView.setAllReference(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pulling down does nothing here; only load-more at the bottom triggers requests.
                return;
            }

            @Override
            public void onLoadMore() {
                loadRankData(parentId, secondId, true);
            }
        });

        adapter.setItemClickListener(new MainTypeRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TypedBean data, int position) {
                long currentTime = System.currentTimeMillis();
                // For example, with an accepted tap at 5000 ms, a tap at 5600 ms is ignored and
                // one at 6100 ms is accepted.
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    presenter.showRankList(data, position, categoryId, categoryName, categoryPos);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ALog.l("setUserVisibleHint::" + isVisibleToUser + "   " + categoryName);
        this.visibleToUser = isVisibleToUser;
        // Replays a type-4 selection that was deferred while hidden, unless the content has
        // already been shown.
        if (isVisibleToUser && !contentLoaded && rankTypeBean != null) {
            selectType(rankTypeBean);
        }
    }

    @Override
    public void setRankTop(RankTopResBeanInfo resBean) {
        recyclerView.setHasMore(resBean.isMoreData());
    }

    private void buildTypeList(Bundle bundle) {
        // Each present list gets a title bean first, 1 for topics and 2 for categories, followed
        // by its items. A missing list leaves out its whole section.
        typeList = new ArrayList();
        ArrayList topicList = (ArrayList) bundle.getSerializable("topicList");
        ArrayList categoryList = (ArrayList) bundle.getSerializable("categoryList");
        // 专题列表
        if (topicList != null) {
            MainTypeBean.TypeTitleBean titleBean = new MainTypeBean.TypeTitleBean(1);
            typeList.add(titleBean);
            typeList.addAll(topicList);
        }

        // 分类列表
        if (categoryList != null) {
            MainTypeBean.TypeTitleBean titleBean = new MainTypeBean.TypeTitleBean(2);
            typeList.add(titleBean);
            typeList.addAll(categoryList);
        }
    }

    @Override
    public void showLoadProgresss() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgress() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        // getString needs the fragment to be attached, so the error view is built only while it is
        // added.
        if (isAdded()) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_nonet);
            defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
            defaultView.setTextviewOper(getString(R.string.string_reference));
            defaultView.setOprateTypeState(0);
            defaultView.setVisibility(View.VISIBLE);
        }
    }

    public void setRankList(List list) {
        // Created once and reused. The tabs are filled only when the list is non-empty, and
        // otherwise the screen is left unchanged.
        if (headerAdapter == null) {
            headerAdapter = new RankTypeAdapter(getContext());
        }
        // header
        if (list != null && list.size() > 0) {
            headerAdapter.setItems(list);
            headerAdapter.setListener(new RankTypeAdapter.OnRankTypeClickListener() {
                @Override
                public void onRankTypeSelected(MainTypeBean.RankTypeBean bean) {
                    selectType(bean);
                }
            });

            tabRecyclerView.setAdapter(headerAdapter);
            // The first rank type is selected automatically so the grid has content without a tap.
            onRankTypeSelected(((List<MainTypeBean.RankTypeBean>) list).get(0));// 获取数据

            showView();
        }
    }

    private void onRankTypeSelected(MainTypeBean.RankTypeBean rankTypeBean) {
        selectType(rankTypeBean);
    }

    @Override
    public void setRankList(MainTypeBean.RankTypeBean rankTypeBean, List list, boolean isLoadMore) {
        int headerPos = 0;
        if (headerAdapter != null) {
            // The highlighted tab's position is passed along with the data. !isLoadMore tells the
            // adapter to replace its data rather than extend it.
            headerPos = headerAdapter.getSelectedPosition();
        }
        adapter.setData(list, rankTypeBean, categoryId, this.categoryName, categoryPos, !isLoadMore, headerPos);
    }

    @Override
    public void showView() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void stopLoadMore() {
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showEmpty() {
        if (isAdded()) {
            recyclerView.setVisibility(View.GONE);
            defaultView.setImageviewMark(R.drawable.ic_default_empty);
            defaultView.settextViewTitle(getString(R.string.string_vip_empty));
            defaultView.setOprateTypeState(8);
            defaultView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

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

    public void selectType(MainTypeBean.RankTypeBean rankTypeBean) {
        if (rankTypeBean != null) {
            // The presenter is told about every selection, and the grid scrolls back to the top
            // before the new content loads.
            presenter.showRankType(rankTypeBean);
            recyclerView.scrollToPosition(0);
            switch (rankTypeBean.type) { // 加载相应榜单
                // Stores the ids first, because later load-more and retry calls read the fields
                // rather than the bean.
                case 3:
                    parentId = rankTypeBean.parentId;
                    secondId = rankTypeBean.secondId;
                    loadRankData(this.parentId, this.secondId, false);
                    break;
                case 4:
                    // While hidden, only the bean is remembered, and setUserVisibleHint calls
                    // selectType again once the fragment becomes visible.
                    if (!visibleToUser) {
                        this.rankTypeBean = rankTypeBean;
                        return;
                    }
                    // Shows the local topic and category entries without a network request.
                    // Load-more is turned off because there are no further pages.
                    setRankList(rankTypeBean, typeList, false);
                    hideLoadMore();
                    showView();
                    contentLoaded = true;
                    break;
                default:
                    break;
            }

        }
    }

    private void loadRankData(String parentId, String secondId, boolean isLoadMore) {
        // Without a network, a load-more just shows a message and ends the gesture, while a fresh
        // load switches to the no-network error view.
        if (isLoadMore) {
            if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
                presenter.loadRankData(parentId, secondId, true);
            } else {
                showMessage(R.string.net_work_notuse);
                stopLoadMore();
            }
        } else {
            if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
                // A fresh load hides the grid and any default view behind the loading view until
                // the presenter responds.
                loadingView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                defaultView.setVisibility(View.GONE);
                presenter.loadRankData(parentId, secondId, false);
            } else {
                onError();
            }

        }
    }

    private void hideLoadMore() {
        recyclerView.setHasMore(false);
    }

    public String getCacheKey() {
        // Gives "_" when no type-3 tab has been selected yet, since both ids start empty.
        return parentId + "_" + secondId;
    }
}
