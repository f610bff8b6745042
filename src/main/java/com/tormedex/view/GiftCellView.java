/*
 * Shows a recharge cell as a title and a gift image, and tapping either one opens its target. The
 * constructor inflates the layout and wires both children to onClick, and bind then supplies the
 * bean and the page context. The image loads asynchronously, and only a successful load reveals
 * the view, reports an exposure and starts the pulse animation.
 */
package com.tormedex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActionJumper;
import util.AnimUtils;
import app.util.GlideImageLoader;

import com.tormedex.bean.CellRechargeBean;
import com.melroro.R;

import app.tracking.StatisticsManager;

import java.util.HashMap;

/**
 * 礼物组合View
 *
 */
public class GiftCellView extends RelativeLayout implements View.OnClickListener {

    /**
     * Time of the last accepted tap in epoch milliseconds; starting at 0 lets the first tap pass
     * the two-second check.
     */
    public long lastClickTime = 0L;
    public CellRechargeBean rechargeBean;
    public TextView titleView;
    public ImageView giftImage;
    public Context mContext;
    public String pageName,pageId,extraInfo;

    public GiftCellView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initViews();
        bindListeners();
    }

    public final void initViews() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_gift_cell, this);
        titleView = rootView.findViewById(R.id.tv_title_cell);
        giftImage = rootView.findViewById(R.id.iv_gift_cell);

    }

    public final void bindListeners() {
        giftImage.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    /**
     * 数据绑定
     */
    public void bind(CellRechargeBean rechargeBean,String pageId,String pageName,String extraInfo) {
        // A null bean hides the cell and leaves the previous bean and page fields as they were.
        if (rechargeBean == null) {
            setVisibility(GONE);
            return;
        }
        this.rechargeBean = rechargeBean;
        this.pageName = pageId;
        this.pageId = pageName;
        this.extraInfo = extraInfo;
        titleView.setText(rechargeBean.getTitle());
        // Without an image URL the cell is hidden; with one, visibility is changed back from GONE
        // only once the bitmap arrives, and a failed download leaves it as it was.
        if (!TextUtils.isEmpty(rechargeBean.getImgUrl())) {
            GlideImageLoader.getInstance().downloadBitmapAsync((Activity) getContext(), rechargeBean.getImgUrl(), new GlideImageLoader.BitmapCallback() {
                @Override
                public void downloadSuccess(Bitmap bitmap) {
                    if (GiftCellView.this.getVisibility() == View.GONE) {
                        GiftCellView.this.setVisibility(VISIBLE);
                    }
                    // The report uses the captured bind arguments rather than the fields, and it
                    // repeats on every successful load.
                    ActionJumper.reportCellClick((Activity) mContext ,pageId,extraInfo,"cell_shelf_top","gifCell",GiftCellView.this.rechargeBean);
                    giftImage.setImageBitmap(bitmap);
                    AnimUtils.pulse(giftImage, 0.9f, 1.1f, 15f, 2000L);
                    HashMap map = new HashMap();
                    map.put("from", "shelf_top");
                    StatisticsManager.getInstance().logEvent("lbcellzs", map, "");
                }

                @Override
                public void downloadFailed() {

                }
            }, true);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_title_cell||id ==R.id.iv_gift_cell) {
            // Throttle: with lastClickTime 10000, a tap at 11500 (gap 1500) is ignored, while one
            // at 12001 (gap 2001) jumps and becomes the new reference.
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime > 2000) {
                ActionJumper.reportAndJump((Activity) mContext ,pageName,extraInfo,"cell_shelf_top","gifCell",rechargeBean);
                lastClickTime = currentTimeMillis;
            }
        }
        // The statistics click is logged outside the throttle, so each rapid tap logs even when no
        // jump happens.
        if (rechargeBean != null) {
            StatisticsManager.getInstance().logClickEvent("lbcell", "cell_shelf_top", rechargeBean.getType() + "", null, null);
        }
    }

}
