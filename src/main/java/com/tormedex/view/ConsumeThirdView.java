/*
 * Renders a third-level consumption detail row with a title, a time and an optional amount. The
 * constructor inflates the layout at 64dp high, then adjustLayout hides the amount and sets the
 * title's top margin to 11dp. bind either shows the amount and grows the row to 88dp, or falls
 * back to adjustLayout and 64dp. This lets one reused view switch between both shapes.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.bean.ConsumeThirdBean;
import com.melroro.R;

/**
 * 详细消费列表项
 *
 */
public class ConsumeThirdView extends RelativeLayout {

    public TextView titleText;
    public TextView amountText;
    public TextView timeText;

    /**
     * 详细消费列表项
     *
     * @param context 参数
     */
    public ConsumeThirdView(Context context) {
        this(context, null);
    }

    /**
     * 详细消费列表项
     *
     * @param context 参数
     * @param attrs   参数
     */
    public ConsumeThirdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // adjustLayout uses the fields that initView assigns, so initView must run first.
        initView();
        adjustLayout();
        initData();
    }

    /**
     * 初始化view
     */
    public final void initView() {
        // Sets the default compact height of 64dp; bind replaces these layout params on every call
        // with a non-null bean.
        int height = DensityUtil.dip2px(getContext(), 64);
        int padding = DensityUtil.dip2px(getContext(), 16);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER_VERTICAL);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_consume_third, this);

        titleText = (TextView) view.findViewById(R.id.tv_title);
        amountText = (TextView) view.findViewById(R.id.tv_amount);
        timeText = (TextView) view.findViewById(R.id.tv_consume_time);
    }

    /**
     * init 初始化数据
     */
    public final void initData() {
    }

    /**
     * 调整Layout
     */
    public final void adjustLayout() {
        amountText.setVisibility(View.GONE);

        // Edits the title's existing params in place and sets them back, so the new margin takes
        // effect on the next layout.
        LayoutParams params = (LayoutParams) titleText.getLayoutParams();
        params.topMargin = DensityUtil.dip2px(getContext(), 11);
        titleText.setLayoutParams(params);
    }

    /**
     * 绑定数据
     *
     * @param bean 对象
     */
    public void bind(ConsumeThirdBean bean) {
        if (bean != null) {
            // When there is an amount, the row grows from 64dp to 88dp to make room for it. A
            // reused row returns to 64dp with no amount when a bean has no amount.
            if (!TextUtils.isEmpty(bean.consumeSum)) {
                amountText.setVisibility(VISIBLE);
                amountText.setText(bean.consumeSum);

                LayoutParams params = (LayoutParams) titleText.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(getContext(), 11);
                titleText.setLayoutParams(params);

                int height = DensityUtil.dip2px(getContext(), 88);
                // Replaces this row's layout params with new ones, so params set earlier are
                // overwritten on each bind.
                setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            } else {
                // Restores the hidden amount and the 11dp margin, which undoes the expanded state
                // left by a previous bind.
                adjustLayout();
                int height = DensityUtil.dip2px(getContext(), 64);
                setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            // Title and time are set in both branches; a null bean leaves the text, margin and
            // height unchanged.
            titleText.setText(bean.name);
            timeText.setText(bean.time);
        }
    }

}
