/*
 * Shows one book as a vertical tile with a cover and a title, and turns taps and attachment into
 * presenter reports. bindData stores the parent module, sub-item, mode flag and indices, then
 * paints the title, the first cover URL and the play-let badge. The click listener and
 * reportExposure read those stored fields, so both need a prior bindData and a presenter set
 * through setTempletPresenter. loadImage and reloadImage let a caller drop the cover and later
 * restore it without rebinding.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.bumptech.glide.Glide;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

/**
 * 竖版单本书
 *
 */
public class SigleBooKViewV extends LinearLayout {
    private ImageView imageView;
    private TextView titleView;

    private TextView playLetTag;
    private ImageView playLetIcon;
    /**
     * When true, a tap opens the parent module's limit-free page instead of the book. It is set on
     * each bind and is independent of the badge, which follows isPlayLet.
     */
    private boolean playLetMode;
    /**
     * Time of the last accepted tap, used to ignore taps that follow within 500 ms.
     */
    private long lastClickTime = 0;
    private TempletPresenter3 presenter;
    private int rowIndex;
    private int itemIndex;
    private SubTempletInfo subTempletInfo;
    private TempletInfo templetInfo;

    /**
     * Passed as the first argument of reportTempletClick and reportEntryClick.
     */
    private int moduleType;


    public SigleBooKViewV(Context context) {
        this(context, null);
    }

    public SigleBooKViewV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initPlaceholder();
        initClick();
    }


    public final void initPlaceholder() {
    }

    public final void initClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                long time = currentTime - lastClickTime;
                // Taps within 500 ms of the last accepted one, or before any bind, are ignored.
                // For example, taps at 1000 ms and 1300 ms give one action, and a tap at 1600 ms
                // is accepted again because 600 > 500. Only accepted taps move lastClickTime.
                if (time > 500 && subTempletInfo != null) {
                    lastClickTime = currentTime;
                    // The general click report is sent first in both branches; playLetMode decides
                    // which page opens and which extra report follows.
                    presenter.reportClick(templetInfo, itemIndex, subTempletInfo, rowIndex, "");
                    if (playLetMode) {
                        // This branch reads the parent module's title, action id and tab id, so
                        // templetInfo and its action must be non-null.
                        presenter.openLimitFreePage(templetInfo.title, templetInfo.action.data_id, templetInfo.tab_id);
                        presenter.reportTempletClick(moduleType, 1006, templetInfo);
                    } else {
                        presenter.reportEntryClick(moduleType, 1006, templetInfo, subTempletInfo.id);
                        presenter.openSubTemplet(subTempletInfo);
                    }


                }
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param subTempletInfo
     * @param templetinfo
     * @param playLetMode
     * @param moduleType     数据类型
     * @param rowIndex       (数据在所有模块的位置)
     * @param itemIndex      (该行滑动的位置，单按钮为0）
     */
    public void bindData(SubTempletInfo subTempletInfo, TempletInfo templetinfo, boolean playLetMode, int moduleType, int rowIndex, int itemIndex) {
        // The stored values are what the click listener and exposure report send later.
        // subTempletInfo must be non-null, since its title is read at once.
        this.moduleType = moduleType;
        this.templetInfo = templetinfo;
        this.playLetMode = playLetMode;
        this.itemIndex = itemIndex;
        this.rowIndex = rowIndex;
        this.subTempletInfo = subTempletInfo;
        titleView.setText(subTempletInfo.title);
        // Only the first image URL is used. If the list is missing or empty, or the URL is empty,
        // no load starts and the image view keeps whatever it showed before.
        String url = "";
        if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {
            url = subTempletInfo.img_url.get(0);
        }
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, url, -10);
        }

        // The badge follows the item's own isPlayLet flag, not the playLetMode argument. Both
        // visibilities are set on every bind, so a reused view does not carry over the old state.
        if (subTempletInfo.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }

    }

    public TempletPresenter3 getTempletPresenter() {
        return presenter;
    }

    /**
     * 清除图片
     */
    public void loadImage() {
        if (imageView != null) {
            // Clears any Glide request on the image view, then passes a null URL with size 0 to
            // the loader. subTempletInfo is kept so that reloadImage can restore the cover.
            Glide.with(getContext()).clear(imageView);
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, null, 0);
        }
    }

    /**
     * 重新加载图片
     */
    public void reloadImage() {

        // Repeats the cover logic of bindData from the stored item, so it does nothing before the
        // first bind.
        if (imageView != null && subTempletInfo != null) {
            String url = "";
            if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {
                url = subTempletInfo.img_url.get(0);
            }
            if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, url, -10);
            }
        }
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv, this);
        imageView = contentView.findViewById(R.id.imageview);
        titleView = contentView.findViewById(R.id.textview);
        playLetTag = contentView.findViewById(R.id.tvPlayLetTag);
        playLetIcon = contentView.findViewById(R.id.iconPlayLet);

    }

    /**
     * 上报曝光
     */
    public final void reportExposure() {
        // Reporting is skipped when there is no presenter or no bound item, or when the
        // presenter's isNscLogModule returns true. A view attached before its first bind therefore
        // reports nothing for that bind until it is attached again.
        if (presenter == null) return;
        if (subTempletInfo == null) return;
        if (presenter.isNscLogModule()) return;
        // The item's common type is set to "3" before the show report is sent.
        subTempletInfo.setCommonType("3");
        presenter.reportShow(templetInfo, itemIndex, subTempletInfo, rowIndex);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure is reported on every attach, so a view that is detached and reattached reports
        // again.
        reportExposure();
    }

    public void setTempletPresenter(TempletPresenter3 templetPresenter) {
        this.presenter = templetPresenter;
    }
}
