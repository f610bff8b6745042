/*
 * Image view that sizes itself in one of four modes, against the window width or with fixed dp
 * values, and draws a translucent rounded rectangle behind its image. Attributes set the mode,
 * image dimensions, margins, column count and corner radius. The radius is zeroed for ad styles 2
 * and 3 unless the radius switch attribute is on. onDraw paints the shadow first and then lets the
 * base class draw over it, within the size onMeasure fixed.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;

import com.tormedex.view.shelf.BaseShelfBookImageView;
import com.melroro.R;

public class AdapterImageView extends BaseShelfBookImageView {

    public RectF contentRect;
    public Paint shadowPaint;

    public final void drawShadow(Canvas canvas) {
        contentRect = new RectF();
        contentRect.left = 0;
        contentRect.top = 0;
        contentRect.right = getMeasuredWidth();
        contentRect.bottom = getMeasuredHeight();
        // Uses radius2, the same radius initPaint hands to the base class.
        canvas.drawRoundRect(contentRect, radius2, radius2, shadowPaint);
    }

    /**
     * 是否需要绘制阴影
     */
    public boolean shouldDrawShadow() {
        // Always true here; being public and non-final, it can be overridden to turn the shadow
        // off.
        return true;
    }

    /**
     * 自适应类型：
     * 1：上图下文；
     * 2：多列；
     * 3：指定宽；
     * 4：指定宽高；
     */
    public int mode = 0;
    /**
     * Read as units of a 360-wide screen in mode 1, as ratio terms in modes 2 and 3, and as dp in
     * mode 4.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Held in px once readAttributes or setMargins has converted the dp input.
     */
    public int outerMargin = 20;
    public int innerMargin = 16;
    public int columnNum = 3;


    public Context context;

    public int radius2;

    public boolean radiusSwitch;

    public AdapterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);

        initPaint();

    }

    public final void readAttributes(AttributeSet set) {
        TypedArray ta = context.obtainStyledAttributes(set, R.styleable.AdapterImageView, 0, 0);
        mode = ta.getInt(R.styleable.AdapterImageView_adapter_mode, 0);
        imageWidth = ta.getInt(R.styleable.AdapterImageView_adapter_width, 0);
        imageHeight = ta.getInt(R.styleable.AdapterImageView_adapter_height, 0);
        innerMargin = ta.getInt(R.styleable.AdapterImageView_adapter_inner_margin, 16);
        outerMargin = ta.getInt(R.styleable.AdapterImageView_adapter_out_margin, 20);
        columnNum = ta.getInt(R.styleable.AdapterImageView_adapter_num, 3);
        // Read as a pixel dimension with 10 px when unset, unlike the margins, which are read as
        // plain dp numbers.
        radius2 = ta.getDimensionPixelSize(R.styleable.AdapterImageView_radius_size, 10);
        radiusSwitch = ta.getBoolean(R.styleable.AdapterImageView_radius_size_switch, false);
        ta.recycle();

        outerMargin = DensityUtil.dp2px(context, outerMargin);
        innerMargin = DensityUtil.dp2px(context, innerMargin);
        // Must come after radiusSwitch is read, since the switch decides whether the style rule
        // zeroes the radius.
        updateRadius();
    }

    public final void updateRadius() {
        if (AdStyleUtils.isStyle3() || AdStyleUtils.isStyle2()) {
            if (!radiusSwitch) {
                radius2 = 0;
            }
        }
    }

    /**
     * 设置图片的宽高
     */
    public void setImageSize(int width, int height) {
        // Stored as given, with no layout request; the values are read according to the mode at
        // the next measure.
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * 设置图片的margin
     *
     * @param inner 图片之间距离
     * @param out   图片距离两边的距离
     */
    public void setMargins(int inner, int out) {
        this.outerMargin = DensityUtil.dp2px(context, out);
        this.innerMargin = DensityUtil.dp2px(context, inner);
    }

    public final void initPaint() {
        setDrawableRadius(radius2);
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        // Black at alpha 0x19, about 10% opacity.
        shadowPaint.setColor(Color.parseColor("#19000000"));
        shadowPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shouldDrawShadow()) {
            drawShadow(canvas);
        }
        // The shadow goes first so the image is drawn over it.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Modes 1 and 2 size from the window width, not the parent's spec. Modes 1 to 3 divide by
        // imageWidth, which must be non-zero.
        int w = DeviceInfoUtil.getWindowWidth(context);
        switch (mode) {
            case 1: //1：上图下文
                // With a window of 1080 px, imageWidth 328 and imageHeight 180: width 1080 × 328 /
                // 360 = 984, height 984 × 180 / 328 = 540.
                int width = w * imageWidth / 360;
                int height = width * imageHeight / imageWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                break;
            case 2: //2：多列
                // With a window of 1080, outer 60, inner 48 and three columns: 1080 − (120 + 96) =
                // 864, so each column is 288 wide, and a 3:4 image is 384 tall.
                int subWidth = w - (outerMargin * 2 + innerMargin * (columnNum - 1));
                int subSize = subWidth / columnNum;
                int subHeight = subSize * imageHeight / imageWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(subSize, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(subHeight, MeasureSpec.EXACTLY);
                break;
            case 3: //3：指定宽
                // Keeps the width the parent offered and sets the height by the imageHeight /
                // imageWidth ratio.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * imageHeight / imageWidth, MeasureSpec.EXACTLY);
                break;
            case 4: //4：自定义宽高
                // Both values are dp here and are converted to px.
                int newHeight = DensityUtil.dp2px(context, imageHeight);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, imageWidth), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                break;
            case 0:
            default:
                // Mode 0 passes the parent's specs through unchanged.
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
