/*
 * Sizes a book-cover image view for a shelf from XML attributes and paints a rounded background
 * behind it. The constructor reads the mode, the image width and height, the margins and the
 * per-row count, then builds the paint; the context has to be stored first because loadAttributes
 * uses it. onMeasure turns these fields into exact measure specs according to the mode. onDraw
 * paints the rounded background first unless a subclass opts out, then lets the base class draw
 * the image over it. The setters only store values, and they take effect at the next measure pass.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.util.DensityUtil;
import app.util.DeviceInfoUtil;

import com.tormedex.view.shelf.BaseShelfBookImageView;
import com.melroro.R;

/**
 * 书架适配图片封装
 */
public abstract class BookShelfAdapterImageView extends BaseShelfBookImageView {

    public Context context;

    /**
     * Selects the sizing rule in onMeasure: 1 scales from a 360-wide base, 2 splits the screen
     * into a row, 3 follows the given width, 4 uses fixed dp. Any other value leaves the specs
     * untouched.
     */
    public int mode = 0;

    /**
     * Used as a ratio unit in modes 1 to 3 and as dp in mode 4. Modes 1 to 3 divide by it, so it
     * must be nonzero there or the division throws ArithmeticException.
     */
    public int imageWidth = 0;

    public int imageHeight = 0;

    /**
     * Read in dp and converted to px in loadAttributes; only mode 2 uses it.
     */
    public int outMargin = 20;

    public int innerMargin = 16;

    public int itemsPerRow = 3;

    public Paint paint;

    public RectF rect;


    public BookShelfAdapterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
        initPaint();
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdapterImageView, 0, 0);
        mode = a.getInt(R.styleable.AdapterImageView_adapter_mode, 0);
        imageWidth = a.getInt(R.styleable.AdapterImageView_adapter_width, 0);
        imageHeight = a.getInt(R.styleable.AdapterImageView_adapter_height, 0);
        innerMargin = a.getInt(R.styleable.AdapterImageView_adapter_inner_margin, 16);
        outMargin = a.getInt(R.styleable.AdapterImageView_adapter_out_margin, 20);
        itemsPerRow = a.getInt(R.styleable.AdapterImageView_adapter_num, 3);
        a.recycle();
        // The margins are converted after recycle so that only they become pixels. The width and
        // height stay raw because most modes treat them as a ratio.
        outMargin = DensityUtil.dp2px(context, outMargin);
        innerMargin = DensityUtil.dp2px(context, innerMargin);
    }

    /**
     * Covers the whole measured bounds. It is called before super.onDraw, so the image is drawn on
     * top.
     */
    public final void drawBackground(Canvas canvas) {
        rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = getMeasuredWidth();
        rect.bottom = getMeasuredHeight();
        //这个10是设置的圆角弧度，可以随意设置
        canvas.drawRoundRect(rect, 10, 10, paint);
    }

    /**
     * Subclasses return false to skip the rounded background.
     */
    public boolean shouldDrawBackground() {
        return true;
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#19000000"));// 设置颜色
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shouldDrawBackground()) {
            drawBackground(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int deviceWidth = DeviceInfoUtil.getWindowWidth(context);
        int imgWidth = 0;
        int imgHeight = 0;
        switch (mode) {
            case 1:
                // 以360为基准按屏幕宽度缩放
                imgWidth = deviceWidth * imageWidth / 360;
                imgHeight = imgWidth * imageHeight / imageWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(imgWidth, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(imgHeight, MeasureSpec.EXACTLY);
                break;
            case 2:
                // 按每行个数和边距均分屏幕宽度
                imgWidth = (deviceWidth - (outMargin * 2 + innerMargin * (itemsPerRow - 1))) / itemsPerRow;
                imgHeight = imgWidth * imageHeight / imageWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(imgWidth, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(imgHeight, MeasureSpec.EXACTLY);
                break;
            case 3:
                // 高度按给定宽度等比计算
                int width3 = MeasureSpec.getSize(widthMeasureSpec);
                int height3 = width3 * imageHeight / imageWidth;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height3, MeasureSpec.EXACTLY);
                break;
            case 4:
                int heightDp = DensityUtil.dp2px(context, imageHeight);
                int widthDp = DensityUtil.dp2px(context, imageWidth);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthDp, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightDp, MeasureSpec.EXACTLY);
                break;
            default:
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
