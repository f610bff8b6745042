/*
 * Shows every category in a single four-column grid instead of tabs. The presenter's category data
 * is flattened into one mixed list of category headers, optional topic entries and detail items,
 * all rendered by a single adapter. Loading tries the network, then the cached response under key
 * "264", then falls back to the error view. The presenter reports back through view callbacks that
 * switch among the content, loading and default layouts. The fragment registers with the event bus
 * in initView and unregisters in onDestroy, and one specific event triggers a reload.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import decoration.GridSpacingDecoration;
import app.presenter.MainTypeGridPresenter;
import app.presenter.MainTypePresenter2;
import app.presenter.view.MainTypeView;
import app.main.tab.BaseFragment;
import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.image.AppGlobals;

import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书分类-阅读风格样式5（网格样式）
 */

public class MainTypeGridFragment extends BaseFragment implements MainTypeView {

    /**
     * Holds the MainTypePresenter2 built in initData; only requestMainType and loadMainType are
     * called on it.
     */
    private MainTypeGridPresenter presenter;

    private RelativeLayout contentLayout;

    /**
     * loading布局
     */
    private LinearLayout loadingLayout;

    private DianzhongDefaultView defaultView;

    private RecyclerView recyclerView;

    private LinearLayout searchLayout;
    private CategoryAdapter adapter;
    private long lastClickTime;

    @Override
    public String getTagName() {
        return "MainTypeContentFragmentStyle5";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_typecontent_style5, container, false);
        return view;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public boolean needUmengPv() {
        return false;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroy, not onDestroyView, so events are received
        // for the whole fragment lifetime.
        EventBusUtils.register(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewDetail);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        loadingLayout = (LinearLayout) view.findViewById(R.id.linearlayout_loading);
        searchLayout = (LinearLayout) view.findViewById(R.id.linearlayout_search);

        // Both gaps are 6 dp, converted to pixels with mActivity.
        int horizontalSpacingPX = DensityUtil.dip2px(mActivity, 6);
        int verticalSpacingPX = DensityUtil.dip2px(mActivity, 6);
        recyclerView.addItemDecoration(new GridSpacingDecoration(horizontalSpacingPX, verticalSpacingPX));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData(View view) {
        presenter = new MainTypePresenter2(this);
        // The adapter is created and attached before loadData starts, so a presenter callback into
        // setMainType finds it in place.
        adapter = new CategoryAdapter(getContext());
        recyclerView.setAdapter(adapter);
        loadData();
    }



    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                loadData();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // A tap within one second of the last accepted tap is ignored, so a double tap
                // launches search only once.
                if (currentTime - lastClickTime > 1000L) {
                    lastClickTime = currentTime;
                    SearchActivity.launch(getActivity());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(MainTypeGridFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showView() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // getString needs the fragment to be attached, so a presenter callback arriving after
        // detach returns here instead of throwing.
        if (!isAdded()) {
            return;
        }
        contentLayout.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getString(R.string.str_no_consumption_record));
        defaultView.setOprateTypeState(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Despite its name, this shows the loading layout while hiding the content and default
        // views.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void setMainType(MainTypeBean mainTypeBean) {
        List<Object> dzList = new ArrayList<>();
        // The order per category is header, then its topics, then its detail items; for example,
        // two categories with 2 topics and 3 details each give 12 entries, or 8 when topics are
        // left out.
        ArrayList<MainTypeBean.CategoryIndexBean> categoryIndexBeanList = mainTypeBean.getCategoryNameList();
        // 添加分类级别
        for (MainTypeBean.CategoryIndexBean categoryIndexBean : categoryIndexBeanList) {
            dzList.add(categoryIndexBean);
            // Topics are added only when the user is not ad-free and style 3 is off; the
            // preference is re-read for each category.
            if (!AppPreferences.initWithContext(getContext()).isAdFreeUser() && !AdStyleUtils.isStyle3()) {
                // 添加主题级别
                ArrayList<MainTypeBean.CategoryTopicBean> categoryTopicBeans = mainTypeBean.getCategoryTopicList(categoryIndexBean);
                // Null topic or detail lists are skipped, so a category can appear as a header
                // with nothing after it.
                if (categoryTopicBeans != null) {
                    dzList.addAll(categoryTopicBeans);
                }
            }
            //添加分类详情
            ArrayList<MainTypeBean.CategoryDetailItemBean> categoryDetailBeans = mainTypeBean.getCategoryDetailByCategoryName(categoryIndexBean);
            if (categoryDetailBeans != null) {
                dzList.addAll(categoryDetailBeans);
            }
        }
        adapter.setData(dzList);
    }

    @Override
    public void onError() {
        if (!isAdded()) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_nonet);
        defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
        defaultView.setTextviewOper(getString(R.string.string_reference));
        defaultView.setOprateTypeState(0);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // When online the presenter receives null; when offline a cached response is replayed only
        // if it is non-empty, otherwise the no-network view shows.
        if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            presenter.requestMainType(null);
        } else {
            HttpCacheInfo httpCache = BookDbHelper.getHttpCacheInfo(AppGlobals.getAppContext(), "264");
            if (httpCache != null && !TextUtils.isEmpty(httpCache.response)) {
                presenter.loadMainType(httpCache.response);
            } else {
                onError();
            }
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        String type = event.getType();
        int requestCode = event.getRequestCode();
        // Only the event type "type_turndzrecharge" with request code 30125 reloads the data;
        // every other event is ignored.
        if ("type_turndzrecharge".equals(type)) {
            if (requestCode == 30125) {
                // 刷新数据
                loadData();
            }
        }
    }

}
