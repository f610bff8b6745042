/*
 * Empty-state block for the free area that fills its parent and offers a go-to-store link. A tap
 * passes the templet's action and title to the store channel presenter, so setTemplet must run
 * before the link is used.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.StoreChannelPresenter;

public class FreeEmptyView extends LinearLayout {

    public long lastClickTime = 0L;
    public Context context;
    public TextView goStoreView;
    public StoreChannelPresenter presenter;
    public TempletInfo templet;

    /**
     * constructor
     *
     * @param context   context
     * @param presenter presenter
     */
    public FreeEmptyView(Context context, StoreChannelPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initState();
        initClickListener();
    }

    public void setTemplet(TempletInfo templet) {
        this.templet = templet;
    }

    public final void initState() {
    }

    public final void initView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_free_empety, this);
        goStoreView = view.findViewById(R.id.tv_go_store);
    }

    public final void initClickListener() {
        goStoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // The timer moves only when a tap is accepted, so taps within 500 ms of the last
                // accepted one are dropped, while a steady stream of taps still gets one through
                // about every half second.
                if (curTime - lastClickTime > 500) {
                    presenter.handleAction(templet.action, templet.title);
                    lastClickTime = curTime;
                }
            }
        });
    }
}
