/*
 * Displays one course item as a row. setData fills the cover, title, intro, author, up to two
 * marks and a play tag, and stores the module, the item and their positions. The click handler and
 * the exposure report send those stored values to the presenter, which is set separately through
 * setTempletPresenter; until it is set, clicks and exposures do nothing. An exposure is reported
 * each time the view attaches to a window. releaseImage and reloadImage drop the cover and restore
 * it from the stored item.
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

import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.bumptech.glide.Glide;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.List;

import app.presenter.TempletPresenter3;

public class Sj3View extends RelativeLayout {
    /**
     * Common type written onto the item before each exposure report.
     */
    private final String DEFAULT_COMMON_TYPE = "3";
    /**
     * Stays -10 until setData supplies the module index that is passed to reportEntryClick.
     */
    public int moduleIndex = -10;

    public ImageView coverView;
    public TextView titleView;
    public TextView authorView;
    public TextView introView;
    public TextView mark1View;
    public TextView mark2View;

    public TempletInfo templet; //当前模块信息
    public int templetIndex; //当前模块的位置
    public SubTempletInfo subTemplet; //当前item课程信息
    public int subIndex; //当前item课程的位置
    public TempletPresenter3 presenter;
    public Context context;
    public TextView playTagView;
    public ImageView playIconView;
    /**
     * Time of the previous tap, used by the 500 ms debounce in bindClick.
     */
    public long lastClickTime;

    public Sj3View(Context context) {
        this(context, null);
    }


    /**
     * Views are inflated before bindClick runs, so the listener is set on a fully built row; the
     * presenter and the data are still unset at this point.
     */
    public Sj3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
        initHook();
        bindClick();
    }

    public final void initHook() {
    }

    public final void initViews(AttributeSet attrs) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.com_common_item_selector);
        int padd = 12;
        int padd_bottom = 14;
        int padd_h = 20;
        // Padding is 12dp at the top, 14dp at the bottom and 20dp on each side, narrowed to 16dp
        // at the sides when AdStyleUtils.isStyleWithCache() is true; every value goes through
        // DensityUtil.dip2px.
        if (AdStyleUtils.isStyleWithCache()) {
            padd_h = 16;
        }
        setPadding(DensityUtil.dip2px(context, padd_h), DensityUtil.dip2px(context, padd), DensityUtil.dip2px(context, padd_h), DensityUtil.dip2px(context, padd_bottom));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sj3_bak, this);
        coverView = view.findViewById(R.id.imageview);
        titleView = view.findViewById(R.id.textview_title);
        authorView = view.findViewById(R.id.textview_author);
        introView = view.findViewById(R.id.textview_intro);

        mark1View = view.findViewById(R.id.tv_mark_1);
        mark2View = view.findViewById(R.id.tv_mark_2);
        // Only style 3 resets the title font.
        if (AdStyleUtils.isStyle3()) {
            TextFontUtils.resetFont(titleView);
        }
        playTagView = view.findViewById(R.id.tvPlayLetTag);
        playIconView = view.findViewById(R.id.iconPlayLet);
    }

    public final void bindClick() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime is updated on every tap, ignored ones included, so a tap is
                // ignored when it comes within 500 ms of the tap before it. Example: with taps at
                // t, t+400 and t+800 ms, the first goes through, and the second and third are
                // ignored because each comes 400 ms after the previous one.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > 500) {
                    // Order is the entry report with code 1006, then the click report, then
                    // opening the item; subTemplet is taken as set, because setData assigns it
                    // together with templet.
                    if (templet != null && presenter != null) {
                        presenter.reportEntryClick(moduleIndex, 1006, templet, subTemplet.id);
                        presenter.reportClick(templet, templetIndex, subTemplet, subIndex, "");
                        presenter.openSubTemplet(subTemplet);
                    }
                }
                lastClickTime = currentTime;
            }
        });
    }

    /**
     * Skipped before setData or setTempletPresenter, or when presenter.isNscLogModule() is true;
     * since it runs from onAttachedToWindow, a row attached before both are set reports nothing
     * for that attach.
     */
    public final void reportItemShow() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        if (presenter.isNscLogModule()) {
            return;
        }
        subTemplet.setCommonType(DEFAULT_COMMON_TYPE);
        presenter.reportShow(templet, templetIndex, subTemplet, subIndex);
    }


    public void setTempletPresenter(TempletPresenter3 presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置数据
     *
     * @param templet      课程模块对象
     * @param subTemplet   课程Item
     * @param moduleIndex  模块类型
     * @param elementIndex 模板内Item的位置
     * @param templetIndex 课程模块在模块列表中的位置
     */
    public void setData(TempletInfo templet, SubTempletInfo subTemplet, int moduleIndex, int elementIndex, int templetIndex) {
        this.moduleIndex = moduleIndex;
        this.templet = templet;
        this.templetIndex = templetIndex;
        this.subTemplet = subTemplet;
        this.subIndex = elementIndex;
        titleView.setText(subTemplet.title);
        introView.setText(subTemplet.desc);
        authorView.setText(subTemplet.author);
        List<String> urlList = subTemplet.img_url;
        // Only the first URL is used; when there is no usable URL, no load starts and the cover
        // keeps what it showed before.
        String imageUrl = "";
        if (urlList != null && urlList.size() > 0) {
            imageUrl = urlList.get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, imageUrl, -10);
        }
        List<String> book_marks = subTemplet.book_marks;

        // Shows the first one or two marks; a longer list still shows only two, and an empty or
        // null list hides both.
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
        // Play-let items swap the author line for the play icon and tag; all other items show the
        // author and hide both.
        if (subTemplet.isPlayLet()) {
            authorView.setVisibility(View.GONE);
            playIconView.setVisibility(VISIBLE);
            playTagView.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(View.VISIBLE);
            playIconView.setVisibility(GONE);
            playTagView.setVisibility(GONE);
        }
    }

    /**
     * Cancels the cover's Glide request, then loads a null URL through the loader with the same
     * size argument, so the cover has no item image until reloadImage.
     */
    public void releaseImage() {
        if (coverView != null) {
            Glide.with(getContext()).clear(coverView);
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, null, -10);
        }
    }

    /**
     * Repeats the cover logic of setData using the stored subTemplet; it does nothing before
     * setData.
     */
    public void reloadImage() {
        if (coverView != null && subTemplet != null) {
            List<String> urlList = subTemplet.img_url;
            String imageUrl = "";
            if (urlList != null && urlList.size() > 0) {
                imageUrl = urlList.get(0);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverView, imageUrl, -10);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportItemShow();
    }
}
