/*
 * Renders a second-level consumption row from a ConsumeSecondBean, with a title, a time, an
 * optional amount, an optional arrow and a divider line. The constructor inflates the layout and
 * starts with the amount and arrow hidden. bind then shows each of them only when its bean field
 * is non-empty, and hides the divider for the last row. Tapping a row with a non-empty consumeId
 * asks the presenter, set through setPresenter, to open the third level for that consumeId and the
 * bean's bookId.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.bean.ConsumeSecondBean;
import com.melroro.R;

import app.presenter.ConsumeRecordPresenter;

/**
 * 二级消费View
 *
 */
public class ConsumeSecondView extends RelativeLayout {

    public ConsumeRecordPresenter presenter;
    /**
     * Holds the bean from the most recent non-null bind; the click listener reads consumeId and
     * bookId from it.
     */
    public ConsumeSecondBean bean;

    public TextView titleText;
    public TextView amountText;
    public TextView timeText;
    public ImageView arrowIcon;
    public View lineView;

    /**
     * 二级消费View
     *
     * @param context 参数
     */
    public ConsumeSecondView(Context context) {
        this(context, null);
    }

    /**
     * 二级消费View
     *
     * @param context 参数
     * @param attrs   参数
     */
    public ConsumeSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initView has to run before hideViews, because the text and arrow fields are assigned
        // there.
        initView();
        hideViews();
        initListener();
    }

    /**
     * 初始化View
     */
    public final void initView() {
        setBackgroundResource(R.drawable.selector_hw_list_item);

        // Gives the row a height of 88dp and 16dp of horizontal padding, with its content centred
        // vertically.
        int height = DensityUtil.dip2px(getContext(), 88);
        int padding = DensityUtil.dip2px(getContext(), 16);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER_VERTICAL);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_consume_second, this);

        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        amountText = (TextView) contentView.findViewById(R.id.tv_amount);
        timeText = (TextView) contentView.findViewById(R.id.tv_consume_time);
        arrowIcon = (ImageView) contentView.findViewById(R.id.iv_consume_arrow);
        // Looked up on this view rather than on contentView; with this as the inflate root, both
        // are the same view.
        lineView = findViewById(R.id.view_line);
    }

    /**
     * 绑定数据
     *
     * @param bean         对象数据
     * @param isLastSecond 靠后
     */
    public void bind(final ConsumeSecondBean bean, boolean isLastSecond) {
        if (bean != null) {
            this.bean = bean;

            // The divider starts visible and switches to GONE only for the last row.
            int visibity = View.VISIBLE;
            // An empty consumeSum hides the amount, so a reused view does not show an earlier bean's text.
            if (!TextUtils.isEmpty(bean.consumeSum)) {
                amountText.setVisibility(View.VISIBLE);
                amountText.setText(bean.consumeSum);
            } else {
                amountText.setVisibility(View.GONE);
            }

            // The arrow follows the click condition, so it appears exactly when a tap can open the
            // next level.
            if (!TextUtils.isEmpty(bean.consumeId)) {
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                arrowIcon.setVisibility(View.GONE);
            }

            titleText.setText(bean.name);
            timeText.setText(bean.time);

            if (isLastSecond) {
                visibity = View.GONE;
            }
            // Visibility is set only when it differs from the target, so rebinding with the same
            // value skips the call.
            if (lineView.getVisibility() != visibity) {
                lineView.setVisibility(visibity);
            }
        }
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a presenter is set, or when the bound bean has no
                // consumeId.
                if (presenter != null && !TextUtils.isEmpty(bean.consumeId)) {
                    presenter.openConsumeThird(bean.consumeId, bean.bookId);
                }
            }
        });
    }

    /**
     * 隐藏
     */
    public final void hideViews() {
        // Sets the state before any bind: the amount and arrow stay hidden until bind finds a
        // non-empty value for each.
        amountText.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
    }

    /**
     * 设置presenter
     *
     * @param presenter 操作事件
     */
    public void setPresenter(ConsumeRecordPresenter presenter) {
        this.presenter = presenter;
    }

}
