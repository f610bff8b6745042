/*
 * Draws a book-cover tile. When no image drawable is set, it paints a placeholder card with a
 * separator line, the title wrapped onto one or two lines, a colored bottom line and an optional
 * form label; it then lets the parent draw any image and finishes with a press overlay and a
 * rounded border. The constructor must run initAttributes, initView and initPaints2 in that order,
 * because each step reads dimensions stored by the one before it. layoutTitle computes the title
 * geometry, is called from setBookName or onMeasure, and caches it in fields that drawTitle reads.
 * Touch handling only tints the overlay paint and invalidates; drawPressOverlay applies the tint
 * on the next draw.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util2.ColorUtils;

import com.melroro.R;

import java.util.HashMap;
import java.util.Map;

public class BookImageView extends BookShelfAdapterImageView {

    /**
     * 缓存的bitmap
     */
    public static Map bitmapCache = new HashMap();
    /**
     * Created lazily by ensureTouchPaint with double-checked locking; volatile so a thread that
     * sees a non-null field also sees the fully configured paint.
     */
    public volatile Paint pressPaint;
    public String bookName;
    /**
     * Base overlay color read from XML; zero when the attribute is absent.
     */
    public int pressColor = 0;
    /**
     * Both flags are set from XML and choose how dispatchTouchEvent tints the press overlay.
     */
    public boolean hasClick;
    public boolean hasPress;
    public RectF pressRect;
    public int defaultWidth;
    public int defaultHeight;
    /**
     * Current size stored by onSizeChanged; drawPressOverlay uses these rather than the measured
     * size.
     */
    public int viewWidth;
    public int viewHeight;
    public Paint shadowPaint;
    public Paint cardPaint;
    public RectF cardRect;

    public Paint borderPaint;
    public RectF borderRect;
    public int borderWidth;


    public Paint separatorPaint;
    public int separatorMargin;
    public int separatorStartX;
    public int separatorEndX;
    public int separatorEndY;

    public TextPaint titlePaint;
    /**
     * Fractions of the measured height at which the title baseline, bottom line and form baseline
     * are placed; all are set in initPaints2.
     */
    public float titleBaselineRatio;

    public int titleX;
    public int titleY;
    public int secondTitleY;

    public Paint bottomLinePaint;
    public float bottomLineRatio;
    /**
     * Computed on first draw and then cached; zero means not yet computed, so later size changes
     * keep the first value.
     */
    public int bottomLineY;
    public int bottomLineEndX;
    public int lineStrokeWidth;

    public String form;
    public TextPaint formPaint;
    public float formBaselineRatio;
    public int formBaseline;

    //圆角半径
    public int radius3;
    /**
     * Becomes 1 or 2 after a successful layoutTitle and stays 0 until then, which is how onMeasure
     * knows layout is still pending.
     */
    public int titleLineCount;

    public float aspectRatio;

    /**
     * Character index at which the second title line starts; zero while the title fits on one
     * line.
     */
    public int titleSplitIndex;

    /**
     * Index where a third line would begin; non-zero means the title did not fit on two lines, so
     * the second line is drawn from secondTitle instead.
     */
    public int titleSplitIndex2;

    /**
     * Truncated second line ending in "...", built by layoutTitle.
     */
    public String secondTitle;
    public int formX;
    public int titleSideMargin;
    /**
     * 默认的背景
     */
    public int defaultBgRes = R.drawable.ic_main_shelf_bookitem_bookbg;
    /**
     * 书籍状态边距
     */
    public int statusPadding;

    /**
     * Checkbox边距
     */
    public int checkboxPadding;

    /**
     * 构造
     *
     * @param context context
     * @param attrs   attrs
     */
    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.secondTitle = "";
        // Order matters: initView reads radius3 and defaultBgRes set by initAttributes, and
        // initPaints2 reads borderWidth from initView and the default size from initAttributes.
        initAttributes(attrs);
        initView();
        initPaints2();
    }


    private void initPaints2() {
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.parseColor("#19000000"));
        shadowPaint.setAntiAlias(true);

        cardPaint = new Paint();
        cardPaint.setStyle(Paint.Style.FILL);
        cardPaint.setColor(Color.parseColor("#fcfcfc"));
        cardPaint.setAntiAlias(true);
        cardRect = new RectF();


        separatorPaint = new Paint();
        separatorPaint.setColor(Color.parseColor("#14000000"));
        separatorPaint.setAntiAlias(true);
        // borderWidth is already set by initView, so the separator and border strokes share its
        // one-dip width.
        separatorPaint.setStrokeWidth(borderWidth);


        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#103A4A5A"));
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderRect = new RectF();

        // Width over height of the default tile dimensions read in initAttributes.
        aspectRatio = 1.0f * defaultWidth / defaultHeight;


        separatorMargin = DensityUtil.dip2px(getContext(), 6);
        lineStrokeWidth = DensityUtil.dip2px(getContext(), 3);
        formX = DensityUtil.dip2px(getContext(), 12);
        titleSideMargin = DensityUtil.dip2px(getContext(), 17);
        // Example for a measured height of 300 px: title baseline at 195, bottom line at 220 (300
        // × 55/75) and form baseline at 260 (300 × 65/75).
        titleBaselineRatio = 0.65f;
        bottomLineRatio = 55f / 75f;
        formBaselineRatio = 65f / 75f;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        borderWidth = DensityUtil.dip2px(getContext(), 1);

        setPadding(0, 0, 0, 0);
        // Needed so onDraw runs and the placeholder card gets painted.
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        setClickable(true);
        // radius3 already holds the XML or resource value here because initAttributes ran first.
        setDrawableRadius(radius3);
        // The default background is decoded once per resource id and shared by every instance
        // through the static cache, keyed by the id as a string.
        if (!bitmapCache.containsKey("" + defaultBgRes)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), defaultBgRes);
            bitmapCache.put("" + defaultBgRes, bitmap);
        }
    }


    /**
     * initPressView
     */
    public final void ensureTouchPaint() {
        // The first check avoids locking once the paint exists; the second check inside the lock
        // stops two threads from each building one.
        if (pressPaint == null) {
            synchronized (BookImageView.this) {
                if (pressPaint == null) {
                    Paint p = new Paint();
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(pressColor);
                    // Starts fully transparent, so the overlay stays invisible until a press
                    // raises it.
                    p.setAlpha(0);
                    p.setAntiAlias(true);
                    pressPaint = p;
                }
            }
        }
    }


    public final void drawCardBackground(Canvas canvas) {
        // Fills the padded area with the card color, then lays the translucent shadow paint over
        // the same rounded rectangle.
        cardRect.left = getPaddingLeft();
        cardRect.top = getPaddingTop();
        cardRect.right = getMeasuredWidth() - getPaddingRight();
        cardRect.bottom = getMeasuredHeight() - getPaddingRight();
        //绘制阴影
        shadowPaint.setColor(0x19000000);
        canvas.drawRoundRect(cardRect, radius3, radius3, cardPaint);
        canvas.drawRoundRect(cardRect, radius3, radius3, shadowPaint);
    }


    public final void drawBorder(Canvas canvas) {
        // The stroke is centered on the rectangle edge, so the rectangle is inset by half the
        // border width to keep the stroke inside the view.
        borderRect.left = borderWidth / 2f;
        borderRect.top = borderWidth / 2f;
        borderRect.right = getMeasuredWidth() - borderWidth / 2;
        borderRect.bottom = getMeasuredHeight() - borderWidth / 2;
        canvas.drawRoundRect(borderRect, radius3, radius3, borderPaint);
    }


    public final void drawTitle(Canvas canvas) {
        if (TextUtils.isEmpty(bookName)) {
            return;
        }
        // With two lines, a zero titleSplitIndex2 means the title splits into two whole parts;
        // otherwise the second line is the truncated secondTitle.
        if (titleLineCount == 1) {
            canvas.drawText(bookName, 0, bookName.length(), titleX, titleY, titlePaint);
        } else {
            if (titleSplitIndex2 == 0) {
                canvas.drawText(bookName, 0, titleSplitIndex, titleX, titleY, titlePaint);
                canvas.drawText(bookName, titleSplitIndex, bookName.length(), titleX, secondTitleY, titlePaint);
            } else {
                canvas.drawText(bookName, 0, titleSplitIndex, titleX, titleY, titlePaint);
                canvas.drawText(secondTitle, 0, secondTitle.length(), titleX, secondTitleY, titlePaint);
            }
        }
    }


    public final void drawBottomLine(Canvas canvas) {
        if (TextUtils.isEmpty(bookName)) {
            return;
        }
        // The paint is created on first draw; the line runs across the card between the paddings,
        // inset by half the border width.
        if (bottomLinePaint == null) {
            bottomLinePaint = new Paint();
            bottomLinePaint.setColor(Color.parseColor("#ED9B99"));
            bottomLinePaint.setAntiAlias(true);
            bottomLinePaint.setStrokeWidth(lineStrokeWidth);
        }
        if (bottomLineY == 0) {
            bottomLineY = (int) (getMeasuredHeight() * bottomLineRatio);
        }
        if (bottomLineEndX == 0) {
            bottomLineEndX = getMeasuredWidth() - getPaddingRight() - borderWidth / 2;
        }
        canvas.drawLine(getPaddingLeft() + borderWidth / 2, bottomLineY, bottomLineEndX, bottomLineY, bottomLinePaint);
    }

    /**
     * 触摸事件
     *
     * @param event ev
     * @return 是否处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // hasClick takes priority over hasPress, so only one tinting style applies.
        if (hasClick) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ensureTouchPaint();
                    // Raising the alpha makes the overlay visible while pressed; up or cancel
                    // drops it back to zero.
                    pressPaint.setAlpha(0x30);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ensureTouchPaint();
                    pressPaint.setAlpha(0x00);
                    invalidate();
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        } else if (hasPress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ensureTouchPaint();
                    // Here the color resource supplies both hue and alpha; up or cancel sets color
                    // 0, which is fully transparent.
                    pressPaint.setColor(ColorUtils.getColor(getContext(), R.color.color_05_black));
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ensureTouchPaint();
                    pressPaint.setColor(0x00);
                    invalidate();
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
        // Without either flag the event is not passed to super, so the view reports it as
        // unhandled and its click handling never sees it.
        return false;
    }

    public String getBookName() {
        return bookName;
    }

    public final void drawPressOverlay(Canvas canvas) {
        // Draws over the image using the size from onSizeChanged; it stays invisible unless a
        // touch has raised the paint's alpha or color.
        if (hasClick || hasPress) {
            if (pressRect == null) {
                pressRect = new RectF();
            }
            ensureTouchPaint();
            int paddingBottom = getPaddingBottom();
            int paddingRight = getPaddingRight();
            pressRect.set(0, getPaddingTop(), viewWidth - paddingRight, viewHeight - paddingBottom);
            canvas.drawRoundRect(pressRect, radius3, radius3, pressPaint);
        }
    }

    public final void drawForm(Canvas canvas) {
        if (TextUtils.isEmpty(form)) {
            return;
        }
        // Paint and baseline are created on first draw; formBaseline is then reused even if the
        // height changes.
        if (formPaint == null) {
            formPaint = new TextPaint();
            formPaint.setAntiAlias(true);
            formPaint.setColor(Color.parseColor("#ED9B99"));
            formPaint.setTextSize(DensityUtil.dip2px(getContext(), 9));
            formPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            formPaint.setTextAlign(Paint.Align.LEFT);
        }
        if (formBaseline == 0) {
            formBaseline = (int) (getMeasuredHeight() * formBaselineRatio);
        }
        canvas.drawText(form, 0, form.length(), formX, formBaseline, formPaint);
    }


    public final void layoutTitle() {

        // Returns before measurement so onMeasure can run it later; in that case titleLineCount
        // keeps its previous value.
        if (getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
            return;
        }

        if (TextUtils.isEmpty(bookName)) {
            return;
        }


        if (titlePaint == null) {
            titlePaint = new TextPaint();
            titlePaint.setAntiAlias(true);
            titlePaint.setColor(Color.parseColor("#1A1A1A"));
            titlePaint.setTextSize(DensityUtil.dip2px(getContext(), 11));
        }

        // Usable text width is the measured width minus a fixed side margin; the text starts at
        // formX.
        int titleMaxWidth = getMeasuredWidth() - titleSideMargin;


        titleLineCount = 1;
        titleX = formX;
        titleY = (int) (getMeasuredHeight() * titleBaselineRatio);


        StringBuilder stringBuilder = new StringBuilder(bookName);

        float[] arr = new float[stringBuilder.length()];
        // Per-character widths feed the split loop; the whole-string width decides whether a
        // second line is needed at all.
        titlePaint.getTextWidths(bookName, arr);
        float nameWidth = titlePaint.measureText(bookName);
        if (nameWidth > titleMaxWidth) {
            titleLineCount = 2;
        }

        titleSplitIndex = 0;
        titleSplitIndex2 = 0;


        if (titleLineCount != 1) {
            int lineWidth = 0;
            // Walks the widths accumulating an int sum, which truncates each addition. Example
            // with every character 10 px wide and a maximum of 25: the sum passes 25 at index 2,
            // so titleSplitIndex = 2 and the sum restarts at 10; it passes 25 again at index 4, so
            // titleSplitIndex2 = 4 and the loop stops.
            for (int i = 0; i < arr.length; i++) {
                lineWidth += arr[i];
                if (lineWidth > titleMaxWidth && titleSplitIndex == 0) {
                    titleSplitIndex = i;
                    lineWidth = (int) arr[i];
                } else if (lineWidth > titleMaxWidth) {
                    titleSplitIndex2 = i;
                    break;
                }
            }
            // Both branches raise the first baseline 13 dp above the one-line position and put the
            // second line at that position.
            if (titleSplitIndex2 == 0) {
                titleY = (int) (getMeasuredHeight() * titleBaselineRatio) - DensityUtil.dip2px(getContext(), 13);
                secondTitleY = (int) (getMeasuredHeight() * titleBaselineRatio);
            } else {
                // In the example above this gives characters 2 and 3 plus "...". Each of up to
                // three passes that still measures too wide drops the last four characters and
                // re-appends "...", shortening the text by one character per pass.
                secondTitle = bookName.substring(titleSplitIndex, titleSplitIndex2) + "...";
                for (int i = 0; i < 3; i++) {
                    float width = titlePaint.measureText(secondTitle);
                    if (width > titleMaxWidth) {
                        secondTitle = secondTitle.substring(0, secondTitle.length() - 4);
                        secondTitle += "...";
                    }
                }
                titleY = (int) (getMeasuredHeight() * titleBaselineRatio) - DensityUtil.dip2px(getContext(), 13);
                secondTitleY = (int) (getMeasuredHeight() * titleBaselineRatio);
            }
        }
    }

    public final void drawSeparator(Canvas canvas) {
        // Draws a vertical line at a fixed x inside the left border, from the top border to the
        // bottom border; its coordinates are cached once non-zero.
        if (separatorStartX == 0) {
            separatorStartX = borderWidth + separatorMargin;
        }
        if (separatorEndX == 0) {
            separatorEndX = borderWidth + separatorMargin;
        }
        if (separatorEndY == 0) {
            separatorEndY = getMeasuredHeight() - borderWidth;
        }
        canvas.drawLine(separatorStartX, borderWidth, separatorEndX, separatorEndY, separatorPaint);
    }


    /**
     * initAttributes
     *
     * @param attrs attrs
     */
    public final void initAttributes(AttributeSet attrs) {
        // Resource defaults are read first; the XML attributes below override them when present.
        radius3 = getResources().getDimensionPixelOffset(R.dimen.dz_dp_4);

        checkboxPadding = getResources().getDimensionPixelOffset(R.dimen.dz_dp_4);
        statusPadding = getResources().getDimensionPixelOffset(R.dimen.dz_dp_4);


        defaultWidth = getResources().getDimensionPixelOffset(R.dimen.dz_dp_90);
        defaultHeight = getResources().getDimensionPixelOffset(R.dimen.dz_dp_120);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BookImageView, 0, 0);

        if (ta != null) {
            synchronized (BookImageView.this) {
                pressColor = ta.getColor(R.styleable.BookImageView_book_click_color, 0);
            }
            hasClick = ta.getBoolean(R.styleable.BookImageView_book_havclick, false);
            hasPress = ta.getBoolean(R.styleable.BookImageView_book_havPress, false);
            defaultBgRes = ta.getResourceId(R.styleable.BookImageView_book_des_view_zz, R.drawable.ic_main_shelf_bookitem_bookbg);
            statusPadding = ta.getDimensionPixelSize(R.styleable.BookImageView_book_bookstatus_padding, statusPadding);
            checkboxPadding = ta.getDimensionPixelSize(R.styleable.BookImageView_book_checkbox_padding, checkboxPadding);
            radius3 = ta.getDimensionPixelSize(R.styleable.BookImageView_book_radius_size, radius3);

            ta.recycle();
        }

        // Applied last, so this style forces square corners even over an XML radius.
        if (AdStyleUtils.isStyle3()) {
            radius3 = 0;
        }

    }

    /**
     * 绘制
     *
     * @param canvas Canvas
     */
    @Override
    public void onDraw(Canvas canvas) {

        // The placeholder card and text are painted only while no drawable is set; once an image
        // is set the parent draws it and these are skipped.
        if (getDrawable() == null) {
            drawCardBackground(canvas);
            drawSeparator(canvas);
            drawTitle(canvas);
            drawBottomLine(canvas);
            drawForm(canvas);
        }

        super.onDraw(canvas);

        // Overlay and border come after super so they sit on top of the image.
        drawPressOverlay(canvas);
        drawBorder(canvas);
    }

    /**
     * onMeasure
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs title layout only if it has not yet succeeded, which covers a name set before the
        // view was measured.
        if (titleLineCount <= 0) {
            layoutTitle();
        }


    }


    /**
     * onSizeChanged
     *
     * @param w    w
     * @param h    h
     * @param oldw oldw
     * @param oldh oldh
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void requestLayout() {
        // Layout requests are forwarded only while the view has no measured size; after that they
        // are not passed on.
        if (getMeasuredWidth() <= 0 && getMeasuredHeight() <= 0) {
            super.requestLayout();
        }

    }


    /**
     * setBookName
     *
     * @param bookName bn
     */
    public void setBookName(String bookName) {
        // A null or empty name becomes "" and any other name is trimmed; layoutTitle then
        // recomputes the lines, or returns early for an empty name.
        if (!TextUtils.isEmpty(bookName)) {
            this.bookName = bookName.trim();
        } else {
            this.bookName = "";
        }
        layoutTitle();
    }

    public void setForm(String form) {
        this.form = form;
    }
}
