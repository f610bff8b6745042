/*
 * Draws one page into an offscreen ARGB_8888 bitmap whose size is fixed at construction. setPage
 * stores the controller, layout and page, then draws the background and the page, but it does
 * nothing if the same page object is already set. updatePage only swaps references without
 * drawing.
 */
package app.epub;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class PageRenderer {

    public PageLayout page;
    public Bitmap bitmap;
    public ChapterLayout layout;
    public PageLayout2 controller;

    public PageRenderer(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public void drawPage() {
        Canvas canvas = new Canvas(bitmap);
        controller.drawBackground(canvas);
        controller.drawPage(canvas, layout, page);
        canvas.setBitmap(null);
    }

    public void setPage(PageLayout2 controller, ChapterLayout layout, PageLayout page) {
        if (this.page == page) {
            return;
        }

        this.controller = controller;
        this.layout = layout;
        this.page = page;
        drawPage();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public PageLayout getPage() {
        return page;
    }

    /**
     * Nothing is redrawn here, so the bitmap keeps the old page until drawPage runs.
     */
    public void updatePage(ChapterLayout layout, PageLayout page) {
        if (this.layout == layout && this.page == page) {
            return;
        }
        this.layout = layout;
        this.page = page;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
