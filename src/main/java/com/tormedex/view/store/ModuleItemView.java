/*
 * A tappable store module tile. bind stores the presenter, the module and item data and their two
 * positions, then fills the title, an optional corner label and the first image. Each time the
 * view is attached to a window, it asks the presenter to log an exposure for the bound item,
 * unless the presenter reports isNscLogModule. A tap that passes a 500 ms throttle sends a
 * sub-click report and dispatches the item's action. When module info is present, it also sends an
 * update-and-report call tagged "分类".
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class ModuleItemView extends RelativeLayout {
    public int position;
    public int index;
    public TextView indexView;
    public ImageView iconView;
    public TextView titleView;

    public SubTempletInfo subTempletInfo;
    public TempletPresenter3 clickListener;
    public TempletInfo templetInfo;
    /**
     * Time of the last tap in epoch milliseconds; starting at 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    public ModuleItemView(Context context) {
        this(context, null);
    }

    public ModuleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initStyle();
        initClickListener();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_module_item, this);
        iconView = (ImageView) view.findViewById(R.id.imageview_icon);
        titleView = (TextView) view.findViewById(R.id.textview_title);
        indexView = (TextView) view.findViewById(R.id.textview_mark);
    }

    public final void initStyle() {
    }

    /**
     * Must run before the view is attached or tapped, because dispatchClick and the click handler
     * read only the fields stored here; data must be non-null since its title is read
     * unconditionally.
     */
    public void bind(TempletPresenter3 clickListener
            , SubTempletInfo data
            , TempletInfo templetInfo
            , int position
            , int index) {

        this.templetInfo = templetInfo;

        this.index = index;
        this.position = position;
        this.clickListener = clickListener;
        this.subTempletInfo = data;

        titleView.setText(data.title);

        // The label is hidden rather than left blank when subscript is null or empty, and both
        // branches set visibility, so a reused view never keeps an earlier label.
        if (!TextUtils.isEmpty(data.subscript)) {
            indexView.setText(data.subscript);
            indexView.setVisibility(VISIBLE);
        } else {
            indexView.setVisibility(GONE);
        }

        String imgUrl = "";
        // Only the first URL in img_url is used; with a null or empty list, or an empty first
        // entry, no load starts and the icon keeps whatever it showed before.
        if (data.img_url != null && data.img_url.size() > 0) {
            imgUrl = data.img_url.get(0);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(),
                    iconView,
                    imgUrl,
                    -10);
        }

    }

    /**
     * Sends an exposure report, not a click; it returns early when nothing is bound or when the
     * presenter flags the module as isNscLogModule.
     */
    public final void dispatchClick() {
        if (subTempletInfo == null) {
            return;
        }
        if (clickListener.isNscLogModule()) {
            return;
        }

        clickListener.reportShow(templetInfo, index, subTempletInfo, position);
    }

    public final void initClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: taps at 1000, 1300 and 1900 ms. The first fires. The second is dropped
                // but still moves lastClickTime to 1300, so the third fires (600 > 500); a tap at
                // 1450 instead would be dropped.
                if (currentTime - lastClickTime > 500) {
                    if (subTempletInfo != null && clickListener != null) {
                        clickListener.reportSubClick(2, subTempletInfo);
                        clickListener.dispatchAction(subTempletInfo.action, subTempletInfo.type, subTempletInfo.title);
                        if (templetInfo != null) {
                            clickListener.updateAndReport(templetInfo, index, subTempletInfo, position, "分类", templetInfo.type);
                        }
                    }
                }
                // every click restarts the debounce window
                lastClickTime = currentTime;
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and attached again reports its exposure
        // again.
        dispatchClick();

    }
}
