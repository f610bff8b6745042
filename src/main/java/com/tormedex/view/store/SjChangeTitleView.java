/*
 * Draws a module header: a row of fixed height holding the module title, with its whitespace
 * removed, and a paired text and icon for switching to another batch of items. The pair is shown
 * only when the module has more than six items. The title colour depends on
 * presenter.getSourceTag(), so a presenter is needed at construction. The click listener covers
 * the whole row.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.presenter.TempletPresenter3;

/**
 * 标题部分的view 包括换一换
 *
 */
public class SjChangeTitleView extends RelativeLayout {

    public TextView titleView;
    public TextView changeTextView;
    public ImageView changeImageView;
    public TempletPresenter3 presenter;
    public Context context;

    public SjChangeTitleView(Context context, TempletPresenter3 presenter) {
        super(context);
        this.presenter = presenter;
        this.context = context;
        initViews();
        initListeners();
        onInitDone();
    }

    public final void onInitDone() {

    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sj_changetitle, this);
        titleView = view.findViewById(R.id.textview_title);
        TextFontUtils.applyChineseFont(titleView);
//      根据来源标记改变titlecolor
        String sourceTag = presenter.getSourceTag();
        // Source tag "10" selects color_100_775522; any other or empty tag gives color_100_3a4a5a.
        if(!TextUtils.isEmpty(sourceTag) && "10".equals(sourceTag)){
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_775522));
        }else {
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_3a4a5a));
        }
        changeTextView = findViewById(R.id.textview_change);
        changeImageView = findViewById(R.id.imageview_change);
    }

    public final void initListeners() {

    }

    /**
     * 去除空白字符
     *
     * @param str 字符串
     * @return 字符串
     */
    public String stripWhitespace(String str) {
        String dest = "";
        if (str != null) {
            // \s* also matches empty strings, which are replaced with nothing, so the net effect
            // is removing every run of whitespace. Example: " 今日\t推荐 " becomes "今日推荐", and null
            // gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        // Height is forced to exactly 48dp whatever the parent asks for; the width spec is passed
        // through unchanged.
        int height = DensityUtil.dip2px(context,48);
        super.onMeasure(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setData(TempletInfo templetInfo) {
        titleView.setText(stripWhitespace(templetInfo.title));
        // Visibility is left as it is when the module has no items; the text view's state stands
        // for both change views, which are always toggled together.
        if (templetInfo.isContainItems()) {
            if (templetInfo.items.size() <= 6) {
                if (changeTextView.getVisibility() == View.VISIBLE) {
                    setChangeViewVisible(View.GONE);
                }
            } else {
                if (changeTextView.getVisibility() != View.VISIBLE) {
                    setChangeViewVisible(View.VISIBLE);
                }
            }
        }
    }

    public void setChangeViewVisible(int visible) {
        changeImageView.setVisibility(visible);
        changeTextView.setVisibility(visible);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.setOnClickListener(onClickListener);
    }
}
