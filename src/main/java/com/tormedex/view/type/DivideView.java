/*
 * A vertical LinearLayout that inflates view_divide into itself and always measures 15 dp tall,
 * whatever height its parent offers.
 */
package com.tormedex.view.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.util.DensityUtil;

import com.melroro.R;

public class DivideView extends LinearLayout {

    public DivideView(Context context) {
        this(context, null);
    }

    public DivideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        initBehavior();
        initListeners();
    }

    public final void initListeners() {

    }

    public final void initBehavior() {

    }

    public final void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_divide, this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the height spec with an exact 15 dp, converted to pixels by DensityUtil, and
        // passes the width spec through unchanged, so the inflated children are measured against
        // that fixed height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(getContext(), 15), View.MeasureSpec.EXACTLY));
    }

}
