/*
 * Shows a free-area topic banner as one image and routes a tap to the presenter's action handler
 * and a click report. The presenter comes in through the constructor. bindData stores the templet,
 * item, position and column id that the click listener and reportExposure later read. Exposure is
 * sent when the view is attached to a window. Unlike the single-book item, clicks here are not
 * debounced.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.StoreChannelPresenter;

/**
 * freeZt界面
 *
 */
public class FreeZtView extends LinearLayout {

    public ImageView imageView;

    public StoreChannelPresenter presenter;
    public int position;
    public TempletInfo templet;
    public SubTempletInfo subTemplet;
    public int columnId;
    /**
     * Used for image loading in bindData in place of getContext().
     */
    public Context context;

    public FreeZtView(Context context, StoreChannelPresenter presenter) {
        super(context);
        this.presenter = presenter;
        this.context = context;

        initView(context);
        initClickListener();
    }

    /**
     * Items with no image show the placeholder; clicks and exposure always report the bound item.
     */
    public void bindData(TempletInfo templetInfo, SubTempletInfo subTemplet, int position, int columnId) {
        this.subTemplet = subTemplet;
        this.position = position;
        this.templet = templetInfo;
        this.columnId = columnId;
        if (subTemplet != null && subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            // Only the first URL is loaded, and the placeholder resource is also passed to the
            // loader.
            GlideImageLoader.getInstance().loadImageUrlSized(context, imageView, subTemplet.img_url.get(0), R.drawable.ic_discover_net_bk);
        } else {
            imageView.setImageResource(R.drawable.ic_discover_net_bk);
        }
    }

    public final void initView(Context context) {

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_free_zt, this, true);
        imageView = (ImageView) rootView.findViewById(R.id.img_zt_free);
    }

    public final void initClickListener() {
        // The listener sits on the image rather than on this layout, so only taps on the image
        // count.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subTemplet == null) {
                    return;
                }
                presenter.handleActionByType(subTemplet.action, subTemplet.type, subTemplet.title);
                // columnId goes in the argument slot that the single-book view fills with its
                // sourceId.
                presenter.reportClick(templet, position, subTemplet, columnId, "");

            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportExposure();
    }

    public final void reportExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        // Exposure is skipped outside the free channel, and also before bindData has run, because
        // subTemplet is still null then.
        if (presenter.isNotFreeChannel()) {
            return;
        }
        subTemplet.setCommonType("3");
        presenter.reportExposure(templet, position, subTemplet, columnId);
    }
}
