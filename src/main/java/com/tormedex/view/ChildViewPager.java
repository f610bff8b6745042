/*
 * A ViewPager with two PointF fields for a down point and a last point; it adds no overrides of
 * its own.
 */
package com.tormedex.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager {

    public PointF downPoint = new PointF();
    public PointF lastPoint = new PointF();

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
