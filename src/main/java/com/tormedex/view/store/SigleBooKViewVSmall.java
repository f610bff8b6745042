/*
 * Vertical book-cover cell for a store template. The constructor inflates the layout and installs
 * a click listener. bindData stores the template, the sub-item and its position values, then fills
 * the title, cover and short-play badge. The presenter given through setTempletPresenter receives
 * all reports and navigation. The stored fields are read later by two paths: onAttachedToWindow
 * reports an exposure, and an accepted click reports and then opens either the limit-free page or
 * the sub-item. An exposure is sent only if setTempletPresenter and bindData were both called
 * before the view is attached.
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

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

/**
 * SigleBooKViewVSmall
 */
public class SigleBooKViewVSmall extends LinearLayout {

    /**
     * Time of the last accepted click in milliseconds. Clicks within 500 ms of it are ignored.
     */
    private long lastClickTime = 0;

    private TempletPresenter3 presenter;

    private SubTempletInfo subTemplet;
    private TempletInfo templet;
    /**
     * Receives bindData's showIndex and is the first argument of reportTempletClick and
     * reportEntryClick.
     */
    private int position;
    private int index;
    /**
     * Receives bindData's pos and is passed as the row argument of reportShow and reportClick.
     */
    private int rowIndex;
    /**
     * When true, a click opens the template's limit-free page instead of the sub-item.
     */
    private boolean showTag;

    private ImageView coverView;
    private TextView titleView;
    private TextView playLetTag;
    private ImageView playLetIcon;

    /**
     * SigleBooKViewVSmall
     *
     * @param context context
     */
    public SigleBooKViewVSmall(Context context) {
        // Delegates with null attributes so both constructors share one setup path.
        this(context, null);
    }

    /**
     * SigleBooKViewVSmall
     *
     * @param context context
     * @param attrs   attrs
     */
    public SigleBooKViewVSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because the click listener and bindData use the child views it
        // looks up.
        initView();
        initExtra();
        initClick();
    }


    /**
     * bindData
     *
     * @param inSubTemplet             SubTempletInfo
     * @param inTemplet                TempletInfo
     * @param isShowRecommendItemTitle isShowRecommendItemTitle
     * @param showIndex                showIndex
     * @param index                    index
     * @param pos                      pos
     */
    public void bindData(SubTempletInfo inSubTemplet, TempletInfo inTemplet, boolean isShowRecommendItemTitle, int showIndex, int index, int pos) {

        this.index = index;
        this.templet = inTemplet;
        this.showTag = isShowRecommendItemTitle;
        this.position = showIndex;
        this.rowIndex = pos;
        this.subTemplet = inSubTemplet;
        // inSubTemplet must be non-null, since its fields are read directly. Only the first entry
        // of img_url is used as the cover.
        titleView.setText(inSubTemplet.title);
        String coverUrl = "";
        if (inSubTemplet.img_url != null && inSubTemplet.img_url.size() > 0) {
            coverUrl = inSubTemplet.img_url.get(0);
        }
        // If the URL list is null or empty, or its first entry is empty, no load starts and the
        // cover view is left untouched.
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, coverUrl, -10);
        }
        // Icon and tag are switched together in both branches, so a reused view shows the state of
        // the current item.
        if (inSubTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }
    }

    /**
     * Returns null until setTempletPresenter has been called.
     */
    public TempletPresenter3 getTempletPresenter() {
        return presenter;
    }

    private void initExtra() {

    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this view as parent attaches the layout's children directly under it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv_small, this);

        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview);

        playLetTag = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
    }

    private void reportExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        // Reporting is skipped when the presenter's isNscLogModule returns true.
        if (presenter.isNscLogModule()) {
            return;
        }
        // The sub-item is tagged with common type "3" before reportShow, so the report carries
        // that value.
        subTemplet.setCommonType("3");
        presenter.reportShow(templet, rowIndex, subTemplet, index);
    }

    @Override
    public void onAttachedToWindow() {
        // Runs on every attach, so a view that is detached and reattached reports again.
        super.onAttachedToWindow();
        reportExposure();
    }

    private void initClick() {
        SigleBooKViewVSmall.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is accepted only when more than 500 ms have passed and a sub-item is
                // bound. For example, taps at 1000, 1300 and 1600 ms give two actions, because
                // only accepted clicks move lastClickTime.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 500 && subTemplet != null) {
                    lastClickTime = currentTime;
                    presenter.reportClick(templet, rowIndex, subTemplet, index, "");
                    if (showTag) {
                        // This branch reads templet.title and templet.action, so both must be set.
                        presenter.openLimitFreePage(templet.title, templet.action.data_id, templet.tab_id);
                        presenter.reportTempletClick(position, 1006, templet);
                    } else {
                        presenter.reportEntryClick(position, 1006, templet, subTemplet.id);
                        presenter.openSubTemplet(subTemplet);
                    }
                }
            }
        });
    }

    /**
     * Must be called before the view is attached and before any click, since both paths use the
     * presenter.
     */
    public void setTempletPresenter(TempletPresenter3 presenter) {
        this.presenter = presenter;
    }
}
