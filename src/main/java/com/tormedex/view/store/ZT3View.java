/*
 * Shows a single topic image taken from the first item of a TempletInfo. On click it reports that
 * item and dispatches its action through the presenter. bindData picks the item and starts the
 * image load. The click listener set in the constructor reads the fields bindData stored and
 * handles at most one click per second.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class ZT3View extends LinearLayout {

    public Context context;

    public ImageView imageView;

    public TempletInfo templetInfo;

    public SubTempletInfo subTempletInfo;

    public int templetPosition;

    public int viewIndex;

    public long lastClickTime = 0;

    public TempletPresenter3 presenter;

    public ZT3View(Context context, TempletPresenter3 presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initViews();
        initHook();
        setupClick();
    }

    public void bindData(TempletInfo templetInfo, int templetPosition, int viewIndex) {
        // A null template or a null item list leaves all earlier bound state untouched.
        if ((templetInfo == null) || (templetInfo.items == null)) {
            return;
        }
        this.templetInfo = templetInfo;
        this.templetPosition = templetPosition;
        this.viewIndex = viewIndex;
        // An empty list leaves subTempletInfo as it was after any earlier bind, so clicks keep
        // acting on that item.
        if (templetInfo.items.size() > 0) {
            this.subTempletInfo = templetInfo.items.get(0);
        }
        if (this.subTempletInfo == null) {
            return;
        }
        // Without images, an empty URL is passed to the loader.
        String url = "";
        if ((this.subTempletInfo.img_url != null) && (this.subTempletInfo.img_url.size() > 0)) {
            url = this.subTempletInfo.img_url.get(0);
        }
        GlideImageLoader.getInstance().loadImageUrl(this.context, this.imageView, url);
    }

    public final void initHook() {
    }

    public final void initViews() {
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setOrientation(1);
        int i = DensityUtil.dip2px(this.context, 20);
        int j = DensityUtil.dip2px(this.context, 16);
        int k = DensityUtil.dip2px(this.context, 9);
        // Padding is 20 dp left and right, 16 dp top and 9 dp bottom, converted to pixels for the
        // screen density.
        setPadding(i, j, i, k);
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_store_zt3, this);
        this.imageView = ((ImageView) view.findViewById(R.id.imageview_zt));
    }

    public final void setupClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                // Ignore repeated clicks within one second
                if (now - lastClickTime > 1000L) {
                    if (subTempletInfo != null) {
                        // Type code 20 tags this card style in the click report; ZT4View and
                        // ZT6View pass 21 and 23.
                        presenter.reportSubClick(20, subTempletInfo);
                        presenter.dispatchAction(subTempletInfo.action, subTempletInfo.type, subTempletInfo.title);
                        if (templetInfo != null) {
                            presenter.updateAndReport(templetInfo, viewIndex, subTempletInfo, templetPosition, "专题运营位", templetInfo.type);
                        }
                    }
                    // Updated even when nothing is bound, so a click at 1000 ms blocks others
                    // until after 2000 ms.
                    lastClickTime = now;
                }
            }
        });
    }
}
