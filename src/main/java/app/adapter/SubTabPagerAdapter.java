/*
 * Adapts sub-tab paging to the tab widget and exposes the fragment behind the selected sub-tab,
 * with page selection overridden to do nothing.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import local.BaseLocalFragment;

import huawei.widget.HwSubTabWidget;

public class SubTabPagerAdapter extends SubTabPagerBase {

    public SubTabPagerAdapter(androidx.fragment.app.l_2 fragmentManager, ViewPager viewPager,
                              HwSubTabWidget tabWidget) {
        super(fragmentManager, viewPager, tabWidget);
    }

    @Override
    public void onPageSelected(int position) {
    }

    public BaseLocalFragment getCurrentFragment() {
        // Returns null unless the selected sub-tab's tag is a PageHolder whose fragment is a
        // BaseLocalFragment.
        Object selectedTag = tabWidget.getSelectedSubTab().l();
        if (selectedTag != null && selectedTag instanceof PageHolder) {
            Fragment fragment = ((PageHolder) selectedTag).fragment;
            if (fragment != null && fragment instanceof BaseLocalFragment) {
                return (BaseLocalFragment) fragment;
            }
        }
        return null;
    }
}
