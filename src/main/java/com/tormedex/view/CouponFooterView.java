/*
 * Builds a footer row by inflating view_footer into a vertical LinearLayout that is full width,
 * only as tall as its content, and centres that content. It keeps only the footer's text view,
 * exposed as footerText, for callers to fill.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;

/**
 * CouponFooterView
 *
 */
public class CouponFooterView extends LinearLayout {
    public TextView footerText;

    /**
     * CouponFooterView
     *
     * @param context 参数
     */
    public CouponFooterView(Context context) {
        this(context, null);
    }

    /**
     * CouponFooterView
     *
     * @param context 参数
     * @param attrs   参数
     */
    public CouponFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView runs first so that footerText is assigned before any caller reads it.
        initView();
        initData();
        setupEvents();
    }

    /**
     * 注册点击事件
     */
    public final void setupEvents() {
    }

    /**
     * 初始化view
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_footer, this);
        // Only the text view is kept, and callers set its text directly.
        footerText = (TextView) view.findViewById(R.id.textview);
    }

    /**
     * init 初始化数据
     */
    public final void initData() {
    }

}
