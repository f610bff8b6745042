/*
 * A horizontal list item that shows a title, a subtitle, an optional corner mark and an icon for
 * one sub-template. When the data has no title, it shows fixed placeholder text and a default icon
 * instead. bind stores the data, which the one-second-debounced click handler and the impression
 * report sent on attach then read. A click reports the sub-click, dispatches the sub-template's
 * action and, if a template is bound, updates and reports through the same TempletPresenter3.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.TempletPresenter3;
import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

public class Zt02View extends LinearLayout {

    public Context context;
    public TempletPresenter3 listener;
    public long lastClickTime = 0;
    public TextView titleView;
    public TextView markView;
    public TextView subtitleView;
    public ImageView iconView;


    //其他
    public TempletInfo templet;
    public int position;
    public int columnIndex;
    public SubTempletInfo subTemplet;

    /**
     * listener is assigned after initClick, but the handler reads the field at click time, so it
     * still sees this value.
     */
    public Zt02View(Context context, TempletPresenter3 listener) {
        super(context);
        this.context = context;
        initView();
        initData();
        initClick();
        this.listener = listener;
    }

    public final void initView() {
        this.setOrientation(HORIZONTAL);
        this.setBackgroundResource(R.drawable.com_common_item_selector);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_zt02, this);
        titleView = (TextView) view.findViewById(R.id.textview__topic2_title);
        TextFontUtils.applyChineseFont(titleView);
        markView = (TextView) view.findViewById(R.id.textview__topic2_mark);
        subtitleView = (TextView) view.findViewById(R.id.textview__topic2_subtitle);
        iconView = (ImageView) view.findViewById(R.id.imageview__topic2_res);
    }

    /**
     * All four fields are stored before the validity check. A sub-template with an empty title is
     * therefore still what clicks and impressions use, even while the placeholders are shown.
     */
    public void bind(TempletInfo templet, SubTempletInfo subTemplet, int position, int columnIndex) {

        this.subTemplet = subTemplet;
        this.templet = templet;
        this.position = position;
        this.columnIndex = columnIndex;
        if (isValid(subTemplet)) {
            titleView.setText(subTemplet.title);
            subtitleView.setText(subTemplet.subtitle);
            // The mark is hidden when there is no subscript, and the placeholder branch always
            // makes it visible again.
            if (!TextUtils.isEmpty(subTemplet.subscript)) {
                markView.setText(subTemplet.subscript);
                markView.setVisibility(VISIBLE);
            } else {
                markView.setVisibility(GONE);
            }
            String url = "";
            // When the list is missing or empty, or the first URL is empty, no load starts and
            // iconView keeps what it showed before.
            if (subTemplet.img_url != null && subTemplet.img_url.size()>0) {
                url = subTemplet.img_url.get(0);
                if (!TextUtils.isEmpty(url)) {
                    GlideImageLoader.getInstance().loadImageUrlSized(context, iconView, url, -10);
                }
            }
        } else {
            titleView.setText("热血都市");
            subtitleView.setText("爽文神作畅读到底");
            markView.setText("等你来看");
            markView.setVisibility(VISIBLE);
            iconView.setImageResource(R.drawable.icon_default_zt2);
        }
    }

    public final void initData() {

    }

    /**
     * True only for a non-null sub-template with a non-empty title; no other field is checked.
     */
    public boolean isValid(SubTempletInfo subTempletInfo) {
        if (subTempletInfo != null && !TextUtils.isEmpty(subTempletInfo.title)) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    /**
     * Passes a fixed 0 and position. Nothing is sent before a sub-template is bound.
     */
    public final void reportShow() {
        if(subTemplet == null){
            return;
        }
        listener.reportShow(templet, 0, subTemplet, position);
    }

    public final void initClick() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // A click passes only if it comes more than 1000 ms after the last accepted one.
                // lastClickTime is updated even when no sub-template is bound.
                if (currentTime - lastClickTime > 1000) {

                    if (subTemplet != null) {

                        listener.reportSubClick(3, subTemplet);
                        listener.dispatchAction(subTemplet.action, subTemplet.type, subTemplet.title);

                        if (templet != null) {
                            listener.updateAndReport(templet, columnIndex, subTemplet, position, "专题运营位", templet.type);
                        }

                    }
                    lastClickTime = currentTime;
                }
            }
        });
    }
}
