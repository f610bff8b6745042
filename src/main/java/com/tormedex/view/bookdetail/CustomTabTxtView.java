/*
 * Draws a text tab with a colored strip along its top edge while it is checked. setChecked stores
 * the flag and invalidates, so onDraw repaints the strip or leaves it out.
 */
package com.tormedex.view.bookdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DensityUtil;

import com.melroro.R;

public class CustomTabTxtView extends AppCompatTextView {

    public boolean checked;
    public Paint paint;
    public int spacingSmall;
    public int spacingLarge;

    public CustomTabTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_64e1ad));

        spacingSmall = DensityUtil.dp2px(getContext(), 2);
        spacingLarge = DensityUtil.dp2px(getContext(), 8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            // The strip is 5 raw pixels tall, not dp, and spans the measured width. It is drawn
            // after the text, so it sits on top of it.
            canvas.drawRect(0, 0, getMeasuredWidth(), 5, paint);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }
}
