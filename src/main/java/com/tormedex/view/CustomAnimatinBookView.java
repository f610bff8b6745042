/*
 * Draws a book cover flipping open toward full screen, or closing back, over a background image.
 * flipOpen and flipClose record the start position and size, compute scales in updateBounds and
 * start the one-second FlipAnimation. Its applyTransformation writes the shared progress field and
 * requests a redraw. onDraw then reads progress to interpolate position, scale and a Y-axis camera
 * rotation, so the cover turns up to 180 degrees while the drawing grows from its start size to
 * screen scale.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.util.DensityUtil;
import app.util.BitmapUtils;

import com.melroro.R;

/**
 * 功能介绍，自定义翻转动画
 *
 */

public class CustomAnimatinBookView extends View {
    public Bitmap backgroundBitmap, bitmap;
    public Paint paint;
    public Matrix matrix;
    public Camera camera;
    /**
     * Animation fraction from 0 (at the start position and size, not rotated) to 1 (at the
     * top-left corner, at screen scale, turned 180 degrees).
     */
    public float progress;
    public float scaleX, scaleY;
    public boolean flipIn;
    public FlipAnimation flipAnimation;
    public float startX, startY;
    public float baseWidth, baseHeight;
    /**
     * Scale that maps the book size to the screen; the drawing reaches it at progress 1.
     */
    public float screenScaleX, screenScaleY;
    public float fromWidth, fromHeight;
    public Rect clipRect;
    public int borderPadding;

    /**
     * CustomAnimatinBookView
     *
     * @param context 参数
     */
    public CustomAnimatinBookView(Context context) {
        this(context, null);

    }

    /**
     * CustomAnimatinBookView
     *
     * @param context 参数
     * @param attrs   参数
     */
    public CustomAnimatinBookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * CustomAnimatinBookView
     *
     * @param context      参数
     * @param attrs        参数
     * @param defStyleAttr 参数
     */
    public CustomAnimatinBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }

    /**
     * 计算屏幕比例
     */
    public final void computeScreenScale() {
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int w_screen = 0, h_screen = 0;

        w_screen = dm.widthPixels;
        h_screen = dm.heightPixels;

        // The shorter screen side is divided by the width and the longer side by the height, so
        // the result does not depend on orientation. For example, a 1080 by 2400 pixel screen with
        // a 300 by 400 pixel book gives 3.6 and 6.
        screenScaleX = (w_screen > h_screen ? h_screen : w_screen) * 1.0f / baseWidth;
        screenScaleY = (w_screen > h_screen ? w_screen : h_screen) * 1.0f / baseHeight;
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        camera = new Camera();
        matrix = new Matrix();
        flipAnimation = new FlipAnimation();
        // Each flip takes one second, and opening and closing share the same animation object.
        flipAnimation.setDuration(1000);

        // Sets a default book size of 101 by 136dp, used until flipOpen or flipClose supplies a
        // size.
        baseWidth = DensityUtil.dip2px(getContext(), 2 * 50 + 1);
        baseHeight = DensityUtil.dip2px(getContext(), 2 * 68);

        backgroundBitmap = BitmapUtils.decodeResource(R.drawable.aa_shelf_icon_open_book_bg, true); //加载背景启动的图片
        borderPadding = getResources().getDimensionPixelOffset(R.dimen.dz_dp_4);
    }

    /**
     * Flip close
     *
     * @param bitmap     参数
     * @param startX     startX值
     * @param startY     startY值
     * @param width      参数
     * @param height     height
     * @param listener   AnimationListener
     */
    public void flipClose(Bitmap bitmap, float startX, float startY, float width, float height, Animation.AnimationListener listener) {
        this.startX = startX;
        this.startY = startY;
        // Starting at 1 makes the first frame show the opened state before the animation runs
        // progress back down to 0.
        this.progress = 1f;
        this.flipIn = false;
        this.bitmap = bitmap;
        this.baseWidth = width;
        this.fromWidth = width;
        this.baseHeight = height;
        this.fromHeight = height;
        updateBounds();
        flipAnimation.setAnimationListener(listener);
        startAnimation(flipAnimation);
    }

    /**
     * 打开动画
     *
     * @param bitmap     bitmap对象
     * @param fromX      fromX值
     * @param fromY      fromY值
     * @param width      width值
     * @param height     height值
     * @param listener   AnimationListener
     */
    public void flipOpen(BitmapDrawable bitmap, float fromX, float fromY, float width, float height, Animation.AnimationListener listener) {
        if (bitmap != null) {
            this.bitmap = bitmap.getBitmap();
        }
        this.startX = fromX;     //设置起点坐标
        this.startY = fromY;
        this.baseWidth = width;  //设置图像的尺寸
        this.fromWidth = width;

        this.baseHeight = height;
        this.fromHeight = height;
        flipIn = true;

        updateBounds();
        startAnimation(flipAnimation);
        flipAnimation.start();
        flipAnimation.setAnimationListener(listener);
    }

    /**
     * 更新边界
     */
    public final void updateBounds() {
        // Start scale of the drawing; both flip methods set base and from sizes to the same value,
        // so this is 1 in each direction for any nonzero size.
        scaleX = fromWidth / baseWidth;
        scaleY = fromHeight / baseHeight;

        // The background fills this rectangle at the start size, and the canvas scaling in onDraw
        // enlarges it together with the cover.
        clipRect = new Rect(0, 0, (int) (fromWidth), (int) (fromHeight));

        // Recomputed here because screenScaleX and screenScaleY divide by the base size that was
        // just replaced.
        computeScreenScale();
        setVisibility(VISIBLE);
    }

    /**
     * onDraw
     *
     * @param canvas 参数
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // The offset moves linearly from the start point to the top-left corner; with startX 200,
        // it is 100 at progress 0.5 and 0 at progress 1.
        canvas.translate(startX - startX * progress, startY - startY * progress);
        // The scale goes linearly from the start scale to the screen scale; going from 1 to 3.6,
        // it is 2.3 halfway.
        canvas.scale(scaleX + (screenScaleX - scaleX) * progress, scaleY + (screenScaleY - scaleY) * progress);

        camera.save();
        camera.setLocation(0, 0, -45);
        // At progress 0.5 the cover is turned 90 degrees and seen edge on; at progress 1 it has
        // turned 180 degrees.
        camera.rotateY(-180 * progress);
        camera.getMatrix(matrix);

        // Shifting up by half the height before the camera matrix and back down after it centres
        // the perspective on the vertical middle of the left edge instead of the top-left corner.
        matrix.preTranslate(0, -fromHeight * 0.5f);//在之前添加参数
        matrix.postTranslate(0, +fromHeight * 0.5f);//在之后添加参数

        if (backgroundBitmap != null && clipRect != null) {
            // The background is drawn without the camera matrix, so it scales and moves but does
            // not rotate under the cover.
            canvas.drawBitmap(backgroundBitmap, null, clipRect, paint);
        }

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);

        }

        // Pairs with camera.save so that each frame's rotation starts from an unrotated camera.
        camera.restore();

        canvas.restore();

    }

    /**
     * FlipAnimation 动画
     *
     */
    public class FlipAnimation extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (flipIn) {
                // Opening runs progress up from 0 to 1, and closing runs it down from 1 to 0.
                progress = interpolatedTime;
            } else {
                progress = 1.0f - interpolatedTime;
            }

            // Schedules onDraw with the new progress; postInvalidate may be called from any
            // thread.
            postInvalidate();
        }
    }

    /**
     * 设置背景图
     *
     * @param backgroundBitmap 背景bitmap
     */
    public void setBackgroundDrawable(Bitmap backgroundBitmap) {

        this.backgroundBitmap = backgroundBitmap;
    }
}
