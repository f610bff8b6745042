package com.tormedex.view.store.CarouseViewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A carousel page's picture: the farther the page is from the middle (whiteZZType 1 to 3), the
 * more a white veil covers it; 0, and any other value, leaves it clear.
 */
public class CarouseImageView extends AppCompatImageView {
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    public final Paint veilPaint = new Paint();
    public int whiteZZType;
    /** 0: left of the middle page, 1: right of it. */
    public int location;
    /** Distance from the middle page, in pages. */
    public int position;

    public CarouseImageView(Context context) {
        super(context);
    }

    public CarouseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWhiteZZType(int whiteZZType) {
        this.whiteZZType = whiteZZType;
        // Redraws because the veil depends on this value; location and position don't redraw since
        // onDraw never reads them.
        invalidate();
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (whiteZZType >= 1 && whiteZZType <= 3) {
            // 60 alpha per step: type 1 is 60, 2 is 120 and 3 is 180 out of 255.
            veilPaint.setColor(Color.argb(60 * whiteZZType, 255, 255, 255));
            canvas.drawRect(0, 0, getWidth(), getHeight(), veilPaint);
        }
    }
}
