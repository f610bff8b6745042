/*
 * Marquee variant that inflates the style2 or style1 layout depending on TimeUtils.getStyle() and
 * uses typeTwo, so notices display as "title : info".
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.util.TimeUtils;

import com.melroro.R;

/**
 * 书架跑马灯UI
 */
public class ShelfMarqueeViewStyle2 extends ShelfMarqueeBaseView {
    public ShelfMarqueeViewStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(AttributeSet attrs) {
        View view;
        // Any style value other than "style2" falls back to the style1 layout.
        if (TimeUtils.getStyle().equals("style2")) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_shelf_marquee_style2, this);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_shelf_marquee_style1, this);
        }
        marqueeText = view.findViewById(R.id.tv_shelf_marquee_content);
        setType(typeTwo);
    }

}
