/*
 * Shows the "no coupon" row in a coupon list and passes its bound CouponAdapter.CouponItem to a
 * CouponSelectView callback when tapped. The constructor sets up background, padding and the
 * inflated icon before attaching the click listener, and bindCoupon supplies the item the tap
 * forwards.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.DensityUtil;

import com.melroro.R;

import app.presenter.view.CouponSelectView;

import app.adapter.CouponAdapter;

public class RechargeNoCouponItemView extends RelativeLayout {
    public Context context;
    public CouponAdapter.CouponItem couponBean;
    public CouponSelectView listener;
    public ImageView iconView;
    public long lastClickTime = 0;

    public RechargeNoCouponItemView(Context ctx, CouponSelectView callback) {
        super(ctx);
        context = ctx;
        listener = callback;
        initViews();
        initData();
        setupListeners();
    }

    public final void initData() {
    }

    public final void initViews() {
        setBackgroundResource(R.drawable.com_recharge_all);
        // 15dp left padding indents the content; the other sides stay 0.
        setPadding(DensityUtil.dp2px(context, 15), 0, 0, 0);
        View content = LayoutInflater.from(context).inflate(R.layout.view_nocoupon_item, this);
        iconView = content.findViewById(R.id.imageview);
    }

    public final void setupListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime > 500) {
                    // Taps before bindCoupon has been called do nothing because no item is set
                    // yet.
                    if (couponBean != null) {
                        listener.selectCouponBean(couponBean);
                    }
                }
            }
        });
    }

    public void bindCoupon(CouponAdapter.CouponItem item) {
        couponBean = item;
        // The icon's selected state reflects the item's own flag, so the selector drawable shows
        // whether "no coupon" is chosen.
        iconView.setSelected(item.selected);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 48dp whatever the parent asks for, while the width spec is
        // passed on unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 48), MeasureSpec.EXACTLY));
    }
}
