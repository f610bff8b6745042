/*
 * Single-image tile for a search recommendation carousel. It inflates a cover image and a tip
 * label, and bindItem stores the item and its position and fills both views. The click handler
 * sits on the whole tile and reads the bound item only when tapped, so a tap before bindItem does
 * nothing. An item of type "1" with a column id opens a two-level column page, and type "2" with a
 * URL opens the detail page. In both cases a search log event is posted first, but only when a
 * position of zero or more has been bound.
 */
package com.tormedex.view.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.bean.search.SpecialRecommendItem;
import com.tormedex.event.EventBusUtils;
import com.tormedex.view.SelectableRoundedImageView;
import com.melroro.R;

/**
 * 用户搜索 专题推荐 单张图片
 */
public class SearchRecommendWheelPic extends RelativeLayout {

    public SelectableRoundedImageView coverImage;//封面
    /**
     * Log index for later taps. The constructor sets it to -1, and sendSearchLog treats -1 as
     * "never bound" and posts nothing.
     */
    public int                        position;
    public TextView                   tipsView;
    /**
     * Item the click handler reads at tap time. It stays null until bindItem receives a non-null
     * item.
     */
    public SpecialRecommendItem       recommendItem;


    public SearchRecommendWheelPic(Context context) {
        this(context, null);
    }

    public SearchRecommendWheelPic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecommendWheelPic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        position = -1;
        initView(attrs);
    }

    private int getCommonPadding() {
        // The cast truncates whatever the helper returns, so a fractional pixel value keeps only
        // its whole part.
        return (int) DensityUtil.dipToPx(getContext(), 0.5f);
    }


    public final void initView(AttributeSet attrs) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // The same half-dip padding on all four sides leaves a thin border around the inflated
        // content.
        setPadding(getCommonPadding(), getCommonPadding(), getCommonPadding(), getCommonPadding());
        // Inflating with attachToRoot true places the layout's views directly under this view,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_special_recommend, this, true);
        coverImage = findViewById(R.id.image_view);
        tipsView = findViewById(R.id.tv_recommend);
        initClickListener();
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendItem != null) {
                    String type = recommendItem.getType();
                    // The constant is compared first, so a null type falls through both branches
                    // without throwing.
                    if ("1".equals(type)) {
                        String columnId = recommendItem.getColumnId();
                        if (!TextUtils.isEmpty(columnId)) {
                            sendSearchLog(columnId);
                            // The context is cast to Activity, so this tile must be created with
                            // an Activity context.
                            CommonTwoLevelActivity.launch((Activity) getContext(), recommendItem.getTitle(), columnId);
                        }
                    } else if ("2".equals(type)) {
                        String url = recommendItem.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // For URL items the URL itself is logged as the recommendation id.
                            sendSearchLog(url);
                            CenterDetailActivity.show(getContext(), url);
                        }
                    }
                }
            }
        });
    }


    public final void sendSearchLog(String recommendId) {
        // Any negative position, including the initial -1, skips the log entirely.
        if (position > -1) {
            SearchLog searchLog = new SearchLog();
            searchLog.id = recommendId;
            searchLog.type = "specialrecommend";
            searchLog.index = position;
            Bundle bundle = new Bundle();
            bundle.putSerializable("searchlog", searchLog);
            // The log object travels only inside the bundle, under the key "searchlog".
            EventBusUtils.sendMessage(500007, null, bundle);
        }
    }



    /**
     * A null item returns early, leaving the previous item, position, image and tip untouched.
     */
    public void bindItem(SpecialRecommendItem specialRecommendItem, int i) {
        if (specialRecommendItem == null) {
            return;
        }
        this.position = i;
        this.recommendItem = specialRecommendItem;

        String coverimage = specialRecommendItem.getCoverImg();
        GlideImageLoader.getInstance().loadImageContext(getContext(), coverImage, coverimage);

        // INVISIBLE, unlike GONE, keeps the label's space in the layout, so tiles with and without
        // tips reserve the same area.
        if (!TextUtils.isEmpty(specialRecommendItem.getRecommendTips())) {
            tipsView.setText(specialRecommendItem.getRecommendTips());
            tipsView.setVisibility(VISIBLE);
        } else {
            // The tips view is hidden for an empty tip and shown again when a later bind has text.
            tipsView.setVisibility(INVISIBLE);
        }
    }
}
