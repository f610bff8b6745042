/*
 * Renders a store section header row: a whitespace-stripped title, plus a "more" label and icon
 * that appear only when the template carries an action. Construction inflates the layout, styles
 * the title by source tag and ad style, and installs a debounced click handler. bind then fills
 * text and visibility from a TempletInfo. A click passes the bound template, index and position to
 * the presenter for reporting and action handling. The row's height is pinned to 48dp during
 * measurement.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.TempletPresenter3;
import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.TempletInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 更多商店模版
 */
public class SjMoreTitleView extends RelativeLayout {
    private long lastClickTime;
    /**
     * Field initializers run after super(context), so getContext() already returns the
     * constructor's context when initView reads this field.
     */
    private Context context = getContext();
    private TempletPresenter3 presenter;
    private int position;
    private int index;
    private TempletInfo templet;
    private TextView moreView;
    private TextView titleView;
    private ImageView actionIcon;

    /**
     * Only this constructor receives a presenter; views built from XML keep presenter null, so
     * their clicks do nothing.
     */
    public SjMoreTitleView(Context context, TempletPresenter3 presenter) {
        super(context);
        initView();
        initExtra();
        initClickListener();
        lastClickTime = 0;
        this.context = context;
        this.presenter = presenter;
    }

    public SjMoreTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initExtra();
        initClickListener();
        lastClickTime = 0;
    }

    /**
     * index and pos are stored only to be passed back to reportEntryClick on click. An empty title
     * or empty action title leaves the layout's or previously bound text in place.
     */
    public void bind(TempletInfo templet, int index, int pos) {
        this.templet = templet;
        this.index = index;
        this.position = pos;
        if (!TextUtils.isEmpty(templet.title)) {
            if (titleView != null) {
                titleView.setText(removeWhitespace(templet.title));
            }
        }
        if (templet.action != null) {
            actionIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(templet.action.title)) {
                moreView.setText(templet.action.title);
            }
            moreView.setVisibility(View.VISIBLE);
        } else {
            actionIcon.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * The \s* alternative matches every whitespace run, so all spaces, tabs and line breaks are
     * removed, e.g. "New  Books\n" becomes "NewBooks"; null yields an empty string.
     */
    public String removeWhitespace(String text) {
        if (text != null) {
            Matcher m = Pattern.compile("\\s*|\t|\r|\n").matcher(text);
            return m.replaceAll("");
        } else {
            return "";
        }
    }

    private void initExtra() {

    }

    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(com.melroro.R.layout.view_sj_moretitle, this);
        titleView = findViewById(com.melroro.R.id.textview_title);
        String sourceTag = "";
        if(presenter != null) {
            sourceTag = presenter.getSourceTag();
        }
        // Only source tag "10" selects the alternate title color; a null presenter or any other
        // tag keeps the default color.
        if(!TextUtils.isEmpty(sourceTag) && "10".equals(sourceTag)) {
            titleView.setTextColor(context.getResources().getColor(com.melroro.R.color.color_100_775522));
        } else {
            titleView.setTextColor(context.getResources().getColor(com.melroro.R.color.color_100_3a4a5a));
        }

        actionIcon = findViewById(com.melroro.R.id.imageview);
        moreView = findViewById(com.melroro.R.id.text_more);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();

        // Style 3 gets a larger 23dip title in a 48dp-high box; otherwise the Chinese font and a
        // 6dp bottom margin are applied instead.
        if(AdStyleUtils.isStyle3 ()) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            titleParams.height = DensityUtil.dip2px(context,48);
        } else {
            TextFontUtils.applyChineseFont(titleView);
            titleParams.bottomMargin = DensityUtil.dip2px(context,6);
        }

        titleView.setLayoutParams(titleParams);
    }

    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // ignore clicks within 500 ms of the previous one
                if (currentTime - lastClickTime > 500) {
                    if (templet != null && presenter != null) {
                        presenter.reportEntryClick(index, position, templet, "");
                        presenter.handleActionType(templet.action, templet.title);
                    }
                    // lastClickTime is updated only for accepted clicks. After an accepted click
                    // at 1000 ms, a click at 1300 ms is ignored and one at 1600 ms goes through.
                    lastClickTime = currentTime;
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with an exact 48dp whatever the parent asks, so children are
        // laid out within that fixed row height.
        int h = MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 48), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, h);
    }
}
