/*
 * Shows one purchase option in a list of VIP plans: deadline, price, price note, optional tip and
 * discount, and an open button. The constructor inflates the layout before wiring the button, so
 * the button exists when its listener is set. bind stores the plan and its list position, which
 * the click handler reads later. A click hands the plan to the VipView set by setVipOpenUI unless
 * the plan is already ordered.
 */
package com.tormedex.view.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.presenter.view.VipView;
import app.tracking.StatisticsManager;
import app.util.DensityUtil;
import app.util.TextFontUtils;

import com.tormedex.bean.VipOpenListBeanInfo;
import com.melroro.R;

import java.util.HashMap;

import app.toast.ToastUtil;

/**
 * 开通VIP 单条视图
 */
public class VipOpenItemView extends RelativeLayout {


    public Context context;
    public TextView deadlineView;
    public TextView payTipsView;
    public TextView priceView;
    public TextView discountView;
    public TextView tipDescView;
    public RelativeLayout rootLayout;
    public TextView openVipButton;

    /**
     * Set to "vip" by bind and sent as the type of the click log.
     */
    public String type;
    public int position;

    public VipOpenListBeanInfo.VipOpenListBean item;
    public VipView openListener;

    public VipOpenItemView(Context context) {
        this(context, null);
    }

    public VipOpenItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindClick();
    }

    /**
     * size is the list length and is used only to give the last row an extra bottom margin, e.g.
     * position 2 when size is 3; the row at position 0 gets a different price color from the rest.
     */
    public void bind(VipOpenListBeanInfo.VipOpenListBean itemBean, int position, int size) {
        this.item = itemBean;
        this.position = position;

        type = "vip";
        deadlineView.setText(itemBean.deadline);
        priceView.setText(itemBean.price_cur);
        payTipsView.setText(itemBean.priceDes);

        if (!TextUtils.isEmpty(itemBean.getMoney_tips())) {
            tipDescView.setText(itemBean.getMoney_tips());
        } else {
            tipDescView.setVisibility(GONE);
        }
        // A discount made only of spaces counts as empty and is hidden.
        if (TextUtils.isEmpty(itemBean.discount) || TextUtils.isEmpty(itemBean.discount.trim())) {
            discountView.setVisibility(GONE);
        } else {
            discountView.setText(itemBean.discount);
            discountView.setVisibility(VISIBLE);
        }
        //根据位置调整金额颜色
        if (position == 0)
            priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ee3333));
        else
            priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffbb7700));
        if ((size - 1) == position) {
            // The cast assumes rootLayout sits in a RelativeLayout; the margin is written onto its
            // existing params object.
            LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 6);
        }
    }


    public final void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_open_vip, this);
        rootLayout = rootView.findViewById(R.id.relative_root);
        deadlineView = rootView.findViewById(R.id.tv_deadline);
        priceView = rootView.findViewById(R.id.tv_pay_money);
        TextFontUtils.applyChineseFont(priceView);
        payTipsView = rootView.findViewById(R.id.tv_pay_tips);
        discountView = rootView.findViewById(R.id.tv_mark);
        tipDescView = rootView.findViewById(R.id.tv_tip_desc);
        openVipButton = rootView.findViewById(R.id.tv_open_vip);
    }

    public final void bindClick() {
        openVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until both a listener and a bound item exist; an ordered plan
                // only shows a toast and is neither passed on nor logged.
                if (openListener != null && item != null) {
                    if (item.isOrdered()) {
                        ToastUtil.showToast(getContext().getString(R.string.vip_opened_tips));
                        return;
                    }
                    openListener.toOpenVIP(item);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemtype", 4 + "");
                    StatisticsManager.getInstance().logClick("vipitem", type, position + "", map, null);
                }
            }
        });
    }

    public void setVipOpenUI(VipView vipView) {
        this.openListener = vipView;
    }
}
