/*
 * Lays out up to four tabs in a 36dp-high horizontal strip. bind shows one tab per sub-template
 * and hides the rest. A tab click marks that tab's info selected, clears the others, restyles each
 * tab and passes the selected info to the HtAdapter listener. bind or setXm02Adapter must run
 * before a click, since the listener is used without a null check.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.store.templet.Xm0HTTemplet;

import app.util.DensityUtil;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;

public class Xm0HTView extends LinearLayout {

    private Context context;
    /**
     * Fixed at four slots, filled from the four item views in the inflated layout.
     */
    private Xm0HTItemView[] itemViews;
    private Xm0HTTemplet.HtAdapter listener;
    private TempletInfo templetInfo;

    public Xm0HTView(Context context) {
        super(context);
        this.context = context;
        initView();
        initExtra();
        initItemClicks();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = DensityUtil.dip2px(context, 20);
        setPadding(padding, 0, 0,0);
        setGravity(Gravity.BOTTOM);
        View v = LayoutInflater.from(context).inflate(com.melroro.R.layout.view_xm0_headertitleview, this);
        this.itemViews = new Xm0HTItemView[4];
        itemViews[0] = v.findViewById(com.melroro.R.id.itemview1);
        itemViews[1] = v.findViewById(com.melroro.R.id.itemview2);
        itemViews[2] = v.findViewById(com.melroro.R.id.itemview3);
        itemViews[3] = v.findViewById(com.melroro.R.id.itemview4);
    }

    public void setXm02Adapter(Xm0HTTemplet.HtAdapter listener) {
        this.listener = listener;
    }

    /**
     * Sub-templates past the fourth are ignored; with two items, slots 0 and 1 are shown and slots
     * 2 and 3 are GONE. templet.items must be non-null.
     */
    public void bind(TempletInfo templet, Xm0HTTemplet.HtAdapter listener) {
        this.templetInfo = templet;
        this.setXm02Adapter(listener);
        ArrayList<SubTempletInfo> items = templet.items;
        for(int i = 0; i < itemViews.length; i ++) {
            if(i < items.size()) {
                itemViews[i].bind(items.get(i));
                itemViews[i].setVisibility(View.VISIBLE);
            } else {
                itemViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void initExtra() {

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height request is replaced by an exact 36dp; with bottom gravity, the tabs
        // line up on the strip's lower edge.
        int h = MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 36), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, h);
    }

    private void initItemClicks() {
        for(int i = 0; i < itemViews.length; i ++) {
            itemViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(view != null && view instanceof Xm0HTItemView) {
                        Xm0HTItemView xm0ItemView = (Xm0HTItemView) view;


                        SubTempletInfo subTempletInfo  = xm0ItemView.getSubTempletInfo();

                        // A clicked tab that was never bound returns null info, and the click is
                        // ignored.
                        if(subTempletInfo != null) {
                            if(itemViews != null && itemViews.length > 0) {
                                // select the clicked item and deselect all others
                                for(int i = 0; i < itemViews.length; i ++) {
                                    // Tabs hidden by a later bind still hold their earlier info,
                                    // and they are deselected as well.
                                    SubTempletInfo tempInfo = itemViews[i].getSubTempletInfo();
                                    if(tempInfo != null) {
                                        // Matching is by id, which must be non-null. Every tab
                                        // sharing the clicked id is selected, and each one is
                                        // reported to updateItems.
                                        if(subTempletInfo.id.equals(tempInfo.id)) {
                                            tempInfo.isXm0Selected = true;
                                            listener.updateItems(tempInfo);
                                        } else {
                                            tempInfo.isXm0Selected = false;
                                        }
                                        itemViews[i].updateSelected(tempInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
