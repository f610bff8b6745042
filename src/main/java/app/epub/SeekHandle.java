/*
 * Draws and hit-tests a drag handle attached to a LayoutChar anchor, either at the anchor's
 * leading edge with a knob above it or at its trailing edge with a knob below it. Both methods do
 * nothing while no anchor is set. Copies share the same anchor object.
 */
package app.epub;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.model3.LayoutChar;
import app.util3.ThrowableUtil;

public class SeekHandle implements Cloneable {
    public final int width;
    public final int radius;
    public boolean atTop;
    public LayoutChar anchor;

    public SeekHandle(int width, boolean atTop) {
        this.width = width;
        this.atTop = atTop;
        // The knob radius is four bar widths, so a width of 3 gives a 12-pixel radius.
        this.radius = width * 4;
    }

    /**
     * The touch box is twenty bar widths wide, centred on the anchor's left edge for a top handle
     * or its right edge for a bottom one. Width 3 at x 100 gives 70 to 130. Vertically it spans
     * clipLeft to clipRight.
     */
    public boolean hitTest(int x, int y) {
        if (this.anchor == null) {
            return false;
        }
        RectF rectf = new RectF();
        if (this.atTop) {
            rectf.right = this.anchor.x + width * 10;
            rectf.left = rectf.right - width * 20;
        } else {
            rectf.left = this.anchor.x + this.anchor.width - width * 10;
            rectf.right = rectf.left + width * 20;
        }
        rectf.top = this.anchor.clipLeft;
        rectf.bottom = this.anchor.clipRight;
        return rectf.contains(x, y);
    }

    public void draw(Canvas canvas, Paint paint) {
        if (this.anchor == null) {
            return;
        }
        RectF rectf = new RectF();
        if (this.atTop) {
            rectf.right = this.anchor.x;
            rectf.left = rectf.right - this.width;
            rectf.top = this.anchor.clipLeft;
            rectf.bottom = rectf.top + this.anchor.height;
            canvas.drawRect(rectf, paint);

            float x = rectf.left + (float)this.width / 2;
            float y = rectf.top - this.radius;
            canvas.drawCircle(x, y, this.radius, paint);
        } else {
            rectf.left = this.anchor.getExtent();
            rectf.right = rectf.left + this.width;
            rectf.top = this.anchor.clipLeft;
            rectf.bottom = rectf.top + this.anchor.height;
            canvas.drawRect(rectf, paint);

            float x = rectf.left + (float)this.width / 2;
            float y = rectf.bottom + this.radius;
            canvas.drawCircle(x, y, this.radius, paint);
        }
    }

    /**
     * This is a shallow clone, so the copy and the original point at the same LayoutChar. Since
     * the class is Cloneable, the null branch only logs.
     */
    public SeekHandle copy() {
        try {
            return (SeekHandle)super.clone();
        } catch (CloneNotSupportedException ex) {
            ThrowableUtil.printThrowable(ex);
            return null;
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    public void setAnchor(LayoutChar anchor) {
        this.anchor = anchor;
    }

    public LayoutChar getAnchor() {
        return this.anchor;
    }

}
