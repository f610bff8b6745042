/*
 * One horizontal recommendation row showing a book's cover, title, author and intro, with padding
 * and a selector background so the whole row reacts to touch. bindData stores the templet, item,
 * list position and column type; the presenter comes separately from setTempletPresenter. Once
 * attached, the row reports an exposure, and a tap anywhere on it opens the book's detail and
 * reports a click, both through that presenter.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.StoreChannelPresenter;

/**
 * 单行推荐位
 */
public class FreeSigleBooKViewH extends RelativeLayout {

    public long lastClickTime;

    public ImageView coverView;

    public TextView titleView;

    public TextView authorView;

    public TextView introView;
    public int viewType = -10;

    public StoreChannelPresenter presenter;

    public TempletInfo templet;//模版

    public SubTempletInfo subTemplet; //子模版

    public int position;// subtemplet 在 templet 所在的Items序号
    public int column;//栏目类型

    public FreeSigleBooKViewH(Context context) {
        this(context, null);
    }

    public FreeSigleBooKViewH(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initView();
        initState();
        initClickListener();
    }

    public final void initView() {
        int padding = DensityUtil.dip2px(getContext(), 20);
        int paddingtb = DensityUtil.dip2px(getContext(), 12);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(padding, paddingtb, padding, paddingtb);
        LayoutInflater.from(getContext()).inflate(R.layout.item_free_siglbookviewh, this);
        setBackgroundResource(R.drawable.com_common_item_selector);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview_title);
        authorView = findViewById(R.id.textview_author);
        introView = findViewById(R.id.textview_intro);

    }

    public final void initState() {
    }

    /**
     * bindData
     *
     * @param templet    templet
     * @param subtemplet subtemplet
     * @param viewType   viewType
     * @param position   position
     * @param column     栏目类型
     */
    public void bindData(TempletInfo templet, SubTempletInfo subtemplet, int viewType, int position, int column) {
        this.viewType = viewType;
        this.subTemplet = subtemplet;
        this.templet = templet;
        this.position = position;
        this.column = column;
        titleView.setText(subtemplet.title);
        introView.setText(subtemplet.desc);
        authorView.setText(subtemplet.author);
        // Only the first image URL is used; with no list, an empty list or an empty first entry
        // the cover load is skipped and the image view keeps whatever it showed before, which
        // matters when rows are reused.
        String imgUrl = "";
        if (subtemplet.img_url != null && subtemplet.img_url.size() > 0) {
            imgUrl = subtemplet.img_url.get(0);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, imgUrl, -10);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure is reported only on attach, and only when setTempletPresenter and bindData have
        // both run beforehand and the presenter says this is a free channel.
        reportExposure();
    }

    /**
     * 上报书籍曝光
     */
    public final void reportExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        if (presenter.isNotFreeChannel()) {
            return;
        }
        // The item is tagged with common type "3" before it is handed over, so the same item
        // object carries that tag afterwards.
        subTemplet.setCommonType("3");
        presenter.reportExposure(templet, position, subTemplet, column);
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // Clicks are throttled to one per 500 ms, and the timer moves on every tap, so
                // rapid repeated taps keep being ignored; without a templet or presenter a tap
                // does nothing.
                if (curTime - lastClickTime > 500) {
                    if (templet != null && presenter != null) {
                        presenter.openBookDetail(subTemplet.id);
                        presenter.reportClick(templet, position, subTemplet, column, "");
                    }
                }
                lastClickTime = curTime;
            }
        });
    }

    public void setTempletPresenter(StoreChannelPresenter presenter) {
        this.presenter = presenter;
    }
}
