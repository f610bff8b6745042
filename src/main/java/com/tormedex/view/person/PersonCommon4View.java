/*
 * Draws one fixed-height personal-center menu row made of an icon, a title, an optional count and
 * a divider, set up from PersonCommonView XML attributes at inflation. initView reads the icon,
 * the divider and icon visibility, the content text, and the title color, size and text. It then
 * calls setTitle, which shifts the title left when the icon is hidden. Callers later update the
 * count with setTextViewContent or change its color and visibility directly.
 */
package com.tormedex.view.person;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.PersonCenterView;
import app.util.DensityUtil;

import com.melroro.R;

/**
 * 个人中心--cell条目布局 没有点时效果
 */
public class PersonCommon4View extends RelativeLayout {

    public Context context;
    public ImageView iconView;
    public TextView contentView;
    public TextView titleView;
    public TextView redDotTips;
    public View lineView;
    public PersonCenterView presenter;

    public PersonCommon4View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
        initState();
        initExtra();
    }


    public final void initExtra() {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so the row always measures exactly 54dp tall; the
        // width still follows the parent.
        int height = DensityUtil.dp2px(context, 54);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 影响因素drawableLeft,line,textcontent,textviewColor，textSize，title
     */
    public final void initView(AttributeSet attrs) {
        setBackgroundResource(R.drawable.com_common_item_no_df);
        // 添加布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_person_common4, this, true);
        iconView = view.findViewById(R.id.imageView_icon);
        contentView = view.findViewById(R.id.textview_content);
        titleView = view.findViewById(R.id.textview_title);
        redDotTips = view.findViewById(R.id.tv_red_dit_tips);
        lineView = view.findViewById(R.id.imageview_line);
        // Without attributes, the layout defaults stay and setTitle is not called from here.
        if (attrs != null) {
            // 获取布局属性
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PersonCommonView, 0, 0);
            if (typedArray != null) {
                Drawable drawable = typedArray.getDrawable(R.styleable.PersonCommonView_item_icon);
                if (drawable != null) {
                    iconView.setImageDrawable(drawable);
                }
                // 设置line
                if (typedArray.getBoolean(R.styleable.PersonCommonView_line_show, true)) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
                // drawable left
                if (typedArray.getBoolean(R.styleable.PersonCommonView_icon_show, true)) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }
                String content = typedArray.getString(R.styleable.PersonCommonView_item_content);
                // Empty or missing content text hides the count view.
                if (!TextUtils.isEmpty(content)) {
                    contentView.setText(content);
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                // The title color falls back to color_5e5e63 and the size to 13, applied in dip
                // units rather than sp.
                int titleColor = typedArray.getColor(R.styleable.PersonCommonView_item_color, getContext().getResources().getColor(R.color.color_5e5e63));
                titleView.setTextColor(titleColor);
                int textSize = typedArray.getInteger(R.styleable.PersonCommonView_item_size, 13);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                // setTitle must run after the icon visibility is set, because it reads that
                // visibility to choose the margin.
                String titleText = typedArray.getString(R.styleable.PersonCommonView_item_title);
                setTitle(titleText);
                // recycle releases the TypedArray, so it must not be read after this.
                typedArray.recycle();
            }
        }
    }

    public final void initState() {

    }


    public void setPresenter(PersonCenterView presenter) {
        this.presenter = presenter;
    }

    public void setTextViewContent(int num) {
        // Zero or negative hides the count, 1 to 99 show as they are, and larger values are
        // capped; for example, 150 shows "99+".
        if (num <= 0) {
            contentView.setVisibility(View.GONE);
        } else {
            String numText;
            if (num > 99) {
                numText = "99+";
            } else {
                numText = num + "";
            }
            contentView.setText(numText);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setTextViewContentColor(int color) {
        if (contentView != null) {
            contentView.setTextColor(color);
        }
    }


    public void setTextViewContentShowStatus(int status) {
        contentView.setVisibility(status);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        // With the icon gone, the title gets a 15dp left margin. The cast assumes the title's
        // parent is this RelativeLayout type.
        if (iconView.getVisibility() == View.GONE) {
            LayoutParams params = (LayoutParams) titleView.getLayoutParams();
            params.setMargins(DensityUtil.dp2px(context, 15), 0, 0, 0);
            titleView.setLayoutParams(params);
        }
    }


    public void setDotVisiable(boolean visiable) {
    }
}
