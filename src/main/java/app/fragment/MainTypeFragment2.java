/*
 * Shows a pager of category tabs, with one page per category, loaded through MainTypePresenter.
 * initData creates the presenter and calls loadMainType, which fetches over the network or, when
 * offline, replays a cached response. The presenter then drives the view callbacks, which switch
 * between the loading, content and default views. setMainType builds the tab views and the pages,
 * then jumps to a tab that matches the stored reader preference. The view fields are assigned in
 * initView, so every other method needs initView to have run first.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.image.AppGlobals;
import app.main.tab.BaseFragment;
import app.presenter.MainTypePresenter;
import app.presenter.view.MainTypeListView;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DensityUtil;
import app.util.NetworkUtils;

import com.tormedex.activity.search.SearchActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;
import java.util.List;

public class MainTypeFragment2 extends BaseFragment implements MainTypeListView {

	public ImageView searchIcon;
	public SmartTabLayout tabLayout;
	public ViewPager viewPager;
	public LinearLayout contentLayout;
	public LinearLayout loadingLayout;
	public DianzhongDefaultView defaultView;
	/**
	 * Captured in initView and used by the tab provider in setMainType to inflate tab views and
	 * convert dp margins.
	 */
	public Context appContext;
	/**
	 * Time in milliseconds of the last accepted click, shared by the retry and search listeners,
	 * so a click on either one within 500 ms of the last accepted click on either is dropped.
	 */
	public long lastClickTime = 0;

	public MainTypePresenter presenter;

	@Override
	public void hideLoading() {
		// Shows the loading layout and hides both the content and the default view.
		loadingLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		defaultView.setVisibility(View.GONE);
	}

	/**
	 * Switches the pager, without animation, to the first entry whose name contains the word for
	 * the stored reader preference. It returns quietly for an empty list, an unrecognised
	 * preference or no match; for example, preference 2 with names 全部, 男生, 女生 gives index 2.
	 */
	public final void selectGenderTab(List<MainTypeBean.CategoryIndexBean> categoryNameList) {
		if (categoryNameList == null || categoryNameList.size() <= 0) {
			return;
		}

		// 1: male reader, 2: female reader; jump to the first tab whose name contains the matching word
		int keyPersonRead = AppPreferences.initWithContext(getContext()).getKeyPersonRead();
		String keyword;
		if (keyPersonRead == 1) {
			keyword = "男";
		} else if (keyPersonRead == 2) {
			keyword = "女";
		} else {
			return;
		}

		// -1 marks "no match" and is kept apart from 0, so the first entry can still be a real
		// match.
		int selectIndex = -1;
		for (int i = 0; i < categoryNameList.size(); i++) {
			MainTypeBean.CategoryIndexBean categoryIndexBean = categoryNameList.get(i);
			if (categoryIndexBean != null
					&& !TextUtils.isEmpty(categoryIndexBean.categoryName)
					&& categoryIndexBean.categoryName.contains(keyword)) {
				selectIndex = i;
				break;
			}
		}

		if (selectIndex == -1) {
			return;
		}
		final int finalIndex = selectIndex;
		// Posted to the tab layout's queue, so the page change runs on a later main-thread pass,
		// after setMainType has finished attaching the adapter and tabs.
		tabLayout.post(new Runnable() {
			@Override
			public void run() {
				viewPager.setCurrentItem(finalIndex, false);
			}
		});
	}

	/**
	 * With a connection, the presenter fetches fresh data. Offline, the response cached under key
	 * "264" goes to presenter.loadData, and a missing or empty cache goes straight to the
	 * no-network screen.
	 */
	public final void loadMainType() {
		if (NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
			presenter.fetchMainType(null);
			return;
		}

		HttpCacheInfo httpCacheInfo = BookDbHelper.getHttpCacheInfo(AppGlobals.getAppContext(), "264");
		if (httpCacheInfo == null || TextUtils.isEmpty(httpCacheInfo.response)) {
			onError();
			return;
		}
		presenter.loadData(httpCacheInfo.response);
	}

	@Override
	public void setMainType(MainTypeBean mainTypeBean) {
		ArrayList<MainTypeBean.CategoryIndexBean> categoryIndexBeans = mainTypeBean.getCategoryNameList();
		// The custom tab provider must be set before tabLayout.setViewPager, because the tabs are
		// created when the pager is attached.
		tabLayout.setCustomTabView(
				new SmartTabLayout.TabProvider() {
					@Override
					public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
						// -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height; each tab gets 15
						// dp on the left and 10 dp on the right.
						LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-2, -1);
						linearLayoutParams.leftMargin = DensityUtil.dip2px(appContext, 15);
						linearLayoutParams.rightMargin = DensityUtil.dip2px(appContext, 10);
						TextView textView = (TextView) LayoutInflater.from(appContext).inflate(R.layout.view_type_text, null);
						textView.setText(adapter.getPageTitle(position));
						textView.setLayoutParams(linearLayoutParams);
						return textView;
					}
				});

		FragmentPagerItems fragmentPagerItems = buildPagerItems(categoryIndexBeans, mainTypeBean);
		// With no usable categories the method stops here, and the pager keeps no adapter.
		if (fragmentPagerItems == null) {
			return;
		}
		// The child fragment manager is used because the pages are fragments nested inside this
		// one.
		FragmentPagerItemAdapter couponPagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItems);
		viewPager.setAdapter(couponPagerAdapter);
		tabLayout.setViewPager(viewPager);

		// Runs only after the adapter is attached, so the pager has pages to switch to.
		selectGenderTab(categoryIndexBeans);

		// The cast requires the tab layout's parent to be a RelativeLayout; width -1 makes the tab
		// strip MATCH_PARENT.
		RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
		linearLayoutParams.width = -1;
		tabLayout.setLayoutParams(linearLayoutParams);
	}

	@Override
	public String getTagName() {
		return "MainTypeStyle2Fragment";
	}

	@Override
	public View inflate(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		return inflater.inflate(R.layout.fragment_main_type_style2, container, false);
	}

	@Override
	public void initData(View view) {
		// The presenter has to exist before loadMainType runs, because loadMainType calls into it.
		presenter = new MainTypePresenter(this);
		loadMainType();
	}

	@Override
	public void initView(View view) {
		appContext = getContext();

		searchIcon = view.findViewById(R.id.img_type);
		tabLayout = view.findViewById(R.id.viewpagertab);
		viewPager = view.findViewById(R.id.viewpager);

		contentLayout = view.findViewById(R.id.relative_content);
		loadingLayout = view.findViewById(R.id.linearlayout_loading);
		defaultView = view.findViewById(R.id.defaultview_nonet);
	}

	@Override
	public void onError() {
		// Shows the no-network default view with a retry action and hides loading and content; the
		// retry click is wired in setListener.
		loadingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

		defaultView.setImageviewMark(R.drawable.ic_default_nonet);
		defaultView.settextViewTitle(getString(R.string.string_nonetconnect));
		defaultView.setTextviewOper(getString(R.string.string_reference));
		defaultView.setOprateTypeState(0);
		defaultView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setListener(View view) {
		defaultView.setOperClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long currentTime = System.currentTimeMillis();
				// For example, after a click accepted at 1000 ms, a second click at 1400 ms is
				// ignored and one at 1600 ms reloads.
				if (currentTime - lastClickTime > 500) {
					defaultView.setVisibility(View.GONE);
					loadMainType();
					lastClickTime = currentTime;
				}
			}
		});

		searchIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastClickTime > 500) {
					SearchActivity.launch(getActivity());
					lastClickTime = currentTime;
				}
			}
		});
	}

	@Override
	public void showEmpty() {
		// Shows the default view with the empty image and title, in place of content and loading.
		contentLayout.setVisibility(View.GONE);

		defaultView.setImageviewMark(R.drawable.ic_default_empty);
		defaultView.settextViewTitle(getString(R.string.str_no_consumption_record));
		defaultView.setOprateTypeState(8);
		defaultView.setVisibility(View.VISIBLE);

		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void showView() {
		// Shows the loaded content and hides the loading layout and the default view.
		contentLayout.setVisibility(View.VISIBLE);

		loadingLayout.setVisibility(View.GONE);
		defaultView.setVisibility(View.GONE);
	}

	/**
	 * Returns null for a null or empty list. Otherwise it makes one MainTypeContentFragment page
	 * per entry with a non-empty name; entries with a null or empty name are skipped. categoryPos
	 * is the index in the input list, so gaps can appear: if entry 1 is skipped, the third page
	 * gets categoryPos "2".
	 */
	public final FragmentPagerItems buildPagerItems(List<MainTypeBean.CategoryIndexBean> categoryIndexBeans,
											   MainTypeBean mainTypeBean) {
		if (categoryIndexBeans == null || categoryIndexBeans.size() <= 0) {
			return null;
		}

		FragmentPagerItems fragmentPagerItems = FragmentPagerItems.with(getContext()).create();
		for (int i = 0; i < categoryIndexBeans.size(); i++) {
			MainTypeBean.CategoryIndexBean categoryIndexBean = categoryIndexBeans.get(i);
			if (categoryIndexBean == null || TextUtils.isEmpty(categoryIndexBean.categoryName)) {
				continue;
			}

			Bundle bundle = new Bundle();
			if (!TextUtils.isEmpty(categoryIndexBean.categoryName)) {
				// The detail object looked up for this entry is stored under the key categoryName.
				bundle.putSerializable("categoryName", mainTypeBean.getCategoryDetailByCategoryName(categoryIndexBean));
				bundle.putString("categoryId", categoryIndexBean.categoryId);
				bundle.putString("categoryPos", String.valueOf(i));
			}

			fragmentPagerItems.add(FragmentPagerItem.of(categoryIndexBean.categoryName, MainTypeContentFragment.class, bundle));
		}
		return fragmentPagerItems;
	}

}
