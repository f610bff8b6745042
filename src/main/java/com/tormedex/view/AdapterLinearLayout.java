/*
 * Abstract LinearLayout base that can force its size from two integers. Mode 1 scales them against
 * the window width, mode 2 derives the height from the width the parent offers, and mode 0
 * measures normally. The values come from XML attributes or from setters.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.DeviceInfoUtil;

import com.melroro.R;

public abstract class AdapterLinearLayout extends LinearLayout {

    /**
     * 自适应类型：
     * 1：上图下文；
     * 2：指定宽；
     */
    public int linearMode = 0;
    public int linearWidth;
    public int linearHeight;
    public Context context;


    /**
     * Passes null attributes, so the layout stays in mode 0 until setLinearMode is called.
     */
    public AdapterLinearLayout(Context context) {
        this(context, null);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = DeviceInfoUtil.getWindowWidth(context);
        switch (linearMode) {
            case 1: //1：上图下文
                // With a window of 720, linearWidth 360 and linearHeight 200: width 720 × 360 /
                // 360 = 720, height 720 × 200 / 360 = 400.
                int width = w * linearWidth / 360;
                int height = width * linearHeight / linearWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                break;
            case 2: //2：指定宽
                // An offered width of 600 with a 3:1 width-to-height pair gives 200. linearWidth
                // must be non-zero in modes 1 and 2.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * linearHeight / linearWidth, MeasureSpec.EXACTLY);
                break;
            case 0:

            default:
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public final void readAttributes(AttributeSet set) {

        // Null for layouts built in code, in which case every field keeps its default.
        if (set != null) {
            TypedArray ta = context.obtainStyledAttributes(set, R.styleable.AdapterLinearLayout, 0, 0);
            linearMode = ta.getInt(R.styleable.AdapterLinearLayout_adapter_linear_mode, 0);
            linearWidth = ta.getInt(R.styleable.AdapterLinearLayout_adapter_linear_width, 0);
            linearHeight = ta.getInt(R.styleable.AdapterLinearLayout_adapter_linear_height, 0);
            ta.recycle();
        }

    }

    public void setLinearHeight(int linearHeight) {
        this.linearHeight = linearHeight;
    }

    public void setLinearMode(int linearMode) {
        // The setters do not request layout; changes apply at the next measure.
        this.linearMode = linearMode;
    }

    public void setLinearWidth(int linearWidth) {
        this.linearWidth = linearWidth;
    }
}
