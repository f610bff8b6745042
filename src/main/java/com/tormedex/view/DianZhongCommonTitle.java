package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;

/**
 * A page's title bar: a back button on the left, the title, and an optional operation on the
 * right (a text or an image), with a line under it.
 */
public class DianZhongCommonTitle extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView operTextView;
    private final ImageView operImageView;
    private final View lineView;

    public DianZhongCommonTitle(Context context) {
        this(context, null);
    }

    public DianZhongCommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12dp in pixels, truncated to an int. At density 2.0 that is 24 px, used on all four
        // sides of the bar.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        backView = new TextView(context);
        backView.setText(R.string.dz_title_back);
        backView.setPadding(0, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        operTextView = new TextView(context);
        operTextView.setVisibility(GONE);
        operImageView = new ImageView(context);
        operImageView.setVisibility(GONE);
        bar.addView(backView);
        // Width 0 with weight 1 gives the title whatever the back and right views leave, so a long
        // title is cut on its single line and never pushes the operation off the bar.
        bar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(operTextView);
        bar.addView(operImageView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lineView = new View(context);
        lineView.setBackgroundColor(Color.LTGRAY);
        // A height of 1 is one pixel, not 1dp, so the line stays a hairline on every density.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // Without attributes the title starts empty, the operation hidden and the line shown.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DianZhongCommonTitle);
            titleView.setText(a.getString(R.styleable.DianZhongCommonTitle_common_title));
            String oper = a.getString(R.styleable.DianZhongCommonTitle_common_oper_title);
            // Only a given operation title shows the text operation; otherwise both right views
            // stay GONE.
            if (oper != null) {
                setRightOperTitle(oper);
            }
            // hasLine defaults to true, so only an explicit false hides the line.
            lineView.setVisibility(a.getBoolean(R.styleable.DianZhongCommonTitle_hasLine, true) ? VISIBLE : GONE);
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setLeftClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** Listens to the right operation, text or image. */
    public void setRightClickListener(OnClickListener listener) {
        operTextView.setOnClickListener(listener);
        operImageView.setOnClickListener(listener);
    }

    /**
     * Sets the text's listener only; the image keeps whatever listener it had.
     */
    public void setRightTextClickListener(OnClickListener listener) {
        operTextView.setOnClickListener(listener);
    }

    public void setRightOperTitle(String text) {
        operTextView.setText(text);
        // Setting a text always switches to the text operation and hides the image.
        setRightOperVisible(1);
    }

    public void setRightTitleWithColor(String text, int color) {
        operTextView.setTextColor(color);
        setRightOperTitle(text);
    }

    public void setRightOperDrawable(int resId) {
        // Only changes the picture; it stays hidden until setRightOperVisible(2).
        operImageView.setImageResource(resId);
    }

    /** 0 hides the right operation, 1 shows its text, 2 its image. */
    public void setRightOperVisible(int state) {
        // Any state other than 1 or 2 hides both, the same as 0.
        operTextView.setVisibility(state == 1 ? VISIBLE : GONE);
        operImageView.setVisibility(state == 2 ? VISIBLE : GONE);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setViewLineVisible(int visibility) {
        lineView.setVisibility(visibility);
    }
}
