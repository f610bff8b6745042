/*
 * Paints a fixed-height vertical fade over the bottom of DetailContentView's text.
 * DetailContentView hides it when the text is fully expanded. The gradient is rebuilt on every
 * draw from the measured size, so it follows any width change.
 */
package com.tormedex.view.bookdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

/**
 * 详情页内容inview
 *
 */
public class DetailContentZZView extends View {


    public Paint paint;

    public DetailContentZZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGradient(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 50dp whatever the parent asks for. The width spec passes
        // through unchanged.
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(getContext(), 50), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }

    public final void drawGradient(Canvas canvas) {
        RectF rect = new RectF();
        rect.top = 0;
        rect.left = 0;
        rect.bottom = getMeasuredHeight();
        rect.right = getMeasuredWidth();
        // Runs from fully transparent white at the top to opaque white at the bottom. A corner
        // radius of 0 draws a plain rectangle.
        LinearGradient linearGradient = new LinearGradient(0, rect.top, 0, rect.bottom, new int[]{Color.parseColor("#" + "00ffffff"), Color.parseColor("#ffffffff")}, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRoundRect(rect, 0, 0, paint);
    }
}
