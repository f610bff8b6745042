/*
 * ListView whose height is capped by the maxHeight XML attribute, which is applied by shrinking
 * the height spec before the normal measure.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.melroro.R;

public class ListViewMaxHeight extends ListView {

    public final int maxHeight;

    public ListViewMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ListViewMaxHeight(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // When inflated with attributes but no maxHeight, the cap defaults to Integer.MAX_VALUE;
        // without attributes it is 0, which onMeasure treats as no cap.
        if (attrs != null) {
            TypedArray a  = getContext().obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight);
            maxHeight = a.getDimensionPixelSize(R.styleable.ListViewMaxHeight_maxHeight, Integer.MAX_VALUE);
            a.recycle();
        } else {
            maxHeight = 0;
        }
    }


    @Override
    public void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // For example, a spec size of 800 with maxHeight 500 becomes 500 in the same mode, while a
        // spec of 400 is left as it is.
        if (maxHeight > 0 && maxHeight < measureHeight) {
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, heightSpecMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
