/*
 * Marquee variant that inflates the style3 layout and uses typeThree, so it shows bare notice text
 * and never applies notice colours.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.melroro.R;

/**
 * 书架跑马灯UI
 */
public class ShelfMarqueeViewStyle3 extends ShelfMarqueeBaseView {
    public ShelfMarqueeViewStyle3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(AttributeSet attrs) {
        View view;
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_shelf_marquee_style3, this);
        // This binding must happen here because the base constructor calls initView before
        // anything else.
        marqueeText = view.findViewById(R.id.tv_shelf_marquee_content);
        setType(typeThree);
    }

}
