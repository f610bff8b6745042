package com.tormedex.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import gesture.GestureListener;
import gesture.OnViewTapListener;
import gesture.TouchGestureDetector;

/**
 * An image view that fits its picture to its width, centred, and lets it be zoomed with two
 * fingers (1x to 3x) and moved while zoomed; a single tap goes to the tap listener with its
 * position in the view.
 */
public class PhotoView extends ImageView implements GestureListener {
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final TouchGestureDetector touchDetector;
    private final GestureDetector tapDetector;
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The picture is placed only through setImageMatrix, which takes effect only with MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        touchDetector = new TouchGestureDetector(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed, fitted afresh.
        zoomMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. A single tap is reported only once no second tap
        // follows.
        tapDetector.onTouchEvent(event);
        touchDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed the picture takes the moves; unzoomed the pager or list may scroll.
            getParent().requestDisallowInterceptTouchEvent(scale() > 1f);
        }
        // Always true, so the rest of every gesture keeps coming here.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At 1x the picture already fits, so a drag is left alone and nothing moves.
        if (scale() > 1f) {
            zoomMatrix.postTranslate(dx, dy);
            apply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Keeps the total zoom within 1x to 3x. For example, at 2.5x a pinch of 1.5 would give
        // 3.75, so it is cut to 3 and the step becomes 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale() * scaleFactor));
        // scale() stays at 1 or more, so this never divides by zero.
        float factor = target / scale();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    private float scale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only x scale is read. Zoom always scales x and y alike, with no rotation, so it is the
        // whole zoom.
        return values[Matrix.MSCALE_X];
    }

    /** The picture at the view's width, centred when it is shorter than the view. */
    private void fit() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // With no picture, a zero width or no layout yet, the base stays identity; onSizeChanged
        // fits again once the size is known.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            // For example, a 500 px wide picture in a 1000 px view gives s = 2.
            float s = (float) getWidth() / drawable.getIntrinsicWidth();
            baseMatrix.postScale(s, s);
            float dy = (getHeight() - drawable.getIntrinsicHeight() * s) / 2;
            // A picture taller than the view gives a negative dy, clamped to 0, so it starts at
            // the top.
            baseMatrix.postTranslate(0, Math.max(0, dy));
        }
        apply();
    }

    /** Keeps the zoomed picture over the whole view, then draws it. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // Per axis: a picture no larger than the view is centred; a larger one has any gap at
            // an edge pulled shut.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left : (rect.left > 0 ? -rect.left : (rect.right < getWidth() ? getWidth() - rect.right : 0));
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top : (rect.top > 0 ? -rect.top : (rect.bottom < getHeight() ? getHeight() - rect.bottom : 0));
            // The shift also goes into zoomMatrix, so the next gesture starts from the corrected
            // position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
