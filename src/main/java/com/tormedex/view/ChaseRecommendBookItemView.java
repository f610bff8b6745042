/*
 * Shows one recommended book as a cover image with its name underneath. bindBook stores the
 * presenter, position, book and recommendation, records an event through StatisticsManager and
 * loads the cover. A cover click reads that same stored state. It calls presenter.showTips,
 * records a second event with the same arguments except the second one, then calls
 * showRecommendLoaded(false, bookId, recommendBean). The constructor must inflate the views before
 * resetView and initClickListener, because both dereference them.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.ChaseRecommendView;
import app.tracking.StatisticsManager;
import app.util.DateUtils;
import app.util.GlideImageLoader;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.melroro.R;

/**
 * ChaseRecommendBookItemView
 */
public class ChaseRecommendBookItemView extends LinearLayout {

    public TextView nameText;

    public ImageView coverImage;

    /**
     * Default logName and moduleName passed to the events. bindBook replaces them only when the
     * recommendation supplies both names, and the replaced values then persist into later binds
     * that lack them.
     */
    public String logName = "chase_recommend";

    public String moduleName = "阅读器终章推荐";

    public BookSimpleBean bookInfo;

    public ChaseRecommendView presenter;

    public ChaseRecommendBeanInfo.ChaseRecommendBean recommendBean;

    public int position;

    /**
     * 构造方法
     *
     * @param context     context
     * @param attributeSet attributeSet
     */
    public ChaseRecommendBookItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * 构造方法
     *
     * @param context     context
     * @param attributeSet attributeSet
     * @param defStyle     defStyle
     */
    public ChaseRecommendBookItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Inflation comes first: resetView and initClickListener both use coverImage and nameText.
        initView(attributeSet);
        resetView();
        initClickListener();
    }

    /**
     * 绑定图书信息
     *
     * @param presente presente
     * @param bean     bean
     * @param position position
     */
    public void bindBook(ChaseRecommendView presente, BookSimpleBean bean, ChaseRecommendBeanInfo.ChaseRecommendBean recommendBean, int position) {
        // The presenter and position are updated even when bean is null. In that case bookInfo
        // keeps the previous book, so a later click still acts on it.
        setPresenter(presente);
        this.position = position;
        if (bean != null) {
            // Both names must be non-empty; if either is missing, both keep their current values.
            if (recommendBean != null && !TextUtils.isEmpty(recommendBean.logName) && !TextUtils.isEmpty(recommendBean.name)) {
                this.logName = recommendBean.logName;
                this.moduleName = recommendBean.name;
            }
            //埋点
            StatisticsManager.getInstance().trackEvent("ydq",
                    "1",
                    "chase_recommend",
                    "阅读器终章推荐",
                    "0",
                    logName,
                    moduleName,
                    "0",
                    bean.bookId,
                    bean.bookName,
                    position + "",
                    "3",
                    DateUtils.currentTimestamp());
            this.bookInfo = bean;
            this.recommendBean = recommendBean;
            nameText.setText(bean.bookName);
            // With no cover URL, the image keeps what it already shows, which is either the
            // default icon from resetView or an earlier book's cover.
            if (!TextUtils.isEmpty(bean.coverWap)) {
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), coverImage, bean.coverWap, R.drawable.aa_default_icon);
            }
        }
    }

    public final void initClickListener() {
        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until a book with a non-empty id has been bound and a
                // presenter is set.
                if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)
                        && presenter != null) {
                    presenter.showTips(bookInfo.bookId);
                    StatisticsManager.getInstance().trackEvent("ydq",
                            "2",
                            "chase_recommend",
                            "阅读器终章推荐",
                            "0",
                            logName,
                            moduleName,
                            "0",
                            bookInfo.bookId,
                            bookInfo.bookName,
                            position + "",
                            "3",
                            DateUtils.currentTimestamp());
                    presenter.showRecommendLoaded(false, bookInfo.bookId, recommendBean);
                }
            }
        });
    }

    public final void resetView() {
        this.setOrientation(VERTICAL);
        coverImage.setImageResource(R.drawable.aa_default_icon);
        nameText.setText("");

    }


    public final void initView(AttributeSet attr) {
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout as children of this view, so the
        // lookups search within it.
        View view = inflater.inflate(R.layout.view_siglebook, this);
        coverImage = view.findViewById(R.id.imageview);
        nameText = view.findViewById(R.id.textview_chase);
    }

    public void setPresenter(ChaseRecommendView presenter) {
        this.presenter = presenter;
    }
}
