/*
 * A status strip that draws a battery outline, a fill sized to the battery level, and a line of
 * text with the current time plus an optional title and progress. A broadcast receiver is
 * registered on attach and removed on detach; it redraws on each minute tick and on battery
 * changes. The paint and derived sizes are built in onFinishInflate, and onMeasure and onDraw both
 * read them, so the view relies on being inflated from layout before it is measured. The width is
 * sized exactly to fit the text, which is why setProgressInfo requests a new layout.
 */
package com.tormedex.view.comic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;

public class ComicBottomView extends View {
    public final int strokeWidth = 2;
    public final int tipWidth = 5;
    public final int gap = 20;

    public Paint paint;
    public int textWidth;
    public int batteryWidth;
    public int contentHeight;

    public String title;
    public int progress;
    public int total;

    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                postInvalidate();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // A missing level defaults to 100, which draws a full battery.
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                postInvalidate();
            }
        }
    };

    /**
     * The percentage that scales the inner fill in onDraw. It stays 100 until a battery broadcast
     * arrives.
     */
    public int batteryLevel = 100;

    public ComicBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressInfo(String title, int progress, int total) {
        this.title = title;
        this.progress = progress;
        this.total = total;

        // The text width feeds onMeasure, so a new title or count needs a layout pass, not just a
        // redraw.
        requestLayout();
        postInvalidate();
    }

    /**
     * Produces text such as "09:30   Ch1(3/20)". With an empty or null title, only the time is
     * shown.
     */
    public String getDrawString() {
        StringBuilder sb = new StringBuilder();

        sb.append(timeFormat.format(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(title)) {
            sb.append("   ");
            sb.append(title);
            sb.append("(").append(progress).append("/").append(total).append(")");
        }

        return sb.toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timeReceiver != null && getContext() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // On API 33 and above, the receiver is registered with the not-exported flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(timeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(timeReceiver, filter);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeReceiver != null && getContext() != null) {
            // Pairs with the registration in onAttachedToWindow; both use the same receiver
            // instance.
            getContext().unregisterReceiver(timeReceiver);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect batteryRect = new Rect();
        batteryRect.left = getPaddingLeft();
        batteryRect.top = getPaddingTop();
        batteryRect.right = batteryRect.left + batteryWidth;
        batteryRect.bottom = batteryRect.top + contentHeight;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(batteryRect, paint);

        // The battery nub is a small filled rectangle just right of the outline, covering the
        // middle half of its height.
        batteryRect.left = getPaddingLeft() + batteryWidth;
        batteryRect.top = (int) (getPaddingTop() + contentHeight * 1f / 4);
        batteryRect.right = batteryRect.left + tipWidth;
        batteryRect.bottom = (int) (getPaddingTop() + contentHeight * 3f / 4);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(batteryRect, paint);

        // The inner fill width scales with the level. For example, with batteryWidth 59 and level
        // 50 it is (59 - 2 - 1) * 50 / 100 = 28 pixels from the left padding.
        float innerBatteryRight = (float) (batteryWidth - strokeWidth - 1) * batteryLevel / 100;
        batteryRect.left = (int) (getPaddingLeft() + 1f + 1f);
        batteryRect.top = (int) (getPaddingTop() + 1f + 1f);
        batteryRect.right = (int) (getPaddingLeft() + innerBatteryRight);
        batteryRect.bottom = (int) (getPaddingTop() + contentHeight - 1f - 1f);
        canvas.drawRect(batteryRect, paint);

        // The baseline is the top padding minus ascent, so the top of the text lines up with the
        // top of the battery. The text starts one gap after the nub.
        canvas.drawText(getDrawString(), getPaddingLeft() + batteryWidth + tipWidth + gap, getPaddingTop() - paint.ascent(), paint);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initPaint();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5 before the int cast rounds the measured text width to the nearest pixel.
        textWidth = (int) (0.5f + paint.measureText(getDrawString()));
        int w = batteryWidth + tipWidth + gap + textWidth + getPaddingLeft() + getPaddingRight();
        int h = contentHeight + getPaddingTop() + getPaddingBottom();
        // The parent's specs are ignored; the view always requests exactly its content size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setTextSize(28);
        paint.setColor(0xFFcacaca);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // One text line high. The battery is 1.8 times as wide as this height, so its proportions
        // follow the text size.
        contentHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        batteryWidth = (int) (contentHeight * 1.8f);
    }
}
