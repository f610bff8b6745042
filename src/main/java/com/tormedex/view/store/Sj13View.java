/*
 * Shows one store module as a looping carousel. setData wraps the module's items in
 * CarouselAdapter, which pads three extra entries at each end, and hands it to a
 * CarouselViewPager. Each page change updates the title, the "今日推荐 n/total" counter and the state
 * of each ItemView child, and reports an exposure for each real item reached. When scrolling stops
 * on a padding page, the listener jumps without animation to the real page holding the same item,
 * so the carousel appears endless. currentPage is shared: the listener records it and setData
 * restores it. It starts at 3, the first real item.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import transformer.CarouselPageTransformer;

import app.util.DeviceInfoUtil;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.CarouseViewPager.CarouselViewPager;
import com.tormedex.view.store.CarouseViewPager.ItemView;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

import app.presenter.TempletPresenter3;

public class Sj13View extends LinearLayout {

    public TempletInfo templet;
    public int templetIndex;
    /**
     * Starts at 3 because positions 0–2 are padding; setData restores this page each time it
     * installs a new adapter.
     */
    public int currentPage = 3;//当前页
    /**
     * Number of real items, without padding; it bounds the 1-based index shown in numView and
     * reported to the presenter.
     */
    public int itemCount = 0;
    public TextView titleView;
    public TextView nameView;//书籍分组的名字
    public TextView numView;//推荐书本数

    public Context context;
    public TempletPresenter3 presenter;
    public CarouselViewPager viewPager;
    public CarouselAdapter adapter;

    /**
     * Views are inflated before listeners are bound because bindListeners uses viewPager and looks
     * up R.id.linearlayout_viewpager; the presenter is kept for exposure reports and passed to
     * each ItemView.
     */
    public Sj13View(Context context, TempletPresenter3 presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initViews();
        afterInit();
        bindListeners();
    }

    public final void initViews() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout directly, so the lookups below
        // search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_store_sj13, this);
        viewPager = view.findViewById(R.id.viewpager);
        titleView = view.findViewById(R.id.textview_title);
        nameView = view.findViewById(R.id.textview_name);
        TextFontUtils.applyChineseFont(nameView);
        numView = view.findViewById(R.id.textview_num);
        TextFontUtils.applyChineseFont(numView);
    }

    public final void afterInit() {

    }

    public final void bindListeners() {
        // Touches anywhere on the wrapping layout are forwarded to the pager, so a swipe that
        // starts outside the pager's own bounds still moves it; the pager's result decides whether
        // the touch counts as consumed.
        findViewById(R.id.linearlayout_viewpager).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Once scrolling goes idle, a page that landed in the padding jumps
                // without animation to the real page showing the same item. Example with 5 items
                // (count 11): position 2 jumps to 7, and position 8 jumps to 3.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // With count = itemCount + 6, the real pages are 3..count-4, and 0–2 and
                    // count-3..count-1 are padding; these two tests catch a stop on either padded
                    // end.
                    if (currentPage <= 2) {
                        viewPager.setCurrentItem(adapter.getCount() - 4, false);
                    } else if (currentPage >= (adapter.getCount() - 3)) {
                        viewPager.setCurrentItem(3, false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so the idle handler above knows where scrolling stopped and setData can
                // restore the page later.
                currentPage = position;
                updateItemStates(position);
                if (adapter != null) {
                    SubTempletInfo itemData = adapter.getItem(position);
                    if (itemData != null) {
                        titleView.setText(itemData.title);
                    }
                    // Converts a pager position to a 1-based real index: position 3 gives 1, and
                    // with 5 items position 7 gives 5; padding positions fall outside 1..itemCount
                    // and are neither reported nor counted.
                    int index = position - 3 + 1;
                    if (index >= 1 && index <= itemCount) {
                        clickItem(itemData, index - 1);
                        numView.setText("今日推荐 " + index + "/" + itemCount);
                    }
                }
            }
        });
    }

    /**
     * Reports an exposure through presenter.reportShow with the 0-based index. It is skipped
     * without a presenter or an item, or when presenter.isNscLogModule() is true; otherwise the
     * item's common type is first set to "3".
     */
    public final void clickItem(SubTempletInfo data, int index) {
        if (presenter == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (presenter.isNscLogModule()) {
            return;
        }
        data.setCommonType("3");
        presenter.reportShow(templet, templetIndex, data, index);
    }

    /**
     * Gives each child ItemView a state from how far its child index i is from the selected
     * position: distance 0 for a match, 1 to 3 for neighbours, -10 beyond that. location is 0 when
     * i is above position and 1 when below, and -10 for matched and far children. Example:
     * position 4, child 6 gets zztype 2, location 0, distance 2.
     */
    public final void updateItemStates(int position) {
        int childCount = viewPager.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = viewPager.getChildAt(i);
                if (child != null && child instanceof ItemView) {
                    ItemView itemv = (ItemView) child;
                    int zztype;
                    int location;
                    int distance;
                    if (i == position) {
                        location = -10;
                        distance = 0;
                        zztype = 0;
                    } else if (position == i - 1 || position == i + 1) {
                        zztype = 1;
                        location = position == i - 1 ? 0 : 1;
                        distance = 1;
                    } else if (position == i - 2 || position == i + 2) {
                        zztype = 2;
                        location = position == i - 2 ? 0 : 1;
                        distance = 2;
                    } else if (position == i - 3 || position == i + 3) {
                        zztype = 3;
                        location = position == i - 3 ? 0 : 1;
                        distance = 3;
                    } else {
                        zztype = -10;
                        location = -10;
                        distance = -10;
                    }
                    itemv.setWhiteZZType(zztype);
                    itemv.setLocation(location);
                    itemv.setPosition(distance);
                }
            }
        }
    }

    /**
     * Returns early for a null module or one whose items match the current ones (see
     * isDataChanged), so rebinding the same content keeps the pager and the page. Otherwise a
     * fresh adapter is built and the pager is reset.
     */
    public void setData(TempletInfo templet, int index) {
        boolean isChanged = isDataChanged(templet);
        if (templet == null || !isChanged) {
            return;
        }
        this.templetIndex = index;
        this.templet = templet;
        nameView.setText(templet.title);
        adapter = new CarouselAdapter(templet.items);
        // The padding repeats the items when there are fewer than 3, so the real-index math holds
        // for any count; an empty module has no pages.
        itemCount = templet.items.size();
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new CarouselPageTransformer(0.085f, -DeviceInfoUtil.getDensityFactor(context)));
        // The limit equals the page count, so the pager keeps every page instantiated and all of
        // them remain children for updateItemStates.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Posted to run on a later pass of the message queue rather than inside setData; it
        // reselects currentPage, which is 3 on the first bind and the last selected page after
        // that.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(currentPage);
            }
        });
    }

    /**
     * Returns true when there is nothing to compare: no current module, a null argument, or a null
     * item list on either side. It also returns true when the sizes differ. The same items in
     * another order give false, so a reordered module counts as unchanged.
     */
    public final boolean isDataChanged(TempletInfo templet) {
        if (this.templet == null) {
            return true;
        }
        if (templet == null) {
            return true;
        }
        List<SubTempletInfo> data = templet.items;
        List<SubTempletInfo> oldData = this.templet.items;
        if (oldData == null) {
            return true;
        }
        if (data == null) {
            return true;
        }
        if (oldData.size() != data.size()) {
            return true;
        }
        // containsAll fails only when some new item is not in the old list. With equal sizes this
        // marks the module as changed. The incoming templet.items is left untouched.
        return !oldData.containsAll(data);
    }

    /**
     * Backs the carousel with the real items plus three padding entries at each end; each position
     * gets a new ItemView, which is removed from the container when the page is destroyed.
     */
    public class CarouselAdapter extends PagerAdapter {

        /**
         * Padded list: its size, and so getCount, is itemCount + 6 when there are items and 0 when
         * there are none.
         */
        public List<SubTempletInfo> items;

        public CarouselAdapter(List<SubTempletInfo> data) {
            if (items == null) {
                items = new ArrayList<>();
            }

            if (items.size() > 0) {
                items.clear();
            }

            // 首尾各补三项，用于循环滚动（不足三项时循环取，无项时不补）
            for (int i = data.size() - 3; i < data.size() && !data.isEmpty(); i++) {
                items.add(data.get((i + 3 * data.size()) % data.size()));
            }

            items.addAll(data);

            for (int i = 0; i < 3 && !data.isEmpty(); i++) {
                items.add(data.get(i % data.size()));
            }


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The ItemView itself is returned as the page key, which matches the identity check in
            // isViewFromObject and the cast in destroyItem.
            ItemView itemView = new ItemView(container.getContext(), presenter);
            if (items != null && position < items.size()) {
                itemView.bindData(templet, items.get(position), templetIndex, position);
            }
            container.addView(itemView);
            return itemView;
        }

        /**
         * Returns null past the end of the list; onPageSelected checks for that before setting the
         * title.
         */
        public SubTempletInfo getItem(int position) {
            if (items != null && position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
