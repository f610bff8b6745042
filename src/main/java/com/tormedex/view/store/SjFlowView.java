/*
 * Shows one item as a flow card with a cover, a title, up to two marks and a read count, and
 * stores the module, the item and their positions for reporting. Clicks open the item through the
 * presenter and are reported; an exposure is reported each time the view attaches to a window. The
 * presenter arrives through setTempletPresenter rather than the constructor, so it must be set
 * before the first click.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.ArrayList;

import app.presenter.TempletPresenter3;

public class SjFlowView extends RelativeLayout {


    public ImageView coverView;
    public TextView titleView;
    public TextView mark1View;
    public TextView mark2View;
    public TextView readCountView;
    public TempletPresenter3 presenter;
    public int moduleIndex;


    public SjFlowView(Context context) {
        this(context, null);
    }


    public SjFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initHook();
        bindClick();
    }

    public final void initHook() {
    }

    public final void initViews() {
        this.setBackgroundResource(R.drawable.com_common_item_selector);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_flow, this);
        coverView = findViewById(R.id.flow_img);
        titleView = findViewById(R.id.flow_tv_title);
        mark1View = findViewById(R.id.flow_mark1);
        mark2View = findViewById(R.id.flow_mark2);
        readCountView = findViewById(R.id.flow_tv_num);
    }

    /**
     * Skipped until both the presenter and the item are set, or when presenter.isNscLogModule() is
     * true; the item's common type is left as it is.
     */
    public final void reportExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        if (presenter.isNscLogModule()) {
            return;
        }
        presenter.reportShow(templet, templetIndex, subTemplet, subIndex);
    }

    public final void bindClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime moves only when a tap is accepted, so the 500 ms window counts
                // from the last accepted tap. Example: with taps at t, t+400 and t+800 ms, the
                // first and third go through and the second is ignored. The presenter must be set
                // before a tap reaches this branch.
                long currentClickTime = System.currentTimeMillis();
                if ((currentClickTime - lastClickTime) > 500 && subTemplet != null) {
                    lastClickTime = currentClickTime;
                    // The item is opened before the click report. The click report is sent only
                    // when templet is non-null, while the entry report passes templet in either
                    // case.
                    presenter.reportEntryClick(moduleIndex, 1006, templet, subTemplet.id);
                    presenter.openSubTemplet(subTemplet);
                    if (templet != null) {
                        presenter.reportClick(templet, templetIndex, subTemplet, subIndex, "");
                    }
                }
            }
        });
    }

    public TempletInfo templet; //当前模块信息
    public int templetIndex; //当前模块的位置
    public SubTempletInfo subTemplet; //当前item课程信息
    public int subIndex; //当前item课程的位置
    /**
     * Starts at 0, so the first tap after start-up always passes the 500 ms check.
     */
    public long lastClickTime = 0;

    public void setData(SubTempletInfo subTemplet, TempletInfo templet, int moduleIndex, int elementIndex, int templetIndex) {
        this.moduleIndex = moduleIndex;
        this.templet = templet;
        this.templetIndex = templetIndex;
        this.subIndex = elementIndex;
        this.subTemplet = subTemplet;
        // Only the first image URL is loaded; with no URL, the cover is not reloaded.
        ArrayList<String> urlList = subTemplet.img_url;
        String imageUrl = "";
        if (urlList != null && urlList.size() > 0) {
            imageUrl = subTemplet.img_url.get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, imageUrl, -10);
        }
        titleView.setText(subTemplet.title);

        ArrayList<String> book_marks = subTemplet.book_marks;
        if (book_marks != null && book_marks.size() > 0) {
            if (book_marks.size() > 1) {
                mark1View.setText(book_marks.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setText(book_marks.get(1));
                mark2View.setVisibility(View.VISIBLE);
            } else {
                mark1View.setText(book_marks.get(0));
                mark1View.setVisibility(View.VISIBLE);
                mark2View.setVisibility(View.GONE);
            }
        } else {
            mark1View.setVisibility(View.GONE);
            mark2View.setVisibility(View.GONE);
        }
        // Joins readUser and the str_scan string with nothing between them.
        readCountView.setText(String.format("%s%s", subTemplet.readUser, getContext().getString(R.string.str_scan)));

    }

    public TempletPresenter3 getTempletPresenter() {
        return presenter;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportExposure();
    }

    public void setTempletPresenter(TempletPresenter3 presenter) {
        this.presenter = presenter;
    }

}
