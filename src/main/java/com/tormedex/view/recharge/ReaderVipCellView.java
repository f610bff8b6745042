/*
 * VIP banner strip whose layout, tracking keys, title and tip text all depend on a page type read
 * from the page XML attribute. The constructor runs initLayout before updateVipTips, because the
 * tip text needs both pageType and the contentView that initLayout looks up. The VIP flag comes
 * from a stored integer preference, and onCellClick only logs statistics using the keys chosen at
 * layout time.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.AppPreferences;

import com.melroro.R;

import app.tracking.StatisticsManager;

/**
 * VIP条
 */
public class ReaderVipCellView extends LinearLayout {
    public TextView contentView;

    public int pageType;
    public boolean isVip;
    public String trackPage;
    public String actionKey;
    public String titleText;

    public ReaderVipCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final void initLayout(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ReaderVipCellView, 0, 0);
            if (ta != null) {
                // The attribute defaults to 1, but when attrs is null this line never runs and
                // pageType stays 0, which takes the last branch below but the detail tip text in
                // updateVipTips.
                pageType = ta.getInt(R.styleable.ReaderVipCellView_page, 1);
                ta.recycle();
            }
        }

        // Type 3 uses its own background and detail layout; type 2 and every other value share the
        // plain layout and differ only in action key and title.
        if (pageType == 3) {
            setBackgroundResource(R.drawable.shape_vip_cell_bg);
            LayoutInflater.from(getContext()).inflate(R.layout.view_reader_vip_cell_detail, this, true);
            trackPage = "sjxq";
            actionKey = "sjxq";
            titleText = "书籍详情";
        } else if (pageType == 2) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_reader_vip_cell, this, true);
            trackPage = "dgdz";
            actionKey = "pldg";
            titleText = "批量订购";
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_reader_vip_cell, this, true);
            trackPage = "dgdz";
            actionKey = "dzdg";
            titleText = "单章订购";
        }
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    public void onCellClick() {
        StatisticsManager.getInstance().logEvent("reader_vip_cell", "reader_vip_cell", "" + pageType, null, null);
        StatisticsManager.getInstance().logTrace(trackPage, "2", actionKey, titleText,
        "0", "reader_vip_cell", "VIP条", "0", "reader_vip_cell"
            , "VIP条", "0", "12", DateUtils.currentTimestamp());
    }

    public final void updateVipTips() {
        // Only a stored value of exactly 1 counts as VIP; calling this again refreshes the text
        // after the stored flag changes.
        isVip = AppPreferences.initWithContext(getContext()).getIntDefaultZero("dz.sp.is.vip") == 1;
        if (isVip) {
            if (pageType == 1) {
                contentView.setText(R.string.str_opened_vip_tips_dz);
            } else if (pageType == 2) {
                contentView.setText(R.string.str_opened_vip_tips_pl);
            } else {
                contentView.setText(R.string.str_opened_vip_tips_detail);
            }
        } else {
            if (pageType == 1) {
                contentView.setText(R.string.str_open_vip_tips_dz);
            } else if (pageType == 2) {
                contentView.setText(R.string.str_open_vip_tips_pl);
            } else {
                contentView.setText(R.string.str_open_vip_tips_detail);
            }
        }
    }

    public final void init(AttributeSet attrs) {
        initLayout(attrs);
        updateVipTips();
    }

}
