/*
 * A "load more" bar whose text is the bound templet's title; tapping the text hands the templet's
 * action and title to the store channel presenter.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.StoreChannelPresenter;

public class FreeLoadMoreView extends LinearLayout {

    public long lastClickTime = 0L;
    public Context context;
    public TextView titleView;
    public StoreChannelPresenter presenter;
    public TempletInfo templet;

    /**
     * constructor
     *
     * @param context   context
     * @param presenter presenter
     */
    public FreeLoadMoreView(Context context, StoreChannelPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initState();
        initClickListener();
    }

    /**
     * A null templet is ignored, leaving any earlier templet and title in place.
     */
    public void bindTemplet(TempletInfo templet) {
        if (templet != null) {
            this.templet = templet;
            titleView.setText(templet.title);
        }
    }

    public final void initState() {
    }

    public final void initView() {
        // The height is fixed at 44 dp converted to pixels, and the inflated layout does not set
        // it.
        int height = DensityUtil.dip2px(context, 44);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_free_loadmore, this);
        titleView = view.findViewById(R.id.tv_loadmore_title);
    }

    public final void initClickListener() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // Taps are throttled to one per 500 ms; a tap before any templet is bound still
                // restarts the timer but does nothing else.
                if (curTime - lastClickTime > 500) {
                    if (templet != null) {
                        presenter.handleAction(templet.action, templet.title);
                    }
                    lastClickTime = curTime;
                }
            }
        });
    }
}
