/*
 * Header row for the coupon list that only inflates its title layout into itself when built.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melroro.R;

/**
 * RechargeCoupon
 */
public class RechargeCouponItemTitleView extends RelativeLayout {

    /**
     * Kept from the constructor because initView inflates with it rather than getContext().
     */
    public Context context;

    public RechargeCouponItemTitleView(Context context) {
        this(context, null);
    }

    public RechargeCouponItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_coupon_itemtitle, this);
    }


}
