/*
 * Ranked book-cover cell. The rank label comes from the XML attribute rank, read once at
 * construction. bindData later supplies the template, the sub-item, position values and a source
 * string. On attach, the view reports an exposure through setTitleAndReport. On an accepted click,
 * it reports through updateAndReport and then opens either the limit-free page or the sub-item,
 * using the presenter set through setTempletPresenter. Only an XML-style constructor exists, and
 * bindData never changes the rank, so the label stays fixed for each instance.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

/**
 * SingleRankBookView
 */
public class SingleRankBookView extends RelativeLayout {

    private TempletInfo templet;
    /**
     * Set from bindData's recReaderParam and passed to both updateAndReport and setTitleAndReport.
     * It is empty until the first bind.
     */
    private String source = "";

    private SubTempletInfo subTemplet;

    /**
     * Rank text from the XML attribute. It stays null when attrs is null or the attribute is
     * absent.
     */
    private String rank;
    private int index;
    /**
     * Receives bindData's pos and is used as the row argument of both reports.
     */
    private int rowIndex;
    /**
     * Receives bindData's showIndex and is the first argument of reportTempletClick and
     * reportEntryClick.
     */
    private int position;
    private boolean showTag;
    private long lastClickTime = 0;
    private ImageView coverView;
    private TextView titleView;
    private TextView rankNumView;
    private TempletPresenter3 presenter;

    private TextView playLetTag;
    private ImageView playLetIcon;

    /**
     * SingleRankBookView
     *
     * @param context context
     * @param attrs   attrs
     */
    public SingleRankBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        initView();

        // Must come after readAttrs, which supplies rank, and after initView, which finds
        // rankNumView.
        showRankNum();
        initClick();
    }


    private void initClick() {
        SingleRankBookView.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // A click is accepted only when more than 500 ms have passed since the last
                // accepted click and a sub-item is bound. Only accepted clicks move lastClickTime.
                if (currentTime - lastClickTime > 500 && subTemplet != null) {
                    lastClickTime = currentTime;
                    if (templet != null) {
                        // The sub-item is tagged with common type "3" before updateAndReport, and
                        // this happens only when a template is bound. The branches below still
                        // read templet.
                        subTemplet.setCommonType("3");
                        presenter.updateAndReport(templet, rowIndex, subTemplet, index, source, "");
                    }
                    if (showTag) {
                        // The showTag branch reads templet.title and templet.action.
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

    public void setTempletPresenter(TempletPresenter3 presenter) {
        this.presenter = presenter;
    }


    public TempletPresenter3 getTempletPresenter() {
        return presenter;
    }

    /**
     * @param inSubTemplet   SubTempletInfo
     * @param inTemplet      TempletInfo
     * @param isShowTag      isShowTag
     * @param showIndex      showIndex
     * @param index          index
     * @param pos            pos
     * @param recReaderParam recReaderParam
     */
    public void bindData(SubTempletInfo inSubTemplet, TempletInfo inTemplet, boolean isShowTag, int showIndex, int index, int pos,
                         String recReaderParam) {

        this.position = showIndex;
        this.templet = inTemplet;
        this.showTag = isShowTag;
        this.rowIndex = pos;
        // The source is stored here so the exposure and click reports send the same value.
        this.source = recReaderParam;
        this.index = index;

        this.subTemplet = inSubTemplet;
        titleView.setText(inSubTemplet.title);
        String coverUrl = "";
        if (inSubTemplet.img_url != null && inSubTemplet.img_url.size() > 0) {
            coverUrl = inSubTemplet.img_url.get(0);
        }
        // Only the first URL is used, and an empty or missing one leaves the cover untouched.
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, coverUrl, -10);
        }

        // Icon and tag are switched together so a reused view matches the current item.
        if (inSubTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
        }
    }

    private void readAttrs(AttributeSet attrs) {
        // With null attrs nothing is read and rank stays null.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SingleRankBookView);
            rank = a.getString(R.styleable.SingleRankBookView_rank);
            // The TypedArray must be recycled after reading its value.
            a.recycle();
        }
    }

    private void reportExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        if (presenter.isNscLogModule()) {
            return;
        }
        // Unlike the click path, no common type is set here. setTitleAndReport receives the source
        // as well.
        presenter.setTitleAndReport(templet, rowIndex, subTemplet, index, source);
    }

    private void showRankNum() {
        // When rank is empty, the number view keeps whatever visibility the layout declares.
        if (!TextUtils.isEmpty(rank)) {
            rankNumView.setVisibility(VISIBLE);
            rankNumView.setText(rank);
        }
    }

    private void initView() {
        setBackgroundResource(R.drawable.com_common_item_selector);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookview_rank, this);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview);
        rankNumView = findViewById(R.id.tv_rank_num);
        playLetTag = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports an exposure on each attach, if a presenter and sub-item are already set.
        reportExposure();
    }

}
