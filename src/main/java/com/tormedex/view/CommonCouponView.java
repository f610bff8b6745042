/*
 * Builds one coupon list card from CommonCouponLeftView, CommonCouponRightView and use/used
 * labels, and opens the recharge page for an unused coupon. bindCoupon records couponType as
 * status and stores the coupon id, passes the bean to both halves, and then sets clickability and
 * labels by type. The click listener is attached once in the constructor and checks status, so
 * only type 1 cards start a recharge, using the stored coupon id.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.RechargeListPresenter;
import app.tracking.StatisticsManager;
import app.tracking.TrackConstants;
import app.util.DensityUtil;

import com.tormedex.bean.CouponBean;
import com.torsario.constant.RechargeAction;
import com.melroro.R;

public class CommonCouponView extends LinearLayout {

    public Context context;
    public CommonCouponLeftView leftView;
    public CommonCouponRightView rightView;
    public TextView useView;
    public TextView usedView;
    public LinearLayout container;
    public String couponId = "";
    public long lastClickTime = 0;

    /**
     * The last couponType passed to bindCoupon. Only the value 1 lets a click open the recharge
     * page.
     */
    public int status = 0;

    public CommonCouponView(Context context) {
        this(context, null);
    }

    public CommonCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The listener must come after inflation, because container comes from the layout.
        // setOnClickListener makes the container clickable, so the setClickable(false) calls in
        // bindCoupon only take effect because binding happens after construction.
        initView(context);
        setClickListener();
    }

    public final void initView(Context context) {
        // Full width and a fixed 90dp height, converted to pixels.
        int mheight = DensityUtil.dip2px(getContext(), 90);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mheight));
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_list_item, this);
        leftView = view.findViewById(R.id.view_left_coupon);
        rightView = view.findViewById(R.id.rl_coupon_price);
        useView = view.findViewById(R.id.tv_coupon_use);
        usedView = view.findViewById(R.id.tv_coupon_used);
        container = view.findViewById(R.id.linearlayout_coupon);
    }

    public void bindCoupon(CouponBean coupon, int couponType) {
        // status is set before the null check. A null coupon therefore still changes the card
        // state, while the texts, price and couponId keep their older values.
        this.status = couponType;
        if (coupon != null) {
            leftView.bindCoupon(coupon, couponType);
            // price + "" turns the price into a string. The right view ignores the value only if
            // the string is empty.
            rightView.bindPrice(coupon.price + "", couponType);

            this.couponId = coupon.id;
        }

        switch (couponType) {
            case 1://未使用
                container.setClickable(true);
                useView.setVisibility(View.VISIBLE);
                usedView.setVisibility(View.GONE);
                break;
            case 2: //已使用
                container.setClickable(false);
                useView.setVisibility(View.GONE);
                usedView.setVisibility(View.VISIBLE);
                usedView.setText("已使用");
                break;
            case 3://已过期
                container.setClickable(false);
                useView.setVisibility(View.GONE);
                usedView.setVisibility(View.VISIBLE);
                usedView.setText("已过期");
                break;
            // Type 4 and any unknown type only disable the container; the use/used label
            // visibility is left as an earlier bind set it.
            case 4:
            default:
                container.setClickable(false);
                break;
        }


    }

    public final void setClickListener() {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // The time test only requires the clock to have moved forward since the last
                // click, and with lastClickTime starting at 0 the first click passes.
                // lastClickTime is updated on every click, whether or not a recharge was opened.
                if (currentTime - lastClickTime > 0 && status == 1) {
                    RechargeListPresenter.openRechargePage(context,
                            null,
                            TrackConstants.RECHARGE_FROM_COUPON,
                            "",
                            RechargeAction.RECHARGE.ordinal(),
                            null,
                            null,
                            null,
                            null,
                            couponId);
                    StatisticsManager.getInstance().logClick("mycoupon", "hb_use", couponId, null, "");
                }
                lastClickTime = currentTime;
            }
        });
    }
}
