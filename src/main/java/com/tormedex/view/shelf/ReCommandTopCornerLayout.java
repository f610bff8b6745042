/*
 * Vertical LinearLayout whose background and children are clipped to a rounded rectangle the size
 * of the layout. It uses the same two-layer approach as BaseShelfBookImageView: a white rounded
 * shape in one layer, with the normal drawing composited onto it through a SRC_IN paint. The
 * corner radius starts at 19.4 dp and is turned into pixels once during construction.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 推荐topview样式
 */
public class ReCommandTopCornerLayout extends LinearLayout {

    public final RectF bounds = new RectF();

    /**
     * Given in dp until initPaints scales it; for example, on a density 2.0 screen it becomes 38.8
     * px.
     */
    public float radius = 19.4f;

    public final Paint maskPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public ReCommandTopCornerLayout(Context context, AttributeSet attrs) {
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
        // Bounds follow the current size, so after every layout pass the rounded shape covers the
        // whole layout.
        bounds.set(0, 0, w, h);
    }

    public final void initPaints() {
        // Set after the superclass has read the XML attributes, so any orientation given in XML is
        // replaced by vertical.
        setOrientation(VERTICAL);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        final float density = getResources().getDisplayMetrics().density;
        radius *= density;
    }

    public final void init() {
        initPaints();
    }
}
