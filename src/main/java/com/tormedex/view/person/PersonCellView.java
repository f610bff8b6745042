/*
 * Renders one clickable 35dp text row inside a RecyclerView, driven by a CellRechargeBean. setData
 * stores the bean, shows its title (or its message when the title is empty), reports the cell and
 * installs the click listener. A click is accepted at most once every two seconds; it hands the
 * bean to ActionJumper and logs the click with the bean's type.
 */
package com.tormedex.view.person;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.StatisticsManager;
import app.util.ActionJumper;
import app.util.DensityUtil;

import com.tormedex.bean.CellRechargeBean;
import com.melroro.R;

import java.util.HashMap;

public class PersonCellView extends LinearLayout {

    public Context context;
    public TextView titleView;
    public CellRechargeBean rechargeBean;
    /**
     * Time of the last accepted click, used to drop clicks that come within two seconds of it.
     */
    public long lastClickTime = 0L;

    public PersonCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public final void initView() {
        int height = DensityUtil.dp2px(getContext(), 35);
        // RecyclerView.LayoutParams tie this row to a RecyclerView parent, and the height is fixed
        // at 35dp.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.shape_person_vip_layout_bg);
        setOrientation(HORIZONTAL);

        // 添加布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_person_cell, this);
        titleView = view.findViewById(R.id.tv_title_cell);
    }

    /**
     * title点击事件
     */
    public final void bindClick() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setData has received a non-null item do nothing.
                if (rechargeBean != null) {
                    long nowTime = System.currentTimeMillis();
                    // Clicks within 2000 ms of the last accepted one are ignored; lastClickTime
                    // changes only for accepted clicks.
                    if (nowTime - lastClickTime > 2 * 1000) {
                        // The context is cast to Activity, so the view must be created with an
                        // Activity context.
                        ActionJumper.reportAndJump((Activity) context, "wd", "个人中心", "cell_person", "个人中心cell", rechargeBean);
                        lastClickTime = nowTime;
                        StatisticsManager.getInstance().logClick("lbcell", "cell_person",
                                rechargeBean.getType() + "", null, null);
                    }
                }
            }
        });
    }

    public void setData(CellRechargeBean item) {
        // A null item is ignored, and the previous bean, text and listener stay in place.
        if (item != null) {
            rechargeBean = item;
            titleView.setText(item.getTitle());
            // 设置数据
            if (!TextUtils.isEmpty(item.getTitle())) {
                titleView.setText(item.getTitle());
            } else if (!TextUtils.isEmpty(item.getMessage())) {
                titleView.setText(item.getMessage());
            }
            ActionJumper.reportCellClick((Activity) context, "wd", "个人中心", "cell_person", "个人中心cell", rechargeBean);
            // Each call replaces the previous listener and reports and logs the display event
            // again.
            bindClick();
            HashMap<String, String> transdatas = new HashMap<>();
            transdatas.put("from", "person");
            StatisticsManager.getInstance().logEvent("lbcellzs", transdatas, "");
        }
    }
}
