package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melroro.R;

/**
 * An image with rounded corners (rect_radius_size), drawn over its fill colour and framed by its
 * border (border_width, border_color).
 */
public class RoundRectImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float borderWidth;
    private final int borderColor;
    private final int fillColor;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImageView);
        // All default to 0 or transparent: square corners, no border and no fill.
        radius = array.getDimension(R.styleable.RoundRectImageView_rect_radius_size, 0);
        borderWidth = array.getDimension(R.styleable.RoundRectImageView_border_width, 0);
        borderColor = array.getColor(R.styleable.RoundRectImageView_border_color, Color.TRANSPARENT);
        fillColor = array.getColor(R.styleable.RoundRectImageView_fill_color, Color.TRANSPARENT);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is saved and restored so the border drawn afterwards is not cut by it.
        canvas.save();
        canvas.clipPath(clip);
        // The fill goes under the picture, inside the rounded clip, and shows wherever the picture
        // is transparent or does not reach.
        if (fillColor != Color.TRANSPARENT) {
            canvas.drawColor(fillColor);
        }
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // view. For example, a 4 px border is inset 2 px. bounds is reset on the next draw.
            bounds.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }
}
