/*
 * Block of up to seven text rows describing a recharge, plus a single-order section, with layout
 * and padding picked by the active ad style. setInfos fills the rows from an array, showing each
 * non-empty entry and hiding the rest, and decides whether the single-order section appears.
 * appendInfo then rewrites a pair of already shown rows in place, matched by a key prefix.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.AdStyleUtils;

import com.melroro.R;

public class RechargeInfoView extends LinearLayout {


    public Context context;
    public TextView[] infoViews = new TextView[7];
    public RelativeLayout singleOrderLayout;

    public RechargeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initListener();
        initData();
    }

    /**
     * 设置新的样式，就是直接给2个位置设置数据
     *
     * @param key1   key1
     * @param oldMsg oldMsg
     * @param key2   key2
     * @param newMsg newMsg
     */
    public void appendInfo(String key1, String oldMsg, String key2, String newMsg) {
        try {
            TextView text1 = infoViews[0];
            // Checks the first row, then the second, for visible text starting with key1; the
            // matching row gets key1 plus oldMsg and the row after it key2 plus newMsg. For
            // example, with row 1 hidden and row 2 reading "Price: 6", appendInfo("Price: ", "6",
            // "Now: ", "3") writes "Price: 6" and "Now: 3" into rows 2 and 3. When neither
            // matches, nothing changes.
            if (text1.getVisibility() == VISIBLE && text1.getText().toString().startsWith(key1)) {
                infoViews[0].setText(key1 + oldMsg);
                infoViews[1].setText(key2 + newMsg);
            } else if (infoViews[1].getVisibility() == VISIBLE && infoViews[1].getText().toString().startsWith(key1)) {
                infoViews[1].setText(key1 + oldMsg);
                infoViews[2].setText(key2 + newMsg);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void initView() {
        this.setOrientation(VERTICAL);

        // Default padding is 15 dp at the sides, 20 dp top and 8 dp bottom; style 2 replaces these
        // with 16, 12 and 12, while style 3 keeps the defaults and later gets its own background.
        int paddingL = DensityUtil.dip2px(context, 15);
        int paddingT = DensityUtil.dip2px(context, 20);
        int paddingB = DensityUtil.dip2px(context, 8);

        View view;
        if (AdStyleUtils.isStyle3()) {
            view = LayoutInflater.from(context).inflate(R.layout.view_rechargeinfo3, this);
        } else if (AdStyleUtils.isStyle2()) {
            view = LayoutInflater.from(context).inflate(R.layout.view_rechargeinfo2, this);
            paddingT = DensityUtil.dip2px(context, 12);
            paddingL = DensityUtil.dip2px(context, 16);
            paddingB = DensityUtil.dip2px(context, 12);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_rechargeinfo1, this);
        }

        this.setPadding(paddingL, paddingT, paddingL, paddingB);


        setOrientation(VERTICAL);

        infoViews[0] = (TextView) view.findViewById(R.id.text_info1);
        infoViews[1] = (TextView) view.findViewById(R.id.text_info2);
        infoViews[2] = (TextView) view.findViewById(R.id.text_info3);
        infoViews[3] = (TextView) view.findViewById(R.id.text_info4);
        infoViews[4] = (TextView) view.findViewById(R.id.text_info5);
        infoViews[5] = (TextView) view.findViewById(R.id.text_info6);
        infoViews[6] = (TextView) view.findViewById(R.id.text_info7);

        singleOrderLayout = (RelativeLayout) findViewById(R.id.single_order_layout);

        if (AdStyleUtils.isStyle3()) {
            this.setBackgroundResource(R.drawable.ic_pay_top_bg);
        }
    }

    public final void initListener() {
    }

    /**
     * 初始化数据
     */
    public final void initData() {
    }

    public void setInfos(String[] infos) {
        // The single-order section appears only for an array of exactly seven entries whose last
        // one is non-empty.
        if (infos.length == 7 && !TextUtils.isEmpty(infos[6])) {
            singleOrderLayout.setVisibility(VISIBLE);
        } else {
            singleOrderLayout.setVisibility(GONE);
        }
        // Rows past the array's end are hidden, so {"a", "", "c"} shows rows 1 and 3 and hides the
        // other five; visibility is set only when it differs.
        for (int i = 0; i < infoViews.length; i++) {
            if (i < infos.length) {
                if (TextUtils.isEmpty(infos[i])) {
                    if (infoViews[i].getVisibility() != GONE) {
                        infoViews[i].setVisibility(GONE);
                    }
                } else {
                    infoViews[i].setText(infos[i]);
                    if (infoViews[i].getVisibility() != VISIBLE) {
                        infoViews[i].setVisibility(VISIBLE);
                    }
                }
            } else {
                if (infoViews[i].getVisibility() != GONE) {
                    infoViews[i].setVisibility(GONE);
                }
            }
        }
    }

}
