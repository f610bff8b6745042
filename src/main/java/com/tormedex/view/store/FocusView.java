package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.List;

import app.presenter.TempletPresenter3;
import app.util.GlideImageLoader;

/**
 * The store's banner: the pictures of a templet's items, one page each, that can be swiped
 * through and tapped.
 */
public class FocusView extends RelativeLayout {

    /** Told which item was tapped, with its position counted from 1. */
    public interface OnItemClickListener {
        void onItemClick(SubTempletInfo item, int position);
    }

    /** Told which item the banner shows after a swipe. */
    public interface OnReferenceOutSideListener {
        void onReferenceChanged(SubTempletInfo item);
    }

    /**
     * Built in code and filling the whole view; the pages come only from items.
     */
    public final ViewPager viewPager;
    public final List<SubTempletInfo> items = new ArrayList<>();
    public TempletInfo templet;
    public String channelId;
    public TempletPresenter3 presenter;
    public int viewType;
    public OnItemClickListener itemClickListener;
    public OnReferenceOutSideListener referenceListener;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The index is checked against the list, which bindData can change while pages are
                // selected.
                if (referenceListener != null && position < items.size()) {
                    referenceListener.onReferenceChanged(items.get(position));
                }
            }
        });
    }

    public void setPresenter(TempletPresenter3 presenter) {
        this.presenter = presenter;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setReferenceOutSideListener(OnReferenceOutSideListener listener) {
        referenceListener = listener;
    }

    /** Shows the items' pictures, from the first. */
    public void bindData(TempletInfo templet, List list, String channelId) {
        this.templet = templet;
        this.channelId = channelId;
        // Rebuilds the list in place: a null list empties the banner, and entries that aren't
        // SubTempletInfo are dropped.
        items.clear();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof SubTempletInfo) {
                    items.add((SubTempletInfo) item);
                }
            }
        }
        // Must follow the change to items; ViewPager throws IllegalStateException when its adapter
        // count changes without this call.
        viewPager.getAdapter().notifyDataSetChanged();
        // Jumps to the first page with no animation, whatever page was showing before.
        viewPager.setCurrentItem(0, false);
    }

    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is rebuilt on notifyDataSetChanged, so new pictures replace old ones even
            // at unchanged positions.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final SubTempletInfo item = items.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the first picture of an item is shown; an item with none leaves a blank page.
            if (item.img_url != null && !item.img_url.isEmpty()) {
                GlideImageLoader.getInstance().loadImageUrl(getContext(), imageView, item.img_url.get(0));
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the position counted from 1. The captured position stays right
                        // because pages are rebuilt whenever the items change.
                        itemClickListener.onItemClick(item, position + 1);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
