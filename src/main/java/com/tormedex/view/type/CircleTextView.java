/*
 * Draws a filled, anti-aliased circle behind the TextView's text, in a color that setColor can
 * change at runtime.
 */
package com.tormedex.view.type;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CircleTextView extends TextView {

    public int color = Color.RED;
    public Paint paint;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int widthTemp = getWidth();
        width = Math.min(width, widthTemp);
        width = width / 2;
        paint.setColor(color);
        paint.setAntiAlias(true);// 画笔
        // The circle's diameter is the view width and its center is at (width/2, width/2). Drawing
        // before super.onDraw keeps the text on top.
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, width, paint);
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        this.color = color;
        // postInvalidate queues a redraw and may be called from a non-UI thread.
        postInvalidate();
    }
}
