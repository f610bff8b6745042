/*
 * Shows one category's entries in a vertical grid and fills it lazily. The list and its id, title
 * and position come from the fragment arguments, and they reach the adapter only once the page is
 * visible to the user. The grid has three columns, or two columns plus a divider decoration when
 * the style 2 check passes. initData and setUserVisibleHint may arrive in either order, and each
 * calls loadDataIfNeeded when its half of the condition holds. Whichever arrives second, with both
 * the list and visibility in place, performs the single load.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryDetailAdapter;
import divider.ItemDividerDecoration;
import app.main.tab.BaseFragment;
import app.util.AdStyleUtils;

import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import java.util.ArrayList;

/**
 * 图书分类-》分类Fragment-》阅读风格4的内容页
 */

public class MainTypeContentFragment extends BaseFragment {

    /**
     * Created in initView, then fed by loadDataIfNeeded.
     */
    private CategoryDetailAdapter adapter;
    //标记是否已加载数据
    private boolean dataLoaded;
    //标记是否真正的对用户可见
    private boolean visibleToUser;

    /**
     * Raw list read from the "categoryName" argument; it stays null when no arguments were
     * supplied, which blocks loading.
     */
    private ArrayList categoryList;
    private String categoryId = "";
    private String categoryTitle = "";
    private String categoryPos = "";

    @Override
    public String getTagName() {
        return "MainTypeContentFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_typecontent_style4, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
        // add decoration
        int column = 3;
        if (AdStyleUtils.isStyle2()) {
            column = 2;
            recyclerView.addItemDecoration(new ItemDividerDecoration(getContext(), 2));
        }
        // GridLayoutManager extends LinearLayoutManager, so the cast on the next line is valid and
        // sets vertical scrolling explicitly.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), column);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryDetailAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean needUmengPv() {
        return false;
    }

    @Override
    public void setListener(View view) {

    }

    /**
     * 对用户可见时加载数据
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ALog.l("setUserVisibleHint::" + isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            loadDataIfNeeded();
        }
    }

    private void loadDataIfNeeded() {
        // The flag is never reset once true, so later visibility changes do not push the same data
        // into the adapter again.
        if (dataLoaded) {
            return;
        }
        // A null or empty list leaves dataLoaded false, so a later call can retry, but the list
        // itself is assigned only in initData.
        if (categoryList != null && categoryList.size() > 0) {
            adapter.updateData(categoryList,categoryId,categoryTitle,categoryPos);
            dataLoaded = true;
        }
    }
    @Override
    public void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list is stored under the key "categoryName"; the three String values may be null
            // when their keys are absent.
            categoryList = (ArrayList) bundle.getSerializable("categoryName");
            categoryId = (String) bundle.get("categoryId");
            categoryTitle = (String) bundle.get("categoryTitle");
            categoryPos = (String) bundle.get("categoryPos");
            // Covers the case where the page became visible before the arguments were read.
            if (visibleToUser) {
                loadDataIfNeeded();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
