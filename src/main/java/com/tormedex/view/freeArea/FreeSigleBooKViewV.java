/*
 * Shows one free-area book entry as a cover image above a title, and forwards clicks and exposures
 * to a StoreChannelPresenter. The constructor inflates the layout and installs the click listener.
 * bind then stores the item, its channel templet, position and source id, which the click handler
 * and reportExposure read later. The presenter must be set through setTempletPresenter before the
 * first click. Exposure is sent from onAttachedToWindow only when a presenter and a bound item
 * exist and the presenter reports a free channel.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.StoreChannelPresenter;

/**
 * FreeSigleBooKViewV
 * 免费专区单本书条目
 */
public class FreeSigleBooKViewV extends LinearLayout {

    public int type;
    public TextView titleView;
    public ImageView imageView;
    public boolean selected;
    public TempletInfo templet;
    public StoreChannelPresenter presenter;
    public int position;
    public int sourceId;
    /**
     * Time of the last accepted click in milliseconds; 0 lets the very first click through.
     */
    public long lastClickTime = 0;
    public SubTempletInfo subTemplet;

    public FreeSigleBooKViewV(Context context) {
        this(context, null);
    }

    public FreeSigleBooKViewV(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        initExtra();
        initClickListener();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Attaching to this layout puts the inflated children inside this LinearLayout, so the two
        // findViewById lookups below resolve against them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv_free, this);
        imageView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview);
    }

    public final void initExtra() {
    }

    public void bind(SubTempletInfo subTemplet, TempletInfo channelTemplet,
                     boolean isSelected, int type, int position, int sourceId) {
        this.type = type;
        this.templet = channelTemplet;
        this.selected = isSelected;
        this.position = position;
        this.sourceId = sourceId;
        this.subTemplet = subTemplet;

        titleView.setText(subTemplet.title);

        // Only the first URL in img_url is used. When the list is null or empty, no load or reset
        // happens, so the image view keeps whatever it showed before.
        String imageUrl = "";
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            imageUrl = subTemplet.img_url.get(0);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, imageUrl, -10);
        }
    }

    public StoreChannelPresenter getTempletPresenter() {
        return presenter;
    }

    public void setTempletPresenter(StoreChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                // 500ms 内的重复点击忽略
                if ((time - lastClickTime) > 500) {
                    if (subTemplet != null) {
                        lastClickTime = time;
                        presenter.openBookDetail(subTemplet.id);
                        presenter.reportClick(templet, position, subTemplet, sourceId, "");
                    }
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure fires only on attach, so an item bound after the view is already attached is
        // not reported until the view is attached again.
        reportExposure();
    }

    public final void reportExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        if (presenter.isNotFreeChannel()) {
            return;
        }
        // Sets the item's common type to "3" before handing it to the presenter's exposure report.
        subTemplet.setCommonType("3");
        presenter.reportExposure(templet, position, subTemplet, sourceId);
    }
}
