/*
 * A fixed-style tile that shows a sub-template's title and subtitle, opens a second-level page
 * when tapped and reports an impression when attached to a window. The constructor builds the
 * views and the click handler, and bind fills the fields that both paths read. Until a bind
 * succeeds, taps and attach events do nothing, because both check subTemplet for null. Taps are
 * debounced to one per half second.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.TempletPresenter3;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.AdapterLinearLayout;
import com.melroro.R;

public class Zs0View extends AdapterLinearLayout {

    /**
     * Set only when a sub-template is bound, so taps before binding never start the debounce
     * window.
     */
    public long lastClickTime = 0;
    public Context context2;

    //其他
    public TempletInfo templet;
    public int index;
    public int columnIndex;
    public TempletPresenter3 listener;
    public SubTempletInfo subTemplet;

    //控件
    public TextView titleView, numView;

    public Zs0View(Context context, TempletPresenter3 listener) {
        super(context);
        this.context2 = context;
        this.listener = listener;
        initView();
        initData();
        initClick();
    }

    /**
     * Returns without change if either argument is null, leaving any earlier binding in place.
     * index and columnIndex are kept only to be passed back in the show and click reports.
     */
    public void bind(TempletInfo templet, SubTempletInfo subTemplet, int index, int columnIndex) {
        if (templet == null || subTemplet == null) {
            return;
        }
        this.templet = templet;
        this.index = index;
        this.columnIndex = columnIndex;
        this.subTemplet = subTemplet;
        titleView.setText(subTemplet.title);
        numView.setText(subTemplet.subtitle);
        // The title colour only changes when titlecolor is non-empty, so a reused view keeps the
        // colour from its previous binding. A malformed string also keeps it.
        if(!TextUtils.isEmpty(subTemplet.titlecolor)){
            try {
                titleView.setTextColor(Color.parseColor(subTemplet.titlecolor));
            } catch (IllegalArgumentException e) {
                // keep the current colour
            }
        }

    }

    public final void initView() {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setLinearMode(2);
        this.setLinearWidth(100);
        this.setLinearHeight(55);
        this.setBackgroundResource(R.drawable.shape_store_vip_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(context2);
        View view = inflater.inflate(R.layout.view_store_zs0, this);
        titleView = (TextView) view.findViewById(R.id.textview_title);
        numView = (TextView) view.findViewById(R.id.textview_num);
    }

    public final void initData() {

    }

    public final void initClick() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // Example: taps at 2000 ms and 2400 ms are 400 ms apart, which is not above 500,
                // so the second is dropped; a tap at 2600 ms is accepted.
                if (currentTime - lastClickTime > 500) {
                    if (subTemplet != null) {
                        lastClickTime = currentTime;
                        // The order is entry report, page open, then click report; the first
                        // report receives the sub-template id rather than the object.
                        listener.reportEntryClick(27, 1001, templet, subTemplet.id);
                        listener.openTwoLevelPage(subTemplet.title, subTemplet.id, subTemplet.tabId);
                        listener.reportClick(templet, index, subTemplet, columnIndex, "");
                    }
                }
            }
        });
    }

    /**
     * Sends the impression only when a listener and a sub-template exist and isNscLogModule
     * returns false. The common type is set to "9" on the bound sub-template object just before
     * the report.
     */
    public final void reportShow() {
        if(listener == null){
            return;
        }
        if(subTemplet == null){
            return;
        }
        if(listener.isNscLogModule()){
            return;
        }
        subTemplet.setCommonType("9");
        listener.reportShow(templet,index,subTemplet,columnIndex);
    }

    /**
     * Each attach calls reportShow, so a view that is attached several times reports each time.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }
}
