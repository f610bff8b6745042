/*
 * Builds a fixed-height header row for a category list by inflating an icon and a title into this
 * RelativeLayout when it is constructed. updateTitle then switches both views between two looks.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.melroro.R;

/**
 * 标题
 *
 */
public class MainTypeRightItemTitle extends RelativeLayout {
    public Context context;
    
    public TextView titleView;
    public ImageView iconView;

    public MainTypeRightItemTitle(Context context) {
        this(context, null);
    }

    public MainTypeRightItemTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeRightItemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // 36 dp is converted to pixels for the current screen density, so the row keeps the same
        // physical height on every screen.
        int height = DensityUtil.dip2px(context, 36);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        View mainView = LayoutInflater.from(context).inflate(R.layout.item_native_type__right_title, this);
        iconView = mainView.findViewById(R.id.iv_icon);
        titleView = mainView.findViewById(R.id.tv_title);
    }

    public void updateTitle(int color, int tabType) {
        // Only tabType 1 gets the recommended text, icon and orange text color; every other value,
        // including 0 or negatives, gets the sort look.
        if (1 == tabType) {
            //推荐
            titleView.setText(getResources().getString(R.string.str_type_recommen));
            iconView.setImageResource(R.drawable.main_type_right_title2);
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_ff8811));
        } else {
            //分类
            titleView.setText(getResources().getString(R.string.str_type_sort));
            iconView.setImageResource(R.drawable.main_type_right_title1);
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_3a4a5a));
        }
    }
}
