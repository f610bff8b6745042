/*
 * Adapts a ViewPager to holder objects. instantiateItem asks the subclass for the position's view
 * type, reuses a cached holder of that type or creates one, adds its view, binds it and returns
 * the holder as the page key. destroyItem removes the view and keeps the holder for reuse.
 */
package reader.pager;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 基于 {@link PageViewHolder} 的分页适配器, 移除的页面按 viewType 缓存复用
 */
public abstract class ViewHolderPagerAdapter extends PagerAdapter {
    /**
     * Keeps at most one spare holder per view type; the Integer keys are held weakly, so an entry
     * can vanish and creation then falls back to onCreateViewHolder.
     */
    private final WeakHashMap<Integer, PageViewHolder> cache = new WeakHashMap<>();

    private PageViewHolder performCreateViewHolder(ViewGroup container, int viewType) {
        PageViewHolder holder;
        // A cached holder is taken out of the cache, so two live pages never share one holder.
        if (!cache.containsKey(viewType)) {
            holder = null;
        } else {
            holder = cache.get(viewType);
            cache.remove(viewType);
        }
        if (holder == null) {
            holder = onCreateViewHolder(container, viewType);
        }
        return holder;
    }

    public abstract int getItemViewType(int position);

    /**
     * @param position 数据 adapter中的位置
     */
    public abstract void onBindViewHolder(PageViewHolder holder, int position);

    public abstract PageViewHolder onCreateViewHolder(ViewGroup container, int viewType);

    public abstract void onRecycleViewHolder(PageViewHolder holder);

    @Override
    public void destroyItem(ViewGroup container, int position, Object id) {
        PageViewHolder holder = (PageViewHolder) id;
        container.removeView(holder.itemView);
        // Only the first holder of a type is kept; any further one of that type goes to
        // onRecycleViewHolder instead of being reused.
        if (!cache.containsKey(holder.viewType)) {
            cache.put(holder.viewType, holder);
        } else {
            onRecycleViewHolder(holder);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        //POSITION_NONE: 每次都重新创建页面
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        PageViewHolder holder = performCreateViewHolder(container, viewType);
        holder.setViewType(viewType);
        container.addView(holder.itemView, null);
        onBindViewHolder(holder, position);
        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by view identity against the holder that instantiateItem returned.
        return ((PageViewHolder) object).itemView == view;
    }
}
