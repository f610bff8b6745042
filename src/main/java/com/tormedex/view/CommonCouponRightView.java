/*
 * Shows the right half of a coupon card, the price and its unit, and colors both by coupon type.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melroro.R;

public class CommonCouponRightView extends RelativeLayout {


    public Context context;

    public TextView priceView;
    public TextView unitView;

    public CommonCouponRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * A null or empty price returns early, so neither the text nor the colors change. Types 1 and
     * 4 use color_D74F51, any other type uses grey, and the unit always takes the same color as
     * the price.
     */
    public void bindPrice(String price, int couponType) {
        if (!TextUtils.isEmpty(price)) {
            priceView.setText(price);
            int color;
            if (couponType == 1 || couponType == 4) {
                color = context.getResources().getColor(R.color.color_D74F51);
            } else {
                color = context.getResources().getColor(R.color.color_100_999999);
            }
            priceView.setTextColor(color);
            unitView.setTextColor(color);
        }

    }


    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_money, this);
        priceView = view.findViewById(R.id.tv_coupon_price);
        unitView = view.findViewById(R.id.tv_coupon_unit);
    }
}
