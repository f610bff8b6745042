/*
 * One selectable row in the coupon list: it shows a coupon through CommonCouponView with a
 * selection icon, and reports taps to the CouponSelectView passed in. The owner builds it with the
 * listener, then calls bindCoupon for each item; taps do nothing until a coupon is bound.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormedex.view.CommonCouponView;
import com.melroro.R;

import app.presenter.view.CouponSelectView;

import app.adapter.CouponAdapter;

/**
 * RechargeCoupon
 */
public class RechargeCouponItemView extends RelativeLayout {

    public Context context;
    public CommonCouponView couponView;
    public ImageView iconView;
    public CouponSelectView listener;
    public CouponAdapter.CouponItem couponBean;
    public long lastClickTime = 0L;

    public RechargeCouponItemView(Context context, CouponSelectView listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        initView();
        initData();
        initClickListener();
    }

    public final void initData() {

    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_item, this);
        couponView = (CommonCouponView) view.findViewById(R.id.commonview);
        iconView = (ImageView) view.findViewById(R.id.imageview);
    }

    public final void initClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap only when more than 500 ms have passed since lastClickTime and
                // a coupon has been bound.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    if (couponBean == null) {
                        return;
                    }
                    listener.selectCouponBean(couponBean);
                }
            }
        });
    }

    public void bindCoupon(CouponAdapter.CouponItem couponBean) {
        this.couponBean = couponBean;
        // Only type 1 coupons are selectable, showing the icon in the item's selected state with
        // display style 4; other types hide the icon, use style 5 and turn clicking off,
        // overriding the clickable flag that attaching the listener set.
        if (couponBean.type == 1) {
            iconView.setVisibility(VISIBLE);
            this.setClickable(true);
            couponView.bindCoupon(couponBean.coupon, 4);
            iconView.setSelected(couponBean.selected);
        } else {
            iconView.setVisibility(GONE);
            this.setClickable(false);
            couponView.bindCoupon(couponBean.coupon, 5);
        }
    }

}
