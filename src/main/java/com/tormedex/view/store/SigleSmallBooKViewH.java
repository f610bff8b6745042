/*
 * Horizontal book row for a store template, built only in code. The constructor picks and inflates
 * a layout by SDK level and installs a click listener. bindData stores the template, the sub-item
 * and its position values, then fills the title, description, author, cover and short-play badge.
 * The presenter from setTempletPresenter receives an exposure report from onAttachedToWindow when
 * it and a sub-item are present. An accepted click sends entry and click reports, then opens the
 * sub-item. setTempletPresenter and bindData must both run before attachment for the exposure to
 * be sent.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AdStyleUtils;
import app.util.DeviceInfoUtil;
import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class SigleSmallBooKViewH extends ConstraintLayout {

    private long lastClickTime;

    private TempletPresenter3 presenter;

    private TempletInfo templet;
    private SubTempletInfo subTemplet;
    /**
     * Holds bindData's showIndex, the first argument of reportEntryClick. It is -10 until the
     * first bind.
     */
    private int position = -10;
    private int index;

    private ImageView coverView;
    private TextView titleView;
    private TextView descView;
    private TextView authorView;

    private TextView playLetTag;
    private ImageView playLetIcon;
    /**
     * Receives bindData's adapterTag and is passed as the row argument of reportShow and
     * reportClick.
     */
    private int rowIndex;

    /**
     * constructor
     *
     * @param context getContext
     */
    public SigleSmallBooKViewH(Context context) {
        super(context);
        // Only the context constructor exists, so no attributes are ever passed.
        initView(null);
        initExtra();
        initClick();
    }


    private void initExtra() {

    }


    /**
     * bindData
     *
     * @param inTemplet      TempletInfo
     * @param inSubTemplet   SubTempletInfo
     * @param showIndex      showIndex
     * @param index          index
     * @param adapterTag     adapterTag
     */
    public void bindData(TempletInfo inTemplet, SubTempletInfo inSubTemplet, int showIndex, int index, int adapterTag) {
        this.position = showIndex;
        this.templet = inTemplet;
        this.rowIndex = adapterTag;

        this.subTemplet = inSubTemplet;
        this.index = index;
        titleView.setText(inSubTemplet.title);
        // Title, description and author are read directly, so inSubTemplet must be non-null.
        descView.setText(inSubTemplet.desc);
        authorView.setText(inSubTemplet.author);
        String coverUrl = "";
        // Only the first URL is used. An empty or missing URL skips loading, and the default icon
        // drawable is passed to the loader as its placeholder argument.
        if (inSubTemplet.img_url != null && inSubTemplet.img_url.size() > 0) {
            coverUrl = inSubTemplet.img_url.get(0);
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, coverUrl, R.drawable.aa_default_icon);
        }

        // For short-play items the author line is hidden and replaced by the icon and tag.
        // Otherwise the author is shown again, so a reused view does not keep the old state.
        if (inSubTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
            authorView.setVisibility(GONE);
        } else {
            authorView.setVisibility(VISIBLE);
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }
    }


    private void initView(AttributeSet attrs) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // SDK 19 and above get the small layout, older versions the lower one. Both layouts must
        // provide the same view ids, because the same findViewById calls follow.
        if (DeviceInfoUtil.getSdkInt() >= 19) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewh_small, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewh_lower, this);
        }
        setBackgroundResource(R.drawable.com_common_item_no_df);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview_title);
        authorView = findViewById(R.id.textview_author);
        descView = findViewById(R.id.textview_intro);
        // The title font is reset only when AdStyleUtils.isStyle3 returns true.
        if (AdStyleUtils.isStyle3()) {
            TextFontUtils.resetFont(titleView);
        }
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
        // Reporting is skipped when the presenter's isNscLogModule returns true. Otherwise the
        // item is tagged with common type "3" before reportShow.
        if (presenter.isNscLogModule()) {
            return;
        }
        subTemplet.setCommonType("3");
        presenter.reportShow(templet, rowIndex, subTemplet, index);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportExposure();
    }

    private void initClick() {
        SigleSmallBooKViewH.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime is updated after every tap, accepted or not, so the gap is
                // measured from the previous tap. For example, taps at 1000, 1400 and 1800 ms give
                // one action, because each later gap is only 400 ms.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 500) {
                    // Requires templet and presenter. It relies on bindData having set subTemplet
                    // together with templet.
                    if (templet != null && presenter != null) {
                        presenter.reportEntryClick(position, 1006, templet, subTemplet.id);
                        presenter.reportClick(templet, rowIndex, subTemplet, index, "");
                        presenter.openSubTemplet(subTemplet);
                    }
                }
                lastClickTime = currentTime;
            }
        });
    }

    /**
     * Must be set before attachment, or no exposure is reported for this attach.
     */
    public void setTempletPresenter(TempletPresenter3 presenter) {
        this.presenter = presenter;
    }


}
