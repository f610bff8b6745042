/*
 * Placeholder view for an empty coupon list; its constructor only inflates the empty-state layout
 * into itself.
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
public class RechargeCouponEmptyView extends RelativeLayout {

    public RechargeCouponEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_recharge_couponempty, this);
    }


}
