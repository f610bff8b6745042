/*
 * Frame layout whose height follows its width by a ratio, read from the rate attribute or set
 * later; -1 means no ratio, and the parent's height spec is then kept.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melroro.R;

public class RateFrameLayout extends FrameLayout {

    public float rate = -1;

    public RateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RateView);
        rate = array.getFloat(R.styleable.RateView_rate, -1);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMeasureSpec;
        if (rate != -1) {
            // For width 1080 and rate 0.5 the height is fixed at exactly 540; the cast drops any
            // fraction.
            height = MeasureSpec.makeMeasureSpec((int) (width * rate), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }

    public void setRate(float rate) {
        this.rate = rate;
        requestLayout();
    }
}
