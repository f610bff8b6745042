/*
 * Shows one voucher as a card. It inflates a fixed item layout into itself and fills it from a
 * VouchersListBean. setVoucher first picks the corner badge and background from the voucher
 * status, then calls setInfo to copy the text fields. Views are looked up once in initViews, which
 * the two-argument constructor runs, so setVoucher may be called repeatedly on the same instance.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.bean.VouchersListBean;
import com.melroro.R;

public class VouchersListView extends RelativeLayout {

    public Context context;
    public TextView remainView;
    public TextView amountView;
    public TextView descView;
    public TextView endTimeView;
    public ImageView angleView;
    public LinearLayout stateLayout;

    /**
     * Delegates to the two-argument constructor, which already assigns context, so the field is
     * set either way.
     */
    public VouchersListView(Context context) {
        this(context, null);
        this.context = context;
    }

    public VouchersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
        initListeners();
        // The context field is assigned after initialization. setVoucher uses this field for dp
        // conversion.
        this.context = context;
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_vouchers_list_item, this);
        remainView = rootView.findViewById(R.id.tv_remain);
        amountView = rootView.findViewById(R.id.tv_amount);
        descView = rootView.findViewById(R.id.tv_info);
        endTimeView = rootView.findViewById(R.id.tv_time);
        angleView = rootView.findViewById(R.id.img_angle);
        stateLayout = rootView.findViewById(R.id.ll_state);
    }

    public final void initData() {
    }

    public final void initListeners() {
    }

    /**
     * An empty field leaves the view's previous text in place, so a reused card can show an
     * earlier voucher's value. remain and amount are tested with String.isEmpty, while des and
     * endTime go through TextUtils.isEmpty, which also accepts null.
     */
    private void setInfo(VouchersListBean voucher) {

        //剩余金额
        if (!voucher.remain.isEmpty()) {
            remainView.setText(voucher.remain);
        }
        //代金券金额

        if (!voucher.amount.isEmpty()) {

            amountView.setText(voucher.amount);
        }
        //使用规则
        if (!TextUtils.isEmpty(voucher.des)) {
            descView.setText(voucher.des);
        }
        //结束时间
        if (!TextUtils.isEmpty(voucher.endTime)) {
            endTimeView.setText(voucher.endTime);
        }
    }

    /**
     * A null voucher leaves the card unchanged. For statuses other than 0 to 3, the badge and
     * background keep their earlier settings while the text is still updated.
     */
    public void setVoucher(VouchersListBean voucher) {
        if (voucher != null) {
            LayoutParams angleViewLayoutParams = (LayoutParams) angleView.getLayoutParams();
            switch (voucher.status) {
                // Status 0 has no badge and a red background. Status 1 has a 39dp expiring badge
                // on red. Statuses 2 and 3 use 48dp badges on gray.
                case 0:

                    angleView.setVisibility(GONE);
                    stateLayout.setBackgroundResource(R.drawable.item_vouchers_bg_red);
                    break;
                case 1:
                    angleView.setVisibility(VISIBLE);
                    // The badge size is reset on every bind because status 1 uses a smaller size
                    // than statuses 2 and 3.
                    angleViewLayoutParams.height = DensityUtil.dp2px(context, 39);
                    angleViewLayoutParams.width = DensityUtil.dp2px(context, 39);
                    angleView.setLayoutParams(angleViewLayoutParams);
                    angleView.setBackgroundResource(R.drawable.item_vouchers_angle_expiring);
                    stateLayout.setBackgroundResource(R.drawable.item_vouchers_bg_red);
                    break;
                case 2:

                    angleView.setVisibility(VISIBLE);
                    angleViewLayoutParams.height = DensityUtil.dp2px(context, 48);
                    angleViewLayoutParams.width = DensityUtil.dp2px(context, 48);
                    angleView.setLayoutParams(angleViewLayoutParams);
                    angleView.setBackgroundResource(R.drawable.item_vouchers_angle_use);
                    stateLayout.setBackgroundResource(R.drawable.item_vouchers_bg_gray);
                    break;
                case 3:
                    angleView.setVisibility(VISIBLE);
                    angleViewLayoutParams.height = DensityUtil.dp2px(context, 48);
                    angleViewLayoutParams.width = DensityUtil.dp2px(context, 48);
                    angleView.setLayoutParams(angleViewLayoutParams);
                    angleView.setBackgroundResource(R.drawable.item_vouchers_angle_overdue);
                    stateLayout.setBackgroundResource(R.drawable.item_vouchers_bg_gray);
                    break;
            }
            setInfo(voucher);
        }
    }
}
