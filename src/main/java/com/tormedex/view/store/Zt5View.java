/*
 * A horizontal row of three image tiles for the first three items of a template. bindData stores
 * the item list, position and section index in fields that the click listeners, set once in the
 * constructor, read on each tap. Tiles beyond the list's end, or with a null item, are hidden. A
 * tap on a visible tile, debounced by 500 ms shared across the tiles, reports the item and
 * dispatches its action. When a template is bound, the tap also updates and reports the click with
 * the tile index.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.List;

import app.presenter.TempletPresenter3;

/**
 * zt5
 */

public class Zt5View extends LinearLayout {
    public ImageView[] imageViews;
    public Context context;
    public TempletPresenter3 callback;
    /**
     * A raw List whose elements are cast to SubTempletInfo both when binding and when clicking.
     */
    public List items;
    public TempletInfo templetInfo;
    public int sectionIndex;
    public int position;
    /**
     * One timestamp for all tiles, so a tap on any tile blocks taps on the others for 500 ms.
     */
    public long lastClickTime = 0;
    public Zt5View(Context context, TempletPresenter3 callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initViews();
        initData();
        initClickListeners();
    }

    public final void initViews() {
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(viewParams);
        setOrientation(HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.view_store_zt5, this);
        LinearLayout linearLayout = this;
        // The array length fixes how many items can be shown; any extra items are ignored.
        imageViews = new ImageView[3];
        imageViews[0] = linearLayout.findViewById(R.id.imageview1);
        imageViews[1] = linearLayout.findViewById(R.id.imageview2);
        imageViews[2] = linearLayout.findViewById(R.id.imageview3);
    }

    public final void initData() {

    }

    public void bindData(TempletInfo info, int position, int sectionIndex) {
        if (info == null) {
            return;
        }

        items = info.items;
        this.sectionIndex = sectionIndex;
        this.position = position;

        templetInfo = info;


        // A null or empty list leaves the tiles' images and visibility as they were. Clicks then
        // find no item.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < imageViews.length; i++) {
                // With two items, tiles 0 and 1 are loaded and shown and tile 2 is hidden.
                if (i < items.size()) {
                    SubTempletInfo subInfo = (SubTempletInfo) items.get(i);
                    if (subInfo != null) {

                        String imgUrl = "";
                        if (subInfo.img_url != null &&subInfo.img_url.size() > 0) {
                            imgUrl = subInfo.img_url.get(0);
                        }

                        GlideImageLoader.getInstance().loadImageUrl(context, imageViews[i],imgUrl);

                        imageViews[i].setVisibility(VISIBLE);
                    } else {
                        imageViews[i].setVisibility(GONE);
                    }
                } else {
                    imageViews[i].setVisibility(GONE);
                }
            }
        }
    }

    public final void initClickListeners() {
        for (int i = 0; i < imageViews.length; i++) {
            // The loop index is copied so that each listener keeps its own tile number.
            final int index = i;
            imageViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getVisibility() == GONE) {
                        return;
                    }

                    long currentTime = System.currentTimeMillis();
                    // The timestamp is updated before the item checks, so a tap that finds no item
                    // still starts the 500 ms window.
                    if ((currentTime - lastClickTime) > 500) {
                        lastClickTime = currentTime;

                        // The index is checked against the current list, which a later bindData
                        // may have replaced.
                        if (items != null && index < items.size()) {
                            SubTempletInfo subTempletInfo = (SubTempletInfo) items.get(index);
                            if (subTempletInfo != null) {
                                callback.reportSubClick(22, subTempletInfo);
                                callback.dispatchAction(subTempletInfo.action, subTempletInfo.type, subTempletInfo.title);
                                if (templetInfo != null) {
                                    callback.updateAndReport(templetInfo, sectionIndex, subTempletInfo, index, "专题运营位", templetInfo.type);
                                }
                            }
                        }
                    }

                }
            });

        }
    }
}
