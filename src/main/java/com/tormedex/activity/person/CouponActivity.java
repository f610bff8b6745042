/*
 * Shows the user's coupons as three swipeable tabs, each backed by a CouponFragment, with a title
 * bar whose right button opens the coupon rules page. onCreate sets the layout. initView finds the
 * views and fills the tab-title list. initData must run after initView, because it builds the
 * pager pages from that list and attaches them to the ViewPager and tab strip. Every resume after
 * the first tells each CouponFragment to reset its load state. Pressing back or the left title
 * button both open the main reader screen.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.AppPreferences;

import app.fragment.CouponFragment;

import app.tracking.StatisticsManager;

import reader.launch.ReaderLauncher;

import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.view.DianZhongCommonTitle;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends AbsSkinActivity {

    public static String TAG = "CouponActivity";
    private SmartTabLayout mSmartTabLayout;
    private ViewPager mViewPager;
    private DianZhongCommonTitle title;
    /**
     * Tab titles in display order; each title's index becomes the couponStatus argument of its
     * fragment.
     */
    private List<String> measureStrList;
    /**
     * Stays false until the first onResume finishes, so the initial resume does not reset
     * fragments that are only just loading.
     */
    private boolean needRefresh = false;

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CouponActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isTargetPage() {
        return true;
    }

    /**
     * Returns null for a null or empty list, which makes initData skip pager setup. The status is
     * the index in the list, not the page's position among added pages, so titles ["a", "", "c"]
     * give two pages with statuses "0" and "2".
     */
    private FragmentPagerItems getPagerItems(List<String> tabTitles) {
        if (tabTitles == null || tabTitles.size() <= 0) {
            return null;
        }
        FragmentPagerItems pages = FragmentPagerItems.with(getContext()).create();
        for (int i = 0; i < tabTitles.size(); i++) {
            if (!TextUtils.isEmpty(tabTitles.get(i))) {
                Bundle bundleMeasure = new Bundle();
                bundleMeasure.putString("couponStatus", i + "");
                pages.add(FragmentPagerItem.of(tabTitles.get(i), CouponFragment.class, bundleMeasure));
            }
        }
        return pages;
    }

    /**
     * List order fixes the statuses: unused is 0, used is 1, expired is 2.
     */
    private void intiSmartLayoutData() {
        measureStrList = new ArrayList<>();
        String unUse = "未使用";
        measureStrList.add(unUse);
        String used = "已使用";
        measureStrList.add(used);
        String timeOut = "已过期";
        measureStrList.add(timeOut);

    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);
    }

    @Override
    public void initView() {
        super.initView();
        this.mSmartTabLayout = findViewById(R.id.layout_tab_red);
        this.mViewPager = findViewById(R.id.viewpager_red);
        // Must be filled here, because initData reads this list to build the pages.
        intiSmartLayoutData();

        title = findViewById(R.id.include_top_title_item);

        showRightTitle("优惠券规则");
        title.setViewLineVisible(View.GONE);
    }

    private void showRightTitle(final String text) {
        final int color = Color.parseColor("#FF8811");
        if (color != 0) {
            title.setRightTitleWithColor(text, color);
        } else {
            title.setRightOperTitle(text);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Depends on initView having set measureStrList and mViewPager.
        FragmentPagerItems pages = getPagerItems(measureStrList);
        if (null == pages) {
            return;
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);

        // Attached after the adapter is set, so the tab strip can read the page titles from it.
        mSmartTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void setListener() {
        super.setListener();
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen, then closes this activity.
                ReaderLauncher.gotoMain(CouponActivity.this);
                finish();
            }
        });
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules URL comes from preferences under "dz.coupon.url" and is passed as the
                // "url" extra, with the page title as "notiTitle".
                String rule = AppPreferences.initWithContext(CouponActivity.this).getStringNoDefault("dz.coupon.url");
                Intent intentCenter = new Intent(getContext(), CenterDetailActivity.class);
                intentCenter.putExtra("url", rule);
                intentCenter.putExtra("notiTitle", "优惠券规则");
                getContext().startActivity(intentCenter);
                IssActivity.showActivity(getContext());
            }
        });
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the selected tab index as a string.
                StatisticsManager.getInstance().logEvent("mycoupon", "hb_page", position + "", null, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opens the main screen before the default back handling closes this activity.
        ReaderLauncher.gotoMain(CouponActivity.this);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // skip the first resume; reload coupon lists when returning to this page
        if (needRefresh) {
            // The manager may hold fragments of other types, so only CouponFragment instances are
            // reset.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null && fragmentList.size() > 0) {
                for (Fragment fragment : fragmentList) {
                    if (fragment != null) {
                        if (fragment instanceof CouponFragment) {
                            ((CouponFragment) fragment).resetLoadState();
                        }
                    }
                }
            }
        }
        // Set after the check, so only the first resume skips the reset.
        needRefresh = true;
    }
}
