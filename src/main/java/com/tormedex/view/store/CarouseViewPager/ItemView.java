/*
 * A single carousel card that inflates one image layout into itself and loads the first image URL
 * of the bound sub-template through the shared Glide loader. A click passes the bound template,
 * sub-template, position and index to the presenter callback. Taps do nothing until bindData has
 * bound a sub-template.
 */
package com.tormedex.view.store.CarouseViewPager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

/**
 *
 * @describe 每一个卡片
 */

public class ItemView extends RelativeLayout {

    public Context context;
    public CarouseImageView image;
    /**
     * Time of the last accepted click, used for a 500 ms debounce. It starts at 0, so the first
     * click passes.
     */
    public long lastClickTime = 0;
    public TempletInfo templetInfo;
    public SubTempletInfo subTempletInfo;
    public TempletPresenter3 callback;
    public int position;
    public int index;

    public ItemView(Context context, TempletPresenter3 callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initImageView();
        initLayout();
        initClickListener();
    }


    public final void initImageView() {
        // Because this view is the inflate root, the layout is attached here and the returned view
        // is this card.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item, this);
        image = view.findViewById(R.id.imageview);

    }

    public void bindData(TempletInfo templetInfo, SubTempletInfo item, int position, int index) {
        // If either argument is null, the earlier binding and image stay unchanged.
        if (item == null || templetInfo == null) {
            return;
        }
        this.templetInfo = templetInfo;
        this.subTempletInfo = item;

        this.position = position;
        this.index = index;



        // With no URLs, an empty string is passed to the loader.
        String imgUrl = "";
        if (item.img_url != null && item.img_url.size() > 0) {
            imgUrl = item.img_url.get(0);
        }

        GlideImageLoader.getInstance().loadImageUrl(context, image, imgUrl);
    }

    public final void initLayout() {

    }


    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // A click at t+300 after one accepted at t is ignored. The timestamp is only
                // updated when a sub-template is bound.
                if (currentTime - lastClickTime > 500) {
                    if (subTempletInfo != null) {
                        lastClickTime = currentTime;

                        // The entry is reported first, then the sub-template is opened, then the
                        // click is reported with the position and index from bindData.
                        callback.reportEntryClick(26, 1006, templetInfo, subTempletInfo.id);
                        callback.openSubTemplet(subTempletInfo);

                        callback.reportClick(templetInfo, position, subTempletInfo, index, "");
                    }
                }

            }
        });
    }

    /**
     * These setters forward to the image and are skipped while it is null.
     */
    public void setLocation(int location) {
        if (image != null) {
            image.setLocation(location);
        }
    }


    public void setPosition(int position) {
        if (image != null) {
            image.setPosition(position);
        }
    }

    public void setWhiteZZType(int whiteZZType) {
        if (image != null) {
            image.setWhiteZZType(whiteZZType);
        }
    }
}
