/*
 * Hosts the category screen: it asks a presenter for category data and turns the answer into one
 * ViewPager page per named category, under a custom tab strip. initData creates the presenter and
 * calls loadData. When connected, loadData fetches over the network; otherwise it replays the
 * cached response stored under key "264", and if there is none it shows the no-network view. The
 * presenter reports back through showView, hideLoading, onError, showEmpty and setMainType, each
 * of which switches among the content, loading and default layouts. The back and search buttons
 * share one click timestamp, so a tap within a second of the last accepted tap is dropped.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.image.AppGlobals;
import app.main.tab.BaseFragment;
import app.presenter.MainTypePresenter;
import app.presenter.view.MainTypeListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import androidx.viewpager.widget.PagerAdapter;

import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书分类 - 分类Fragment
 */

public class MainTypeFragment extends BaseFragment implements MainTypeListView {

    /**
     * Assigned in initData and read by the tab provider, so tabs can only be built after initData
     * has run.
     */
    private Context context;

    private MainTypePresenter presenter;
    private RelativeLayout titleLayout;
    private LinearLayout loadingLayout;
    private LinearLayout contentLayout;
    private DianzhongDefaultView defaultView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    private ImageView searchButton;
    private LinearLayout signLayout;

    /**
     * Shared by the back and search listeners, so a tap accepted on one also throttles the other
     * for the next second.
     */
    private long lastClickTime;

    public MainTypeFragment() {
        super();
    }

    @Override
    public String getTagName() {
        return "MainTypeFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_type_new, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        titleLayout = (RelativeLayout) view.findViewById(R.id.title);
        contentLayout = (LinearLayout) view.findViewById(R.id.relative_content);
        defaultView = (DianzhongDefaultView) view.findViewById(R.id.defaultview_nonet);
        loadingLayout = (LinearLayout) view.findViewById(R.id.linearlayout_loading);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        backButton = (ImageView) view.findViewById(R.id.img_back);
        searchButton = (ImageView) view.findViewById(R.id.img_type_search);
        signLayout = (LinearLayout) view.findViewById(R.id.ll_type_sign);
    }

    @Override
    public void initData(View view) {
        context = getContext();
        presenter = new MainTypePresenter(this);
        loadData();
        // Inside MainTypeActivity the back arrow is shown and the sign area hidden; in other hosts
        // both keep the visibility the layout gives them.
        if (getActivity() != null && getActivity() instanceof MainTypeActivity) {
            backButton.setVisibility(View.VISIBLE);
            signLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the default view before reloading lets the presenter's callbacks decide
                // what shows next; with no network and no cache, onError shows it again.
                defaultView.setVisibility(View.GONE);
                loadData();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: a search tap at 5000 ms sets lastClickTime, so a back tap at 5600 ms is
                // ignored (600 is not over 1000), while one at 6100 ms finishes the activity.
                if (currentTime - lastClickTime > 1000L) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                    lastClickTime = currentTime;
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000L) {
                    lastClickTime = currentTime;
                    SearchActivity.launch(getActivity());
                }
            }
        });
        signLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void showView() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    /**
     * Despite the name, this shows the loading layout and hides the content and default views.
     */
    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_nonet);
        defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
        defaultView.setTextviewOper(getString(R.string.string_reference));
        defaultView.setOprateTypeState(0);
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        contentLayout.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getString(R.string.str_no_consumption_record));
        // Unlike onError, no operation text is set here, and View.GONE rather than 0 is passed to
        // setOprateTypeState.
        defaultView.setOprateTypeState(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void setMainType(MainTypeBean mainTypeBean) {
        // Tabs and pages are built from this one index list.
        final ArrayList<MainTypeBean.CategoryIndexBean> categoryIndexBeanList = mainTypeBean.getCategoryNameList();
        // The tab provider is installed before setViewPager below attaches the pager to the strip.
        generateTabViews();
        FragmentPagerItems pages = buildPagerItems(categoryIndexBeanList, mainTypeBean);
        // A null or empty index list makes buildPagerItems return null, so the method exits before
        // attaching any adapter and leaves the pager unchanged.
        if (pages == null) {
            return;
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Selection runs after the adapter and tab strip are attached, so setCurrentItem has pages
        // to move to.
        selectTabByGender(categoryIndexBeanList);
    }

    /**
     * 设置实现{@link SmartTabLayout.TabProvider}接口的类
     */
    private void generateTabViews() {
        // Each tab is one inflated TextView, 24 dp high and left-aligned on the vertical centre.
        // The first tab has no left margin and every later tab gets 30 dp, so spacing appears only
        // between tabs.
        SmartTabLayout.TabProvider tabProvider = new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup parent, int position, PagerAdapter pageTitleProvider) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_new_text, null);
                TextView textView = (TextView) view;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 24));
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                if (position == 0) {
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = DensityUtil.dip2px(context, 30);
                }
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setText(pageTitleProvider.getPageTitle(position));
                return view;
            }
        };
        tabLayout.setCustomTabView(tabProvider);
    }

    /**
     * Returns null for a null or empty list, otherwise one page per entry whose categoryName is
     * non-empty. If every entry is skipped, the result is an empty but non-null collection.
     */
    private FragmentPagerItems buildPagerItems(List<MainTypeBean.CategoryIndexBean> categoryIndexBeanList, MainTypeBean mainTypeBean) {
        if (categoryIndexBeanList != null && categoryIndexBeanList.size() > 0) {
            FragmentPagerItems items = FragmentPagerItems.with(getContext()).create();
            MainTypeBean.CategoryIndexBean categoryIndexBeanItem;
            for (int i = 0; i < categoryIndexBeanList.size(); i++) {
                categoryIndexBeanItem = categoryIndexBeanList.get(i);
                if (categoryIndexBeanItem == null || TextUtils.isEmpty(categoryIndexBeanItem.categoryName)) {
                    continue;
                }
                Bundle bundleLeft = new Bundle();
                if (!TextUtils.isEmpty(categoryIndexBeanItem.categoryName)) {
                    bundleLeft.putSerializable("topicList", mainTypeBean.getCategoryTopicList(categoryIndexBeanItem));
                    bundleLeft.putSerializable("categoryList", mainTypeBean.getCategoryDetailByCategoryName(categoryIndexBeanItem));
                    bundleLeft.putSerializable("rankList", mainTypeBean.getRankListByCategoryName(categoryIndexBeanItem));
                    bundleLeft.putString("categoryId", categoryIndexBeanItem.categoryId);
                    bundleLeft.putString("categoryName", categoryIndexBeanItem.categoryName);
                    // categoryPos is the index in the source list, not the page index; for entries
                    // [null, A], page A is shown first but carries "1".
                    bundleLeft.putString("categoryPos", String.valueOf(i));
                }
                // Each page is a MainTypeContentFragment2 titled with the category name, which the
                // tab provider reads back through getPageTitle.
                items.add(FragmentPagerItem.of(categoryIndexBeanItem.categoryName, MainTypeContentFragment2.class, bundleLeft));
            }
            return items;
        }
        return null;
    }

    private void selectTabByGender(final ArrayList<MainTypeBean.CategoryIndexBean> categoryNameList) {
        if (categoryNameList == null || categoryNameList.size() == 0) {
            return;
        }
        int selectPosition = 0;
        if (categoryNameList.size() > 0) {
            String gender = "";
            // Preference value 1 maps to 男 and 2 to 女; any other value leaves gender empty, so the
            // first page stays selected.
            int keyPersonRead = AppPreferences.initWithContext(getContext()).getKeyPersonRead();
            if (keyPersonRead == 1) {
                gender = "男";
            } else if (keyPersonRead == 2) {
                gender = "女";
            }
            if (!TextUtils.isEmpty(gender)) {
                // The first category whose name contains the gender word wins; for example, with
                // value 2 and 女 appearing only in the third name, selectPosition becomes 2.
                for (int i = 0; i < categoryNameList.size(); i++) {
                    MainTypeBean.CategoryIndexBean categoryIndexBean = categoryNameList.get(i);
                    if (categoryIndexBean != null && !TextUtils.isEmpty(categoryIndexBean.categoryName) &&
                            categoryIndexBean.categoryName.contains(gender)) {
                        selectPosition = i;
                        break;
                    }
                }
            }
        }
        // Passing false skips the scroll animation, so the chosen page appears directly.
        viewPager.setCurrentItem(selectPosition, false);
    }

    private void loadData() {
        // When online the presenter receives null as its argument; when offline only a non-empty
        // cached body is replayed through presenter.loadData.
        if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            presenter.fetchMainType(null);
        } else {
            HttpCacheInfo httpCache = BookDbHelper.getHttpCacheInfo(AppGlobals.getAppContext(), "264");
            if (httpCache != null && !TextUtils.isEmpty(httpCache.response)) {
                presenter.loadData(httpCache.response);
            } else {
                onError();
            }
        }
    }

    /**
     * Returns the title bar found in initView; it is null until initView has run.
     */
    @Override
    public View getTitleView() {
        return titleLayout;
    }

}
