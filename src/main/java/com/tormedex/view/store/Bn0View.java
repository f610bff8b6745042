/*
 * Wraps a FocusView carousel with an ad label and passes its data and clicks through
 * TempletPresenter3. The constructor inflates the layout, sizes the carousel by ad style and wires
 * the listeners. bindData gives the templet's items to the carousel and sets the label from the
 * first item. After that, the carousel's reference callback toggles the label for each item it
 * reports. Item clicks less than 500 ms after the last accepted click are dropped.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.DensityUtil;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.List;

import app.presenter.TempletPresenter3;

public class Bn0View extends RelativeLayout {


    public FocusView focusView;

    public int viewType;
    public int index;
    public TempletPresenter3 presenter;
    public TempletInfo templet;
    public TextView adLabel;

    public List items;

    /**
     * Time in milliseconds of the last accepted item click.
     */
    public long lastClickTime = 0;

    /**
     * presenter and viewType must be assigned before initView, because initView hands both to the
     * carousel.
     */
    public Bn0View(Context context, TempletPresenter3 presenter, int viewType) {
        super(context);
        this.viewType = viewType;
        this.presenter = presenter;
        initView();
        initExtra();
        initListeners();
    }

    public void bindData(TempletInfo bindTemplet, int bindIndex) {
        // A null templet keeps the previous binding.
        if (bindTemplet != null) {
            this.templet = bindTemplet;
            this.items = bindTemplet.items;
            this.index = bindIndex;
            focusView.bindData(bindTemplet, bindTemplet.items, presenter.getChannelId());

            // With a null or empty item list, the label keeps its earlier visibility.
            if (items != null && items.size() > 0) {
                SubTempletInfo subTempletInfo = (SubTempletInfo) this.items.get(0);
                if (subTempletInfo != null && subTempletInfo.isAd()) {
                    adLabel.setVisibility(VISIBLE);
                } else {
                    adLabel.setVisibility(GONE);
                }
            }


        }
    }


    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_banner0, this);
        focusView = findViewById(R.id.focusview);
        adLabel = findViewById(R.id.textview_ad);
        focusView.setPresenter(presenter);
        focusView.setViewType(viewType);

        LayoutParams params = (LayoutParams) focusView.getLayoutParams();
        // Style 3 uses a 119dp carousel with a 15dp bottom margin; otherwise it is 130dp.
        if (AdStyleUtils.isStyle3()) {
            params.height = DensityUtil.dip2px(getContext(), 119);
            params.bottomMargin = DensityUtil.dip2px(getContext(), 15);
        } else {
            params.height = DensityUtil.dip2px(getContext(), 130);
        }

        focusView.setLayoutParams(params);


    }

    public final void initExtra() {
    }

    public final void initListeners() {
        focusView.setItemClickListener(new FocusView.OnItemClickListener() {

            @Override
            public void onItemClick(SubTempletInfo itemClickInfo, int itemClickPosition) {
                long now = System.currentTimeMillis();
                // Clicks at 1000 and 1300 ms: the second is dropped because the gap is only 300,
                // and lastClickTime stays 1000. A click at 1600 is accepted.
                if (now - lastClickTime > 500) {
                    if (itemClickInfo != null) {
                        presenter.reportSubClick(0, itemClickInfo);
                        presenter.dispatchAction(itemClickInfo.action, itemClickInfo.type, itemClickInfo.title);

                        if (templet != null) {
                            // The click position is passed one lower, so position 1 is reported as
                            // 0.
                            presenter.updateAndReport(templet, index, itemClickInfo, itemClickPosition - 1,
                                    "轮播图", templet.type);
                        }
                    }

                    lastClickTime = now;
                }
            }
        });
        focusView.setReferenceOutSideListener(new FocusView.OnReferenceOutSideListener() {
            @Override
            public void onReferenceChanged(SubTempletInfo bindInfo) {
                // bindInfo must not be null.
                if (bindInfo.isAd()) {
                    adLabel.setVisibility(VISIBLE);
                } else {
                    adLabel.setVisibility(GONE);
                }
            }
        });
    }


}
