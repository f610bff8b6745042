/*
 * A ViewPager with a custom child drawing order that paints the child at the current item's index
 * last, on top of its neighbours.
 */
package com.tormedex.view.store.CarouseViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CarouselViewPager extends ViewPager {

    public CarouselViewPager(Context context, AttributeSet arrts) {
        super(context, arrts);
        //重写绘图顺序，否则中间页面将会被两侧覆盖
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        int position = getCurrentItem();
        // With 5 children and current item 1, the draw order is child 0, then 4, 3, 2 and 1.
        if (i >= position) {
            return childCount - 1 - i + position;
        }
        return super.getChildDrawingOrder(childCount, i);
    }
}
