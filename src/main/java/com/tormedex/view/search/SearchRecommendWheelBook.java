/*
 * Shows one carousel book on the search result page, using a layout inflated into this
 * RelativeLayout with 12dp padding on each side. bindData fills the tip, name, introduction,
 * author and cover from a SowingBookInfo. It then records a statistics event for the given
 * position.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.GlideImageLoader;
import app.util.DateUtils;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SowingBookInfo;
import com.melroro.R;

import app.tracking.StatisticsManager;

/**
 * 搜索结果页轮播书
 *
 */

public class SearchRecommendWheelBook extends RelativeLayout {
    public TextView recommendView;
    public TextView authorView;
    public TextView introView;
    public TextView nameView;
    public ImageView coverView;


    public Context context;

    public SearchRecommendWheelBook(Context context) {
        this(context, null);
    }

    public SearchRecommendWheelBook(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendWheelBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        initView(attrs);

    }

    public final void initView(AttributeSet attrs) {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        int paddingSize = DensityUtil.dp2px(getContext(), 12);
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // The layout is attached to this view, so the findViewById calls below search its new
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_sowing_book, this, true);
        recommendView = (TextView) findViewById(R.id.tv_recommend);
        authorView = (TextView) findViewById(R.id.textView_author);
        introView = (TextView) findViewById(R.id.textview_intro);
        nameView = (TextView) findViewById(R.id.tv_bookName);
        coverView = (ImageView) findViewById(R.id.imageView_cover);
    }

    public void bindData(SowingBookInfo sowingBookInfo, int pos) {
        // A null argument leaves the view unchanged and records nothing. A non-null one must
        // return a non-null SimpleBookInfo, because its getters are called without a check.
        if (sowingBookInfo == null) {
            return;
        }
        SimpleBookInfo info = sowingBookInfo.getSimpleBookInfo();
        String tip = sowingBookInfo.getRecommendTip();

        if (!TextUtils.isEmpty(tip)) {
            recommendView.setText(tip);
            recommendView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the tip's space in the layout. A later bind with a tip sets the text
            // and makes it visible again.
            recommendView.setVisibility(INVISIBLE);
        }
        // Name, introduction and author are set on every bind, so a reused view never keeps an
        // earlier book's text in these fields.
        nameView.setText(info.getBookName());
        introView.setText(info.getIntroduction());
        authorView.setText(info.getAuthor());

        GlideImageLoader.getInstance().loadImageContext(context, coverView, info.getCoverWap());

        // Fires on every non-null bind, so binding the same item again reports it again. pos is
        // sent as text, and an empty string sits where the SearchKeysView calls pass their
        // keyword.
        StatisticsManager.getInstance().trackEvent("ssjgym", "1", "ssjgym", "搜索结果页", "0",
                "mzpp", "", "0", info.getBookId(), info.getBookName(), String.valueOf(pos), "3", DateUtils.currentTimestamp());
    }

}
