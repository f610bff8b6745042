/*
 * Shows one topic card with a title, subtitle, corner mark and image taken from a SubTempletInfo.
 * When there is no titled item it falls back to fixed placeholder text and a default drawable.
 * bindData stores the item and its positions. Attaching to a window then reports an exposure
 * through the presenter. A click reports the click, dispatches the item's action and records the
 * section click. Both the exposure and the click read the fields bindData set, so an exposure is
 * reported only if bindData ran before the attach.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class ZT01View extends LinearLayout {

    public TextView tvTitle;

    public TextView tvSubtitle;

    public ImageView ivImage;

    public TextView tvMark;

    public SubTempletInfo subTempletInfo;

    public TempletInfo templetInfo;

    public Context context;

    public TempletPresenter3 presenter;

    public int templetPosition;

    public int viewIndex;

    public long lastClickTime = 0;

    public ZT01View(Context context, TempletPresenter3 presenter) {
        super(context);
        this.context = context;
        initViews();
        initHook();
        setupClick();

        // Assigned after setupClick, which works because the listener reads this field only when a
        // click arrives; initViews must not use it.
        this.presenter = presenter;
    }

    public void bindData(TempletInfo templetInfo, SubTempletInfo subTempletInfo, int templetPosition, int viewIndex) {
        this.subTempletInfo = subTempletInfo;
        this.templetInfo = templetInfo;
        this.templetPosition = templetPosition;
        this.viewIndex = viewIndex;
        // Without a title, show the default placeholder content
        if (!hasTitle(subTempletInfo)) {
            this.tvTitle.setText("专属尊享");
            this.tvSubtitle.setText("精彩活动福利多多");
            this.tvMark.setText("等你来看");
            this.tvMark.setVisibility(0);
            this.ivImage.setImageResource(R.drawable.icon_default_zt1);
            return;
        }
        this.tvTitle.setText(subTempletInfo.title);
        this.tvSubtitle.setText(subTempletInfo.subtitle);
        // An empty subscript hides the mark, while the placeholder branch always shows it.
        if (!TextUtils.isEmpty(subTempletInfo.subscript)) {
            this.tvMark.setText(subTempletInfo.subscript);
            this.tvMark.setVisibility(0);
        } else {
            this.tvMark.setVisibility(8);
        }
        if ((subTempletInfo.img_url != null) && (subTempletInfo.img_url.size() > 0)) {
            String url = subTempletInfo.img_url.get(0);
            // When the list or URL is empty no load is started, and the ImageView keeps whatever
            // it last showed.
            if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.getInstance().loadImageUrlSized(this.context, this.ivImage, url, -10);
            }
        }
    }

    public boolean hasTitle(SubTempletInfo info) {
        return (info != null) && (!TextUtils.isEmpty(info.title));
    }

    public final void initHook() {
    }

    public final void initViews() {
        setOrientation(1);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setBackgroundResource(R.drawable.com_common_item_selector);
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_zt01, this);
        this.tvTitle = ((TextView) view.findViewById(R.id.textview__topic1_title));
        TextFontUtils.applyChineseFont(this.tvTitle);
        this.tvMark = ((TextView) view.findViewById(R.id.textview__topic1_mark));
        this.tvSubtitle = ((TextView) view.findViewById(R.id.textview__topic1_subtitle));
        this.ivImage = ((ImageView) view.findViewById(R.id.imageview__topic1_res));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportExposure();
    }

    public final void reportExposure() {
        // Nothing is bound yet, so nothing is reported; a later bindData does not report by
        // itself, only the next attach does.
        if (this.subTempletInfo == null) {
            return;
        }
        // When presenter.isNscLogModule() is true, no exposure is reported from this view.
        if (this.presenter.isNscLogModule()) {
            return;
        }
        this.presenter.reportShow(this.templetInfo, 0, this.subTempletInfo, this.templetPosition);
    }

    public final void setupClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                // Ignore repeated clicks within one second
                if (now - lastClickTime > 1000L) {
                    if (subTempletInfo != null) {
                        presenter.reportSubClick(3, subTempletInfo);
                        presenter.dispatchAction(subTempletInfo.action, subTempletInfo.type, subTempletInfo.title);
                        if (templetInfo != null) {
                            // The section-level report also needs templetInfo, which can be null
                            // while the item is set.
                            presenter.updateAndReport(templetInfo, viewIndex, subTempletInfo, templetPosition, "专题运营位", templetInfo.type);
                        }
                    }
                    lastClickTime = now;
                }
            }
        });
    }
}
