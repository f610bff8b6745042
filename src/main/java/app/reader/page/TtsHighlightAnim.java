/*
 * Page mode for text-to-speech with no page motion. drawPage paints the current page, fills a
 * rectangle behind each selected character of the current TTS section, and draws a horizontal
 * guide line at the finger's height while a long press lasts. On long-press release it finds the
 * section at the finger's y and passes it to playTtsSection. The swipe and scroller hooks do
 * nothing.
 */
package app.reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.util.ArrayList;

import app.model3.CharLine;
import app.model3.LayoutChar;
import app.model3.ReaderLayoutMetrics;
import reader.popup.ReaderContext;
import app.util.DensityUtil;

public class TtsHighlightAnim extends PageAnim {
    public Paint highlightPaint;
    public Paint linePaint;
    public int highlightY;
    public int lineHalfHeight;
    public int highlightTop;
    public int highlightBottom;

    public TtsHighlightAnim(ReaderContext ctx) {
        super(ctx);
        super.animType = 6;
        ReaderLayoutMetrics metrics = new ReaderLayoutMetrics(
                ctx.getContext(), ctx.getViewWidth(), ctx.getViewHeight());
        // The guide line is drawn only below this y.
        highlightTop = metrics.headerHeight;
        // Used as a bottom margin: the guide line is held at least this far above the view's
        // bottom edge.
        highlightBottom = metrics.maxLineHeight;
        highlightPaint = new Paint();
        highlightPaint.setColor(metrics.overlayColor);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        // Half the line thickness, so the guide line is 3.5dp tall, centred on highlightY.
        lineHalfHeight = DensityUtil.dp2px(ctx.getContext(), 1.75f);
        linePaint = new Paint();
        linePaint.setColor(2006489240);
        linePaint.setStyle(Paint.Style.FILL);
        notifyPageTurn();
        getRenderManager().setDrawEnabled(false);
    }

    @Override
    public void onTouchDown(MotionEvent ev, int x, int y) {
        recordTouch(ev);
    }

    @Override
    public void onLongPressUp(MotionEvent ev, int x, int y) {
        recordTouch(ev);
        // Setting it to 0 hides the guide line whenever highlightTop is zero or more, since it is
        // drawn only above highlightTop.
        highlightY = 0;
        invalidateAnim();
        // The section under the release y is chosen and played.
        CharLine line = readerView.getSection(lastY);
        readerView.playTtsSection(line);
    }

    @Override
    public void onLongPress(MotionEvent ev, int x, int y) {
        recordTouch(ev);
        highlightY = lastY;
        invalidateAnim();
    }

    @Override
    public void drawPage(Canvas canvas) {
        Bitmap bmp = getCurrentBitmap();
        if (bmp != null) {
            canvas.drawBitmap(bmp, 0.0f, 0.0f, null);
        }
        CharLine line = readerView.getCurrentTtsSection();
        if (line != null) {
            ArrayList<LayoutChar> chars = line.chars;
            if (chars != null) {
                for (LayoutChar c : chars) {
                    // Characters of kind 11 or 12 get no highlight; the rectangle runs from c.x to
                    // getExtent across and from clipLeft down by height.
                    if (c.kind != 11 && c.kind != 12 && readerView.isCharSelected(c)) {
                        canvas.drawRect(c.x, c.clipLeft,
                                c.getExtent(), c.clipLeft + c.height, highlightPaint);
                    }
                }
                // Pins the line above the bottom margin; for example, a view height of 2000 and a
                // margin of 100 cap it at 1900.
                if (highlightY > readerView.getViewHeight() - highlightBottom) {
                    highlightY = readerView.getViewHeight() - highlightBottom;
                }
                if (highlightY > highlightTop) {
                    canvas.drawRect(0.0f, highlightY - lineHalfHeight,
                            readerView.getViewWidth(),
                            highlightY + lineHalfHeight, linePaint);
                }
            }
        }
    }

    @Override
    public void onSwipeRelease(MotionEvent ev, int x, int y) {
    }

    @Override
    public void onSwipeReleaseBack(MotionEvent ev, int x, int y) {
    }

    @Override
    public void computeScroll(Scroller s) {
    }
}
