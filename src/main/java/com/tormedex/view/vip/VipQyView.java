/*
 * Vertical block that inflates view_vip_qy into itself, with side padding of 20 and top and bottom
 * padding of 8 and 2, passed through DensityUtil.dip2px.
 */
package com.tormedex.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.util.DensityUtil;

import com.melroro.R;

/**
 * vip特权视图
 */
public class VipQyView extends LinearLayout {

    public Context context;

    /**
     * Only this attribute-set constructor exists; initExtra and initHook are empty and run after
     * the layout.
     */
    public VipQyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
        initExtra();
        initHook();
    }

    public final void initHook() {
    }

    public final void initExtra() {
    }

    public final void initLayout() {
        setOrientation(VERTICAL);
        int padding = DensityUtil.dip2px(context, 20);
        setPadding(padding, DensityUtil.dip2px(context, 8), padding, DensityUtil.dip2px(context, 2));
        LayoutInflater.from(context).inflate(R.layout.view_vip_qy, this);
    }


}
