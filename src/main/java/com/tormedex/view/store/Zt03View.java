/*
 * A vertical tile that shows a title, a subtitle and an image for one sub-template. When the data
 * has no title, it falls back to one of three built-in text and image sets, chosen by position.
 * bind stores the template, the sub-template and the indices, which the click handler and the
 * impression report sent on attach both read. A click, at most one per second, reports the
 * sub-click, dispatches the action and, if a template is bound, updates and reports through the
 * TempletPresenter3 given to the constructor.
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

public class Zt03View extends LinearLayout {

    public Context context;
    public TempletPresenter3 listener;
    public long lastClickTime = 0;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;

    //其他
    public TempletInfo templet;
    public int columnIndex;
    public int position;
    public SubTempletInfo subTemplet;

    /**
     * listener is set after initClick; this works because the handler reads the field only when a
     * click happens.
     */
    public Zt03View(Context context, TempletPresenter3 listener) {
        super(context);
        this.context = context;
        initView();
        initData();
        initClick();
        this.listener = listener;
    }

    public final void initView() {
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.drawable.com_common_item_selector);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_zt03, this);
        titleView = (TextView) view.findViewById(R.id.textview__topic3_title);
        TextFontUtils.applyChineseFont(titleView);
        subtitleView = (TextView) view.findViewById(R.id.textview__topic3_subtitle);
        imageView = (ImageView) view.findViewById(R.id.imageview__topic3_res);
    }

    /**
     * Fields are stored before validation, so clicks and impressions still use a sub-template
     * whose title is empty.
     */
    public void bind(TempletInfo templet, SubTempletInfo subTemplet, int position, int columnIndex) {

        this.subTemplet = subTemplet;
        this.templet = templet;
        this.position = position;
        this.columnIndex = columnIndex;
        if (isValid(subTemplet)) {
            titleView.setText(subTemplet.title);
            subtitleView.setText(subTemplet.subtitle);
            String normalImagePath = "";
            if (subTemplet.img_url != null && subTemplet.img_url.size()>0) {
                normalImagePath = subTemplet.img_url.get(0);
                // The image is requested only for a non-empty first URL; otherwise imageView keeps
                // its previous content.
                if (!TextUtils.isEmpty(normalImagePath)) {
                    GlideImageLoader.getInstance().loadImageUrlSized(context, imageView, normalImagePath, -10);
                }
            }

        } else {

            // Only positions 0, 1 and 2 have fallbacks, and for any other position this branch
            // sets nothing, so the earlier text and image stay. Example: position 1 with a null
            // sub-template shows the second set with icon_default_zt4.
            switch (position) {
                case 0:
                    titleView.setText("古今言情");
                    subtitleView.setText("浓情蜜意久久回味");
                    imageView.setImageResource(R.drawable.icon_default_zt3);
                    break;
                case 1:
                    titleView.setText("开启专属推荐");
                    subtitleView.setText("个性化推荐喜好全搜罗");
                    imageView.setImageResource(R.drawable.icon_default_zt4);
                    break;
                case 2:
                    titleView.setText("优品特卖");
                    subtitleView.setText("天天特价超值惠购");
                    imageView.setImageResource(R.drawable.icon_default_zt5);
                    break;
            }
        }
    }

    public final void initData() {

    }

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
     * Both the sub-template and the listener must be set. The report passes 0 and position rather
     * than columnIndex.
     */
    public final void reportShow() {

        if(subTemplet == null){
            return;
        }
        if(listener == null){
            return;
        }
        listener.reportShow(templet,0,subTemplet,position);
    }

    public final void initClick() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // Example: after an accepted click at 10000 ms, a click at 10900 ms is ignored
                // because 900 is not above 1000, while one at 11001 ms passes.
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
