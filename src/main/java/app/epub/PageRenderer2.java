/*
 * Keeps two page buffers, index 0 for the page on screen and index 1 for the page being turned to,
 * and fills them through a shared PageLayout2. showPage assigns a page to a buffer and can post a
 * task to the main handler that draws the reader's page view into that buffer's bitmap. Buffers
 * exist only after setViewSize, so showPage and the bitmap getters need that call first.
 */
package app.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.model3.ReaderSettings;
import app.model3.TextStyleMetrics;
import app.model3.ThemeColors;
import reader.popup.ReaderContext;

public class PageRenderer2 {
    public final int pageCount = 2;
    public PageRenderer[] pages = new PageRenderer[pageCount];
    //页面绘制的任务。
    public PageDrawTask frontDrawTask = new PageDrawTask(0);
    public PageDrawTask backDrawTask = new PageDrawTask(1);

    public PageLayout2 layout;
    public ReaderSettings settings;
    public ReaderContext readerContainer;

    public boolean drawEnabled;    //页面显示是否启用。
    public boolean pendingFlip;
    public int viewWidth;
    public int viewHeight;

    public class PageDrawTask implements Runnable {
        public int index;

        public PageDrawTask(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // Draws the page view into the buffer chosen by index, and does nothing while the
            // buffer or the view is null. The canvas is detached afterwards so it no longer points
            // at the bitmap.
            if (index < pageCount && index >= 0) {
                PageRenderer renderer = pages[index];
                View v = PageRenderer2.getReaderContainer(PageRenderer2.this).getReaderContainer().getPageView();
                if (renderer != null && v != null) {
                    Canvas c = new Canvas(renderer.getBitmap());
                    v.draw(c);
                    c.setBitmap(null);
                }
            }
        }
    }

    public PageRenderer2(Context context, ReaderContext c) {
        this.readerContainer = c;
        layout = new PageLayout2(context);

        //用户选择的字体样式。
        settings = ReaderSettings.load(context);
        // Text style comes from the saved text size and style index before any page is laid out.
        TextStyleMetrics metrics = TextStyleMetrics.create(context, settings.getTextSize(context), settings.getStyleIndex());
        layout.setTextStyle(metrics);

        //用户选择的页面样式。
        int colorIndex = settings.getThemeIndex();
        // Night mode replaces the saved theme index with 4.
        if (settings.isNightMode()) {
            colorIndex = 4;
        }
        ThemeColors scheme = ThemeColors.create(context, colorIndex);
        layout.setPageStyle(scheme);
    }

    //界面大小改变了。
    public void setViewSize(int w, int h) {
        // Buffers are rebuilt only when the size really changes, and each old one is recycled
        // before it is replaced.
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            layout.setViewSize(viewWidth, viewHeight);

            for (int i = 0; i < pages.length; i++) {
                if (pages[i] != null) {
                    pages[i].recycle();
                }
                pages[i] = new PageRenderer(viewWidth, viewHeight);
            }
        }
    }

    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
    }

    public Bitmap getBackBitmap() {
        return pages[1].getBitmap();
    }

    public boolean isPendingFlip() {
        return pendingFlip;
    }

    public void cancelPageTurn() {
        pendingFlip = false;
    }

    public Bitmap getFrontBitmap() {
        return pages[0].getBitmap();
    }

    public void showPage(ChapterLayout chapter, PageLayout page, boolean isFront, boolean notify) {
        if (isFront) {
            pages[0].setPage(layout, chapter, page);
        } else {
            pages[1].setPage(layout, chapter, page);
            // Filling the back buffer marks a page turn as pending until cancelPageTurn clears it.
            pendingFlip = true;
        }

        if (notify) {
            readerContainer.getReaderContainer().onPageReady(chapter, page);
            scheduleDraw(isFront);
        }
    }

    public final void scheduleDraw(boolean isFront) {
        if (!drawEnabled ||
                !readerContainer.getReaderContainer().canOperate()) {
            return;
        }

        // Removing before posting leaves at most one queued task per buffer, so quick repeated
        // calls draw once.
        if (isFront) {
            readerContainer.getReaderContainer().getMainHandler().removeCallbacks(frontDrawTask);
            readerContainer.getReaderContainer().getMainHandler().post(frontDrawTask);
        } else {
            readerContainer.getReaderContainer().getMainHandler().removeCallbacks(backDrawTask);
            readerContainer.getReaderContainer().getMainHandler().post(backDrawTask);
        }
    }

    public void invalidate() {
        if (pages[0] != null) {
            pages[0].updatePage(null, null);
        }
        if (pages[1] != null) {
            pages[1].updatePage(null, null);
        }
    }

    public PageLayout getCurrentPage() {
        return pages[0] != null ? pages[0].getPage() : null;
    }


    public PageLayout2 getPageRenderer() {
        return layout;
    }

    /**
     * Static accessor the inner draw task uses to reach the reader context.
     */
    public static ReaderContext getReaderContainer(PageRenderer2 page) {
        return page.readerContainer;
    }
}
