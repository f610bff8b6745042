/*
 * Shows a row of pages in a SearchAutoPager, with page dots and left and right titles; the right
 * title forwards clicks to an OnRightClickListener. setAdapterData wraps the caller's Views in
 * LoopPagerAdapter, which adds a placeholder page at each end when there are two or more. The page
 * listener keeps currentPosition, maps it to a dot and, once scrolling stops on a placeholder,
 * jumps without animation to the real page that placeholder copies. For touches it looks up to
 * five levels up for a RecyclerView and asks it not to intercept until a vertical drag passes a
 * quarter of this view's height.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtil;
import app.util.ListUtils;

import com.melroro.R;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFocusView extends LinearLayout {

    public TextView leftTextView;
    public TextView rightTextView;

    public OnRightClickListener rightClickListener;

    /**
     * Auto scroll is stopped in initView, so pages move only by swiping or by setCurrentItem.
     */
    public SearchAutoPager viewPager;

    /**
     * The pager position from onPageSelected, counting placeholders. With looping it runs from 0
     * to the real page count plus one.
     */
    public int currentPosition = 0;

    public LinearLayout dotLayout;
    public LoopPagerAdapter adapter;

    public SearchFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * With one page or none, the dots are hidden with INVISIBLE, which keeps their space in the
     * layout.
     */
    public final void createDots(int count) {
        if (count > 1) {
            dotLayout.setVisibility(View.VISIBLE);
            dotLayout.removeAllViews();
            // All dots share one 6dp by 6dp params object with a right margin of 10 raw pixels,
            // not converted from dp.
            LayoutParams params = new LayoutParams(DensityUtil.dip2px(getContext(), 6), DensityUtil.dip2px(getContext(), 6));
            int margin = 10;
            params.setMargins(0, 0, margin, 0);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setLayoutParams(params);
                dot.setBackgroundResource(R.drawable.selector_dot_search);
                dotLayout.addView(dot);
            }
            updateDotState();
        } else {
            dotLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Selects the single dot for currentPosition. With looping, placeholder 0 copies the last page
     * and the final placeholder copies the first. For three pages (count 5), position 0 selects
     * dot 2, position 4 selects dot 0 and position 2 selects dot 1.
     */
    public final void updateDotState() {
        int count = dotLayout.getChildCount();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = (ImageView) dotLayout.getChildAt(i);
            if (adapter.isLooping()) {
                if (currentPosition == 0) {
                    dot.setSelected(i == count - 1);
                } else if (currentPosition == adapter.getCount() - 1) {
                    dot.setSelected(i == 0);
                } else {
                    dot.setSelected(i == currentPosition - 1);
                }
            } else {
                dot.setSelected(i == currentPosition);
            }
        }
    }

    public void setAdapterData(List<View> views) {
        if (ListUtils.isEmpty(views)) {
            return;
        }
        // The adapter is set before createDots, because updateDotState reads adapter.isLooping and
        // adapter.getCount.
        adapter = new LoopPagerAdapter(views, getContext());
        viewPager.setAdapter(adapter);
        createDots(views.size());
        // Position 1 is the first real page once placeholders are added.
        viewPager.setCurrentItem(1);
    }

    public final void initView(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_viewpager, this);
        leftTextView = findViewById(R.id.tv_left);
        rightTextView = findViewById(R.id.tv_right);
        dotLayout = findViewById(R.id.ad_layout_dot);
        viewPager = findViewById(R.id.autoscrollviewpager_ad);
        viewPager.stopAutoScroll();
        initListeners();
    }

    /**
     * The ancestor RecyclerView found by getRefreshLayout; once set, it is returned without
     * walking the parents again.
     */
    public RecyclerView cachedRefreshLayout;
    public int downY = 0;
    public int moveY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            //按下时请求父控件不要拦截
            case MotionEvent.ACTION_DOWN:
                // getRawY is relative to the screen, so downY and moveY are compared in the same
                // frame even if this view moves during the drag.
                downY = (int) event.getRawY();
                if (getRefreshLayout() != null) {
                    getRefreshLayout().requestDisallowInterceptTouchEvent(true);
                }
                break;
            //按下移动时,根据滑动的距离来判断是否允许父控件拦截
            case MotionEvent.ACTION_MOVE:
                //获取当前的Y值
                moveY = (int) event.getRawY();
                //移动的距离超过当前布局高度的1/4,就允许父控件拦截
                if (Math.abs(moveY - downY) > getMeasuredHeight() / 4) {
                    // With a measured height of 400 px the threshold is 100 px: a 120 px vertical
                    // drag lets the RecyclerView intercept. A drag that stays below the threshold
                    // keeps it from intercepting, which leaves horizontal swipes to the pager.
                    if (getRefreshLayout() != null) {
                        getRefreshLayout().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on up or cancel lets the next gesture start with normal interception.
                if (getRefreshLayout() != null) {
                    getRefreshLayout().requestDisallowInterceptTouchEvent(false);
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 得到父控件中 RecyclerView
     */
    public RecyclerView getRefreshLayout() {
        if (cachedRefreshLayout != null) {
            return cachedRefreshLayout;
        }
        // Checks at most five ancestors and returns the nearest RecyclerView. When none is found
        // it returns null and caches nothing, so later calls walk the parents again.
        int parentLevel = 5;
        int currentParentLevel = 0;
        View view = this;
        while (view != null && view.getParent() != null && currentParentLevel < parentLevel) {
            view = (View) view.getParent();
            currentParentLevel++;

            if (view instanceof RecyclerView) {
                cachedRefreshLayout = (RecyclerView) view;
                return (RecyclerView) view;
            }
        }
        return null;
    }

    public final void initListeners() {

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The stored value keeps placeholder positions, so updateDotState and the
                // scroll-state handler can tell placeholders from real pages.
                currentPosition = position % adapter.getCount();
                SearchFocusView.this.updateDotState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 循环模式下滑到首尾的占位页时，无动画跳到对应的真实页
                if (adapter.isLooping()) {
                    // State 0 is ViewPager.SCROLL_STATE_IDLE. For three pages (count 5), settling
                    // on 0 jumps to 3, the last real page, and settling on 4 jumps to 1. The jump
                    // fires onPageSelected again, which updates currentPosition and the dots.
                    if (state == 0) {
                        if (currentPosition == 0) {
                            viewPager.setCurrentItem(adapter.getCount() - 2, false);
                        } else if (currentPosition == adapter.getCount() - 1) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                }

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches no child consumes, and again asks the RecyclerView not to intercept.
        if (getRefreshLayout() != null) {
            getRefreshLayout().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }


    public void setLeftTitle(String leftTitle) {
        // A null or empty title leaves the current text in place; setRightTitle behaves the same
        // way.
        if (TextUtils.isEmpty(leftTitle)) {
            return;
        }
        leftTextView.setText(leftTitle);
    }

    public void setRightTitle(String rightTitle) {
        if (TextUtils.isEmpty(rightTitle)) {
            return;
        }
        rightTextView.setText(rightTitle);
    }

    public void setRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }


    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public interface OnRightClickListener {
        void onClick();
    }


    /**
     * Holds the caller's Views themselves, so each View is also an entry in the pager. With two
     * pages both placeholders are beside a page they copy, so each is a view drawing that page.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        public Context context;
        public List<View> dataList = new ArrayList<>();
        /**
         * Written by getCount and read through isLooping, so it reflects the most recent getCount
         * call.
         */
        public boolean looping = false;

        public LoopPagerAdapter(List<View> dataList, Context context) {
            this.dataList.clear();
            // The list is copied, but the View objects in it are the caller's, so each one is
            // reparented into the pager.
            this.dataList.addAll(dataList);
            this.context = context;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            // 多于一页时首尾各加一个占位页用于循环
            if (dataList.size() > 1) {
                looping = true;
                // Three views give five positions: 0 copies view 2, positions 1 to 3 are views 0
                // to 2, and position 4 copies view 0.
                return dataList.size() + 2;
            } else {
                looping = false;
                return dataList.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only objects outside dataList, the PageCopyView placeholders, are removed here. Real
            // pages stay attached, and instantiateItem detaches them from any parent before adding
            // them again.
            if (!dataList.contains(object)) {
                container.removeView((View) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = dataList.get(dataList.size() - 1);
            } else if (position == getCount() - 1) {
                view = dataList.get(0);
            } else {
                view = dataList.get(position - 1);
            }
            if (dataList.size() == 2 && (position == 0 || position == getCount() - 1)) {
                // With two pages a placeholder and the page it copies are both beside the shown
                // page, so they cannot share one View: the placeholder draws the page instead.
                view = new PageCopyView(context, view);
            }
            // With three or more pages, a placeholder and a real page are the same View. That View
            // is removed from its current parent, which may be this container, before it is added
            // at the new position.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so on a data change the pager treats every page as
            // gone and instantiates it again.
            return -2;
        }

        public boolean isLooping() {
            return looping;
        }
    }

    /**
     * A placeholder page that draws the real page it copies.
     */
    public static class PageCopyView extends View {
        /**
         * The real page; this view draws it onto its own canvas but does not add it as a child.
         */
        public View page;

        public PageCopyView(Context context, View page) {
            super(context);
            this.page = page;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            page.draw(canvas);
        }
    }
}
