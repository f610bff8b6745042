/*
 * Shows one book as a horizontal row with a cover, title, description and author, and reports taps
 * and attachment to the presenter. bindData stores the parent module, the sub-item and three
 * indices, then fills the views. The click listener and reportExposure read those fields, so a
 * bind and setTempletPresenter are needed first. Unlike the vertical tiles, a tap always opens the
 * sub-item.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class SigleBooKViewVH extends RelativeLayout {


    private ImageView imageView;
    private TextView titleView;
    private TextView playLetTag;
    private ImageView playLetIcon;
    private TextView descView;
    private TextView authorView;
    private long lastClickTime = 0;
    private TempletPresenter3 presenter;
    private SubTempletInfo subTempletInfo;
    private TempletInfo templetInfo;
    private int itemIndex;
    private int rowIndex;
    /**
     * Passed as the last index to reportClick and reportShow, while rowIndex goes to
     * reportEntryClick.
     */
    private int position;


    public SigleBooKViewVH(Context context) {
        this(context, null);
    }

    public SigleBooKViewVH(Context context, AttributeSet attrs) {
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
                // For example, after a tap at 3000 ms, a tap at 3200 ms is dropped. Only an
                // accepted tap moves lastClickTime.
                if (time > 500 && subTempletInfo != null) {
                    lastClickTime = currentTime;
                    // Both reports go out before the page opens: first the entry click with
                    // rowIndex, then the general click with itemIndex and position.
                    presenter.reportEntryClick(rowIndex, 1006, templetInfo, subTempletInfo.id);
                    presenter.reportClick(templetInfo, itemIndex, subTempletInfo, position, "");
                    presenter.openSubTemplet(subTempletInfo);

                }
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param subTempletInfo
     * @param templetInfo    所属父模块
     * @param itemIndex
     * @param row
     */
    public void bindData(SubTempletInfo subTempletInfo, TempletInfo templetInfo, int row, int position, int itemIndex) {
        // The parameter order is row, position, itemIndex, which differs from the order in which
        // the reports use them, so callers must follow this signature. subTempletInfo must be
        // non-null.
        this.rowIndex = row;
        this.templetInfo = templetInfo;
        this.itemIndex = itemIndex;
        this.position = position;
        this.subTempletInfo = subTempletInfo;
        titleView.setText(subTempletInfo.title);
        descView.setText(subTempletInfo.desc);
        authorView.setText(subTempletInfo.author);
        // Only the first image URL is used. With none, no load starts and the image view keeps its
        // previous picture.
        String url = "";
        if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {
            url = subTempletInfo.img_url.get(0);
        }
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), imageView, url, -10);
        }
        // Play-let items hide the author line and show the badge; other items show the author and
        // hide the badge. All three views are set on each bind, so a reused row is reset.
        if (subTempletInfo.isPlayLet()) {
            authorView.setVisibility(GONE);
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(VISIBLE);
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }
    }

    public TempletPresenter3 getTempletPresenter() {
        return presenter;
    }


    public final void initView() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_twobookviewh_small, this);
        imageView = contentView.findViewById(R.id.imageview);
        titleView = contentView.findViewById(R.id.textview_title);
        authorView = contentView.findViewById(R.id.textview_author);
        descView = contentView.findViewById(R.id.textview_intro);
        // Only in style 3 is the title font reset through TextFontUtils.
        if (AdStyleUtils.isStyle3()) {
            TextFontUtils.resetFont(titleView);
        }
        playLetTag = contentView.findViewById(R.id.tvPlayLetTag);
        playLetIcon = contentView.findViewById(R.id.iconPlayLet);
    }

    /**
     * 上报曝光
     */
    public final void reportExposure() {
        if (presenter == null) return;
        if (subTempletInfo == null) return;
        // Skipped when there is no presenter or no item, or when isNscLogModule returns true. A
        // view attached before its first bind reports nothing for that bind until it is
        // reattached.
        if (presenter.isNscLogModule()) return;
        subTempletInfo.setCommonType("3");
        presenter.reportShow(templetInfo, itemIndex, subTempletInfo, position);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so reattaching reports exposure again.
        reportExposure();
    }

    public void setTempletPresenter(TempletPresenter3 templetPresenter) {
        this.presenter = templetPresenter;
    }
}
