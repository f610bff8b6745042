/*
 * A full-width vertical item that shows one image from a sub-template and, when tapped, passes
 * that sub-template to a TempletPresenter3 for reporting and navigation. The constructor inflates
 * the layout and installs the click handler. bind then supplies the data that both the image load
 * and the click handler read. Clicks that come within one second of the last accepted one are
 * dropped.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.presenter.TempletPresenter3;
import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

public class ZT7View extends LinearLayout {

    public Context context;
    public TempletPresenter3 listener;
    /**
     * Milliseconds of the last accepted click, zero until the first one, shared with the click
     * handler for debouncing.
     */
    public long lastClickTime = 0;

    public ImageView imageView;


    //其他
    public TempletInfo templet;
    public int index;
    public int position;
    public SubTempletInfo subTemplet;

    public ZT7View(Context context, TempletPresenter3 listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
        initData();
        initClick();
    }

    public final void initView() {
        LayoutParams paramsType = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(paramsType);
        this.setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_store_zt7, this);

        imageView = (ImageView) view.findViewById(R.id.imageview_zt);
    }

    /**
     * Ignores the call when either object is null, so the view keeps its earlier binding and
     * image. position and index are stored only so the click reports can pass them on.
     */
    public void bind(TempletInfo templet, SubTempletInfo subTemplet, int position, int index) {

        if (templet == null || subTemplet == null) {
            return;
        }

        this.position = position;
        this.index = index;
        this.templet = templet;
        this.subTemplet = subTemplet;

        String normalImagePath = "";

        if (subTemplet.img_url != null && subTemplet.img_url.size()>0) {
            normalImagePath = subTemplet.img_url.get(0);
        }
        // The loader is called even when no URL was found, and then it gets the empty path.
        GlideImageLoader.getInstance().loadImageUrl(context, imageView, normalImagePath);
    }

    public final void initData() {

    }

    public final void initClick() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // Example: with an accepted click at 5000 ms, a click at 5800 ms gives 800, which
                // is not above 1000, so it is ignored; a click at 6100 ms passes.
                if (currentTime - lastClickTime > 1000) {

                    if (subTemplet != null) {
                        listener.reportSubClick(24, subTemplet);
                        listener.dispatchAction(subTemplet.action, subTemplet.type, subTemplet.title);

                        if (templet != null) {
                            listener.updateAndReport(templet, index, subTemplet, position, "专题运营位", templet.type);
                        }
                    }

                    // Updated even when no sub-template is bound, so an unbound tap still restarts
                    // the one-second window.
                    lastClickTime = currentTime;
                }
            }
        });
    }
}
