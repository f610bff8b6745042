/*
 * A 48 dp section header for the free area that shows the templet's title and, when the templet
 * carries an action, an arrow and a "more" label. Only the "more" label is clickable; it hands the
 * action and title to the store channel presenter, at most once per 500 ms.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.TextFontUtils;
import app.util.AdStyleUtils;

import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.StoreChannelPresenter;

public class FreeMoreTitleView extends RelativeLayout {

    public long lastClickTime = 0L;
    public Context context;
    public TextView titleView;
    public ImageView arrowIcon;
    public TextView moreView;
    public StoreChannelPresenter presenter;
    public TempletInfo templet;

    /**
     * constructor
     *
     * @param context   context
     * @param presenter presenter
     */
    public FreeMoreTitleView(Context context, StoreChannelPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initState();
        initClickListener();
    }

    /**
     * 绑定数据
     *
     * @param templet 要绑定的templet
     */
    public void bindTemplet(TempletInfo templet) {
        if (templet != null) {
            this.templet = templet;
            titleView.setText(templet.title);
            // A null action hides both the arrow and the label, so a header without a target
            // offers no way to tap through; rebinding with an action shows them again.
            if (templet.action != null) {
                arrowIcon.setVisibility(VISIBLE);
                moreView.setVisibility(VISIBLE);
            } else {
                arrowIcon.setVisibility(GONE);
                moreView.setVisibility(GONE);
            }
        }
    }

    public final void initState() {
    }

    public final void initView() {
        int height = DensityUtil.dip2px(context, 48);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);

        View view = LayoutInflater.from(context).inflate(R.layout.view_free_moretitle, this);
        titleView = view.findViewById(R.id.textview_title);
        arrowIcon = view.findViewById(R.id.imageview);
        moreView = view.findViewById(R.id.text_more);
        // In the style-3 look the title font is reset and its size set to 23 dp.
        if (AdStyleUtils.isStyle3()) {
            TextFontUtils.resetFont(titleView);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }

    }

    public final void initClickListener() {
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                if (curTime - lastClickTime > 500) {
                    // The label can be tapped before any bind, so both templet and action are
                    // checked; the timer still advances on such a tap.
                    if (templet != null && templet.action != null) {
                        presenter.handleAction(templet.action, templet.title);
                    }
                    lastClickTime = curTime;
                }
            }
        });
    }
}
