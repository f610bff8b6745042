/*
 * Serves tab pages as fragments built from FragmentPagerItems entries and tracks each live
 * fragment by position through weak references. instantiateItem records the fragment and starts
 * loading PlayLetPage or LocalFragment pages that report needLoad. destroyItem calls release on
 * those same types, drops the cache entry, and then defers to the base class. Because the
 * references are weak, getCachedFragment can return null even for a position that was
 * instantiated.
 */
package app.store.templet;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import id.PagerItemCreator;
import collection.ViewList;
import local.LocalFragment;
import local.PlayLetPage;
import pager.BaseFragmentPagerAdapter;

import java.lang.ref.WeakReference;

public class TabPagerAdapter extends BaseFragmentPagerAdapter {
    public final FragmentPagerItems items;
    /**
     * Created with the item count, keyed by position, filled in instantiateItem and cleared in
     * destroyItem.
     */
    public final ViewList<WeakReference<Fragment>> fragmentCache;

    public TabPagerAdapter(FragmentManager fm, FragmentPagerItems items) {
        super(fm);
        this.items = items;
        fragmentCache = new ViewList<>(items.size());
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> reference = fragmentCache.get(position);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public PagerItemCreator getPageItem(int position) {
        return items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = getCachedFragment(position);
        if (fragment != null) {
            if (fragment instanceof PlayLetPage) {
                ((PlayLetPage) fragment).release();
            } else if (fragment instanceof LocalFragment) {
                ((LocalFragment) fragment).release();
            }
        }
        // The entry is removed even when the fragment is already gone, so no stale reference
        // outlives the page.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call; the pager item builds it from the items' context
        // and the position.
        return getPageItem(position).createFragment(items.getContext(), position);
    }

    @Override
    public long getItemId(int position) {
        // Adds the base id, the title's hash and the item type, so a position whose title or type
        // changes normally gets a different id.
        return super.getItemId(position) +
                getPageTitle(position).hashCode() +
                getPageItem(position).type;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Only Fragment results are loaded and cached; any other object is returned unchanged.
        if (obj instanceof Fragment) {
            Fragment fragment = (Fragment) obj;
            if (fragment instanceof PlayLetPage) {
                PlayLetPage homeChild = (PlayLetPage) fragment;
                // load is called only while the page reports needLoad.
                if (homeChild.needLoad) {
                    homeChild.load();
                }

            } else if (fragment instanceof LocalFragment) {
                LocalFragment homeChild = (LocalFragment) fragment;
                if (homeChild.needLoad) {
                    homeChild.load();
                }
            }
            fragmentCache.put(position, new WeakReference<>(fragment));
        }
        return obj;
    }

}
