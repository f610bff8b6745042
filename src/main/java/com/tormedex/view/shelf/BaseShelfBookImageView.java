/*
 * Abstract ImageView that clips its drawing to a rounded rectangle the size of the view. In draw
 * it paints a white rounded rectangle into an offscreen layer, then draws the image in a second
 * layer whose paint uses SRC_IN, so only pixels over that shape remain. onLayout keeps the shape's
 * bounds equal to the current size, and the corner radius starts at 8 dp, turned into pixels by
 * screen density during construction.
 */
package com.tormedex.view.shelf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角书籍封面
 */
@SuppressLint("AppCompatCustomView")
public abstract class BaseShelfBookImageView extends ImageView {

    /**
     * Shared by both layers and the rounded shape. It is only filled in by onLayout.
     */
    public final RectF bounds = new RectF();

    /**
     * Given in dp until initPaints multiplies it by density; for example, 8 on a density 3.0
     * screen becomes 24 px.
     */
    public float radius = 8;

    public final Paint maskPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public BaseShelfBookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int w = getWidth();
        int h = getHeight();
        bounds.set(0, 0, w, h);
    }


    public final void initPaints() {
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the image only where the white rounded shape already has alpha, which cuts
        // the corners away.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        final float density = getResources().getDisplayMetrics().density;
        radius *= density;
    }

   public final void init() {
        initPaints();
    }

    /**
     * 设置圆角半径
     * @param cornerRadius 半径
     */
    public void setDrawableRadius(float cornerRadius) {
        // The value is used as pixels: unlike the initial radius it is not multiplied by density.
        radius = cornerRadius;
        invalidate();
    }
}
