/*
 * Draws the free-area tile footer: an icon centred horizontally, either inside a filled circle
 * with no text when AdStyleUtils.isStyle3() is true, or above a label otherwise. initState picks
 * the sizes, label and aspect ratio once from the style. onMeasure derives the height from the
 * width using that ratio, and onDraw positions the icon from the measured size on every draw.
 */
package com.tormedex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.util.AdStyleUtils;
import app.util.BitmapUtils;
import app.util.DensityUtil;

import com.melroro.R;

/**
 * 免费区域bottomview
 *
 */
public class ShelfGridFreeBottomView extends View {

    public Bitmap iconBitmap;
    public String label;
    public Paint bitmapPaint;
    public TextPaint textPaint;
    public float ratio;
    public RectF iconRect;
    public Paint circlePaint;
    public int topOffset;
    public int textBaseline;
    public int iconSize;
    public int textWidth;
    public int circleDiameter;

    public ShelfGridFreeBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initState();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getMeasuredWidth();
        // Integer division centres the icon: a width of 300px and a 56px icon give a left edge of
        // 122.
        iconRect.left = (measuredWidth - iconSize) / 2;
        iconRect.right = iconRect.left + iconSize;
        // The style is read again here, so it must match the value seen in initState for
        // circleDiameter and the empty label to have been set up.
        if(AdStyleUtils.isStyle3()){
            int measuredHeight = getMeasuredHeight();
            iconRect.top = (measuredHeight - iconSize) / 2;
            iconRect.bottom = iconRect.top + iconSize;
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleDiameter / 2, circlePaint);
            canvas.drawBitmap(iconBitmap, null, iconRect, bitmapPaint);
        }else{
            // topOffset (52dp) is the height of the icon-plus-text block, so this line centres the
            // block; the text baseline sits 47dp below the icon top.
            iconRect.top = (getMeasuredHeight() - topOffset) / 2;
            iconRect.bottom = iconRect.top + iconSize;
            canvas.drawBitmap(iconBitmap, null, iconRect, bitmapPaint);
            canvas.drawText(label, (getMeasuredWidth() - textWidth) / 2, iconRect.top + textBaseline, textPaint);
        }

    }

    public final void initState() {
        label = getResources().getString(R.string.free_area);
        ratio = 0.75f;
        topOffset = DensityUtil.dip2px(getContext(), 52);
        textBaseline = DensityUtil.dip2px(getContext(), 47);
        iconSize = DensityUtil.dip2px(getContext(), 28);
        if (AdStyleUtils.isStyle3()) {
            label = "";
            ratio = 0.7567568f;
            circleDiameter = DensityUtil.dip2px(getContext(), 30);
            iconSize = DensityUtil.dip2px(getContext(), 20);

        }
        iconRect = new RectF();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#AABBCC"));
        textPaint.setTextSize(DensityUtil.dip2px(getContext(), 13));

        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.color_20_3a4a5a));
        // textWidth is measured only here, so label and textWidth must be changed together.
        textWidth = (int) textPaint.measureText(label);
        iconBitmap = BitmapUtils.getBitmap(R.drawable.icon_feedback_add, true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores the parent's height spec: a width of 300 gives 400 at ratio 0.75, or
        // 396 (truncated from 396.4) in style 3.
        setMeasuredDimension(newWidthSize, (int) (newWidthSize / ratio));
    }
}
