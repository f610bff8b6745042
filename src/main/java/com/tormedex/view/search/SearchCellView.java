/*
 * Shows one search-result row built from a CellRechargeBean: an image, two text lines and an
 * action label. bindData fills the views and reports the cell on every call. The click listener
 * set in the constructor reports and jumps through ActionJumper with the same bean and tags. Both
 * paths cast the constructor's context to Activity, so the view must be created with an Activity
 * context.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActionJumper;
import app.util.DensityUtil;
import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.tormedex.bean.CellRechargeBean;
import com.melroro.R;

public class SearchCellView extends RelativeLayout {

    /**
     * Set by bindData and read by the click listener; null until the first bind.
     */
    public CellRechargeBean rechargeBean;

    public Context context;
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;
    /**
     * Time of the last accepted click, in milliseconds from System.currentTimeMillis.
     */
    public long lastClickTime = 0;

    public SearchCellView(Context context) {
        this(context, null);
    }

    public SearchCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initAttributes();
        setClickListener();
    }

    public final void initViews() {
        // Inflating with this as root attaches the layout to this view, so rootView is this view
        // itself and the lookups below search it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_search_cell, this);

        int w = DensityUtil.dip2px(context, 20);
        int h = DensityUtil.dip2px(context, 9);
        // Padding is 20dp left and right, 9dp top and 12dp bottom.
        setPadding(w, h, w, DensityUtil.dip2px(context, 12));
        imageView = rootView.findViewById(R.id.imageview);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        actionView = rootView.findViewById(R.id.action);
        TextFontUtils.applyChineseFont(actionView);
    }

    public final void initAttributes() {

    }

    public void bindData(CellRechargeBean rechargeBean) {

        this.rechargeBean = rechargeBean;
        GlideImageLoader.getInstance().loadImageUrlSized(context, imageView, rechargeBean.getImgUrl(), R.drawable.aa_default_icon);
        // titleView shows the bean's message and subtitleView shows its title.
        titleView.setText(rechargeBean.getMessage());
        subtitleView.setText(rechargeBean.getTitle());
        actionView.setText(rechargeBean.getActionStr());
        ActionJumper.reportCellClick((Activity) context, "ssjgym", "搜索结果", "cell_ssjg", "搜索页cell", rechargeBean);
    }

    public final void setClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // 500ms 内的重复点击忽略
                if (now - lastClickTime > 500) {
                    // Only an accepted click moves the stamp, and the gap must be above 500 ms:
                    // after a click at 1000, clicks at 1400 and 1500 are dropped, while one at
                    // 1501 goes through and becomes the new stamp.
                    lastClickTime = now;
                    ActionJumper.reportAndJump((Activity) context, "ssjgym", "搜索结果", "cell_ssjg", "搜索页cell", rechargeBean);
                }
            }
        });
    }
}
