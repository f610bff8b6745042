/*
 * BubbleLinearLayout is a LinearLayout that paints its own speech-bubble background: a rounded
 * rectangle with a triangular arrow at the top or bottom centre. The constructor saves the padding
 * given in XML as base values and adds arrowHeight to the top, because the arrow starts at the
 * top. setArrowDown moves that extra space to the arrow's side and repaints. onDraw rebuilds the
 * outline every frame from the size stored by onSizeChanged.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.DensityUtil;

/**
 * 气泡容器布局。
 * 使用 onDraw 绘制圆角矩形气泡背景 + 三角箭头（箭头在顶部或底部）。
 *
 */
public class BubbleLinearLayout extends LinearLayout {

    /**
     * Stored by onSizeChanged and read by onDraw. Both are 0 until the first size change, so
     * nothing visible is drawn before layout.
     */
    public int viewWidth;
    public int viewHeight;
    public Paint fillPaint;

    /** 箭头高度（dp → px） */
    public final int arrowHeight;

    /** 圆角尺寸（dp → px） */
    public final int cornerRadius;

    /** 箭头在底部时为 true，在顶部时为 false */
    public boolean arrowDown;

    /** 基础 padding（左右 padding，不含 arrowHeight） */
    public int basePaddingLeft;
    public int paddingRight;
    /** 基础 padding（不含 arrowHeight） */
    public int paddingTop;
    public int paddingBottom;

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);

        arrowHeight = DensityUtil.dpToPx(context, 12.0F);
        cornerRadius = DensityUtil.dpToPx(context, 8.0F);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFD212224);

        // Captures the XML padding before arrowHeight is added, so setArrowDown always rebuilds
        // from these bases. Without them, repeated calls would add arrowHeight again and again.
        basePaddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // 默认箭头在顶部，内容需要为箭头留出空间
        setPadding(basePaddingLeft, paddingTop + arrowHeight, paddingRight, paddingBottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Path is built on each draw. The arrow is 2 × arrowHeight wide and arrowHeight
        // tall, centred horizontally. For example, width 300 and arrowHeight 36 put the tip at x
        // 150 and the base from 114 to 186. Each arcTo joins its start to the previous point with
        // a straight line, which forms the straight edges between the corners.
        Path path = new Path();

        // The rectangle body stops arrowHeight above the bottom when the arrow points down. It
        // starts arrowHeight below the top when the arrow points up. This matches the padding that
        // setArrowDown reserves.
        if (arrowDown) {
            // ===== 顶部圆角矩形 + 底部中间三角 =====

            // 从三角尖端起始（底部中间）
            path.moveTo(viewWidth / 2f, viewHeight);

            // 右下三角边
            path.lineTo(viewWidth / 2f + arrowHeight, viewHeight - arrowHeight);

            // 右下圆角，扫角 90°→0°
            path.arcTo(new RectF(
                    viewWidth - cornerRadius,
                    viewHeight - cornerRadius - arrowHeight,
                    viewWidth,
                    viewHeight - arrowHeight
            ), 90, -90);

            // 右上圆角，扫角 0°→-90°
            path.arcTo(new RectF(
                    viewWidth - cornerRadius, 0,
                    viewWidth, 0 + cornerRadius
            ), 0, -90);

            // 左上圆角，扫角 -90°→-180°
            path.arcTo(new RectF(
                    0, 0,
                    0 + cornerRadius, 0 + cornerRadius
            ), 270, -90);

            // 左下圆角，扫角 180°→90°
            path.arcTo(new RectF(
                    0,
                    viewHeight - cornerRadius - arrowHeight,
                    0 + cornerRadius,
                    viewHeight - arrowHeight
            ), 180, -90);

            // 左下三角边
            path.lineTo(viewWidth / 2f - arrowHeight, viewHeight - arrowHeight);

            // 回到三角尖端（闭合路径）
            path.lineTo(viewWidth / 2f, viewHeight);

        } else {
            // ===== 顶部三角 + 下方圆角矩形 =====

            // 从三角尖端起始
            path.moveTo(viewWidth / 2f, 0);

            // 左上三角边
            path.lineTo(viewWidth / 2f - arrowHeight, 0 + arrowHeight);

            // 左上圆角
            path.arcTo(new RectF(
                    0,
                    arrowHeight,
                    0 + cornerRadius,
                    arrowHeight + 0 + cornerRadius
            ), 270, -90);

            // 左下圆角
            path.arcTo(new RectF(
                    0,
                    viewHeight - cornerRadius,
                    0 + cornerRadius,
                    viewHeight
            ), 180, -90);

            // 右下圆角
            path.arcTo(new RectF(
                    viewWidth - cornerRadius,
                    viewHeight - cornerRadius,
                    viewWidth,
                    viewHeight
            ), 90, -90);

            // 右上圆角
            path.arcTo(new RectF(
                    viewWidth - cornerRadius,
                    arrowHeight,
                    viewWidth,
                    arrowHeight + 0 + cornerRadius
            ), 0, -90);

            // 右上三角边
            path.lineTo(viewWidth / 2f + arrowHeight, 0 + arrowHeight);

            // 回到三角尖端
            path.lineTo(viewWidth / 2f, 0);
        }

        // The path is not explicitly closed, but a FILL paint fills it as a closed shape.
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 根据箭头方向调整 padding，为箭头区域留出空间。
     */
    public void setArrowDown(boolean down) {
        this.arrowDown = down;
        if (down) {
            // 箭头在底部：底部留出 arrowHeight
            setPadding(basePaddingLeft, paddingTop, paddingRight, paddingBottom + arrowHeight);
        } else {
            // 箭头在顶部：顶部留出 arrowHeight
            setPadding(basePaddingLeft, paddingTop + arrowHeight, paddingRight, paddingBottom);
        }
        // postInvalidate is used so the outline is redrawn with the new arrow side. setPadding
        // already requests the layout pass.
        postInvalidate();
    }
}
