/*
 * A zoomable image view that sorts single taps into centre, left and right zones and reports them
 * as menu, previous-page and next-page callbacks. It can also paint a dimmed backdrop with centred
 * text over the image. The zones follow the view's size through computeAreas in onSizeChanged.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tormedex.view.photoview.PhotoView;

import gesture.OnViewTapListener;

import reader.pager.OnPageTurnListener;
import reader.pager.TouchAreas;

public class ActionImageView extends PhotoView {
    public TouchAreas tapZones;
    public OnPageTurnListener actionListener;

    public Paint backgroundPaint;
    public Paint textPaint;

    /**
     * Empty by default, so onDraw paints no overlay until setOverlayText supplies text.
     * TextUtils.isEmpty treats null the same as empty.
     */
    public String overlayText = "";

    public ActionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        tapZones = new TouchAreas();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0x3E000000);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(50);

        setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Without a listener, taps are ignored. setActionListener can attach one at any
                // time.
                if (actionListener == null) {
                    return;
                }
                // The centre zone is checked first, so the menu wins wherever it overlaps a side
                // zone. A tap in none of the three zones does nothing.
                if (tapZones.inCenterArea(x, y)) {
                    actionListener.onMenuAreaClick();
                } else if (tapZones.inLeftArea(x, y)) {
                    actionListener.onTurnPreClick();
                } else if (tapZones.inRightArea(x, y)) {
                    actionListener.onTurnNextClick();
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is drawn after super.onDraw, so the backdrop and text sit above the image.
        if (!TextUtils.isEmpty(overlayText)) {
            Rect clipBounds = new Rect();
            canvas.getClipBounds(clipBounds);
            int width = clipBounds.width();
            int height = clipBounds.height();
            canvas.drawRect(0, 0, width, height, backgroundPaint);
            float textWidth = textPaint.measureText(overlayText, 0, overlayText.length());
            float textHeight = textPaint.descent() - textPaint.ascent();
            float baseX = (width - textWidth) / 2;
            // Ascent is negative, so subtracting it moves from the top of the centred text box
            // down to its baseline. For example, with height 1000, ascent -46 and descent 12,
            // textHeight is 58 and baseY is 471 + 46 = 517.
            float baseY = (height - textHeight) / 2 - textPaint.ascent();
            canvas.drawText(overlayText, baseX, baseY, textPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tapZones.computeAreas(w, h);
    }

    public void setActionListener(OnPageTurnListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOverlayText(String overlayText) {
        this.overlayText = overlayText;
        // postInvalidate rather than invalidate, so the text can be set from a non-UI thread.
        postInvalidate();
    }
}
