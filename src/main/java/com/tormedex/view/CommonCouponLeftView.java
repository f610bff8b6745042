/*
 * Fills the left half of a coupon card with a title, description, usage limit and an expiry line,
 * all from a CouponBean. couponType 1 or 4 selects dark text colors, and any other value turns all
 * three texts grey. CommonCouponView passes the same type it uses for the card state.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StyledTextBuilder;

import com.tormedex.bean.CouponBean;
import com.melroro.R;

public class CommonCouponLeftView extends LinearLayout {

    public Context context;

    public TextView titleView;
    public TextView desView;
    public TextView limitView;
    public TextView timeView;

    /**
     * The only constructor takes an AttributeSet, so this view is created from layout XML, and it
     * inflates its children straight away.
     */
    public CommonCouponLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * A null coupon leaves every text and color as it was.
     */
    public void bindCoupon(CouponBean coupon, int couponType) {
        if (coupon != null) {
            titleView.setText(coupon.title);
            desView.setText(coupon.des);
            limitView.setText(coupon.limit);
            // Both branches set all three colors, so a card reused in another state does not keep
            // the previous state's colors.
            if (couponType == 1 || couponType == 4) {
                titleView.setTextColor(context.getResources().getColor(R.color.color_100_333333));
                desView.setTextColor(context.getResources().getColor(R.color.color_80_333333));
                limitView.setTextColor(context.getResources().getColor(R.color.color_50_333333));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.color_100_999999));
                desView.setTextColor(context.getResources().getColor(R.color.color_100_999999));
                limitView.setTextColor(context.getResources().getColor(R.color.color_100_999999));
            }

            //有效时间及状态
            StyledTextBuilder textBuilder = new StyledTextBuilder();
            // The expiry time is always appended in grey. A non-empty status is appended directly
            // after it in a second color, with no separator: expireTime "A" and status "B" give
            // "AB".
            textBuilder.appendColored(coupon.expireTime, context.getResources().getColor
                    (R.color.color_100_999999));
            if (!TextUtils.isEmpty(coupon.status)) {
                textBuilder.appendColored(coupon.status, context.getResources().getColor
                        (R.color.color_50_D74F51));
            }

            timeView.setText(textBuilder);
        }
    }


    /**
     * Inflates with this view as the root; the four text views are looked up once here and reused
     * by every bind.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_left, this);
        titleView = view.findViewById(R.id.tv_coupon_title);
        desView = view.findViewById(R.id.tv_coupon_des);
        limitView = view.findViewById(R.id.tv_coupon_limit);
        timeView = view.findViewById(R.id.tv_coupon_time);
    }
}
