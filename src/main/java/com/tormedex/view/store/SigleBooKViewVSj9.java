/*
 * Shows one book as a vertical tile with a bold title and an author line, and turns taps and
 * attachment into presenter reports. bindData stores the parent module, sub-item, mode flag and
 * indices, then fills the views. The click listener, reportExposure and reloadImage read those
 * stored fields, so they need a prior bind, and the reports also need setTempletPresenter. The
 * mode flag decides whether a tap opens the parent module's limit-free page or the book.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class SigleBooKViewVSj9 extends LinearLayout {
    private ImageView imageView;
    private TextView titleView;
    private TextView authorView;

    private TextView playLetTag;
    private ImageView playLetIcon;
    /**
     * Chosen by the caller on each bind. It decides where a tap goes and is separate from the
     * item's own isPlayLet flag, which only drives the badge and author line.
     */
    private boolean playLetMode;
    /**
     * Time of the last accepted tap, compared against the 500 ms window in the listener.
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

    public SigleBooKViewVSj9(Context context) {
        this(context, null);
    }

    public SigleBooKViewVSj9(Context context, AttributeSet attrs) {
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
                // Starting from 0, taps at 2000, 2400 and 2600 ms give two actions. The 2400 tap
                // is dropped because 400 ≤ 500, and the 2600 tap passes because 600 > 500. Taps
                // before any bind are ignored.
                if (time > 500 && subTempletInfo != null) {
                    lastClickTime = currentTime;
                    // The general click report goes first on both paths, before the page opens.
                    presenter.reportClick(templetInfo, itemIndex, subTempletInfo, rowIndex, "");
                    if (playLetMode) {
                        // Needs templetInfo and its action to be non-null, since their title,
                        // action id and tab id are read here.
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
     * @param templetInfo
     * @param moduleType
     * @param rowIndex       (数据在所有模块的位置)
     * @param itemIndex      (该行滑动的位置，单按钮为0）
     */
    public void bindData(SubTempletInfo subTempletInfo, TempletInfo templetInfo, boolean playLetMode, int moduleType, int rowIndex, int itemIndex) {
        // The stored values are what later clicks and exposure reports send. subTempletInfo must
        // be non-null, since its title and author are read at once.
        this.moduleType = moduleType;
        this.templetInfo = templetInfo;
        this.playLetMode = playLetMode;
        this.itemIndex = itemIndex;
        this.rowIndex = rowIndex;
        this.subTempletInfo = subTempletInfo;
        titleView.setText(subTempletInfo.title);
        authorView.setText(subTempletInfo.author);
        // Only the first image URL is used. If there is none, no load starts and the image view
        // keeps its previous picture.
        String url = "";
        if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {
            url = subTempletInfo.img_url.get(0);
        }
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, url, -10);
        }

        // Play-let items swap the author line for the badge. Every bind sets all three
        // visibilities, so a reused view does not keep the previous state.
        if (subTempletInfo.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
            authorView.setVisibility(GONE);
        } else {
            authorView.setVisibility(VISIBLE);
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }

    }

    public TempletPresenter3 getTempletPresenter() {
        return presenter;
    }

    /**
     * 刷新图片
     */
    public void reloadImage() {
        // Does nothing until a bind has stored an item. It then repeats the cover logic of
        // bindData.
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
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv_style7, this);
        imageView = contentView.findViewById(R.id.imageview);
        titleView = contentView.findViewById(R.id.textview);
        authorView = contentView.findViewById(R.id.textview_author);
        // The title is made bold in code after inflation, replacing whatever typeface the layout
        // gives it.
        Typeface ft = Typeface.DEFAULT_BOLD;
        titleView.setTypeface(ft);
        playLetTag = contentView.findViewById(R.id.tvPlayLetTag);
        playLetIcon = contentView.findViewById(R.id.iconPlayLet);
    }

    /**
     * 上报曝光
     */
    public final void reportExposure() {
        if (presenter == null) return;
        if (subTempletInfo == null) return;
        // Skipped when there is no presenter or no item, or when isNscLogModule returns true. The
        // common type "3" is set only when a report follows.
        if (presenter.isNscLogModule()) return;
        subTempletInfo.setCommonType("3");
        presenter.reportShow(templetInfo, itemIndex, subTempletInfo, rowIndex);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and reattached reports exposure again.
        reportExposure();
    }

    public void setTempletPresenter(TempletPresenter3 templetPresenter) {
        this.presenter = templetPresenter;
    }
}
