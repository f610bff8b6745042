/*
 * Drives a paginated chapter reader: it keeps up to three laid-out chapters (previous side,
 * current, next side) and passes pages from them to the render manager held by readerContext.
 * Chapter layouts are built on an io thread with RxJava and delivered on the Android main thread.
 * Each pending job is registered in a DisposableRegistry under a key, so a newer request for the
 * same slot disposes the older one. Page turns move within currentDoc and, at a chapter edge,
 * rotate the three slots. After each shown page, updatePrefetch asks for the neighbouring chapter
 * when fewer than two pages remain on that side, and listener callbacks report openings, turns and
 * errors.
 */
package app.epub;

import android.content.Context;

import com.tormedex.reader.exception.DocException;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import app.model3.CharLine;
import app.model3.LayoutChar;
import app.model3.ReaderSettings;
import app.model3.TextStyleMetrics;
import app.model3.ThemeColors;
import app.util3.ThrowableUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import reader.popup.ReaderContext;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReaderController {
    public ReaderContext readerContext;
    public AkDocInfo docInfo;
    /**
     * Chapter on the side that forward=true moves toward; turnToAdjacentPage opens it at its end
     * (read position Long.MAX_VALUE).
     */
    public ChapterLayout preDoc;
    public ChapterLayout currentDoc;
    /**
     * Chapter on the forward=false side, which turnToAdjacentPage opens at read position 0.
     */
    public ChapterLayout nextDoc;
    public int viewWidth;
    public int viewHeight;
    /**
     * Set by setViewSize on any size change; reloadDoc does nothing while it is false, so loading
     * waits for a usable view size.
     */
    public boolean sizeChanged;
    public Context context;

    /**
     * Holds one pending layout job per key ("loadDoc", "prepareNextDoc:true",
     * "prepareNextDoc:false"); adding a job under a key disposes the previous one.
     */
    public DisposableRegistry disposables = new DisposableRegistry();

    /**
     * Direction of the most recent renderPage call; showCurrentPage reuses it to pre-render the
     * neighbouring page.
     */
    public boolean forward;

    public ReaderController(Context context, ReaderContext readerContext) {
        this.context = context;
        this.readerContext = readerContext;
    }

    /**
     * Called from loadDoc's onSubscribe, so during a load all slots are null and every method that
     * checks currentDoc returns early until the new layout arrives.
     */
    public final void resetDocs() {
        this.currentDoc = null;
        this.preDoc = null;
        this.nextDoc = null;
    }

    public PageLayout2 getPageRenderer() {
        return readerContext.getRenderManager().getPageRenderer();
    }

    /**
     * Clears selections on every loaded chapter, then redraws so highlights disappear from the
     * visible page.
     */
    public void releaseDocs() {
        if (currentDoc != null) {
            this.currentDoc.clearSelections();
        }
        if (preDoc != null) {
            this.preDoc.clearSelections();
        }
        if (nextDoc != null) {
            this.nextDoc.clearSelections();
        }

        showCurrentPage(false);
    }

    /**
     * Only colours change here, so the page is redrawn from the existing layout; text size changes
     * below need a full relayout through loadDoc instead.
     */
    public void setPageStyle(int styleIndex) {
        readerContext.getRenderManager().invalidate();
        ThemeColors styles = ThemeColors.create(context, styleIndex);
        getPageRenderer().setPageStyle(styles);

        showCurrentPage(false);
    }

    /**
     * Keeps the stored line spacing and applies the given size index, then rebuilds the current
     * chapter; getDocInfo refreshes docInfo from the open chapter before the reload.
     */
    public void setTextSize(int sizeIndex) {
        readerContext.getRenderManager().invalidate();
        int lineSpace = ReaderSettings.getInstance(context).getLineSpaceIndex(context);
        TextStyleMetrics textStyle = TextStyleMetrics.create(context, lineSpace, sizeIndex);
        getPageRenderer().setTextStyle(textStyle);
        loadDoc(getDocInfo(), false);
    }

    public void setAnimStyle2(int style) {
        readerContext.getReaderAnim().setAnimStyle(style);
        showCurrentPage(false);
    }

    /**
     * A null argument is ignored and the previous info kept; the load itself happens only once
     * setViewSize has marked a size change.
     */
    public void setDocInfo(AkDocInfo authorInfo) {
        if (authorInfo == null) {
            return;
        }
        this.docInfo = authorInfo;
        reloadDoc();
    }

    /**
     * While a chapter is open, its snapshot replaces docInfo, so callers get the open chapter's
     * info rather than what setDocInfo stored.
     */
    public AkDocInfo getDocInfo() {
        if (currentDoc != null) {
            this.docInfo = currentDoc.snapshotDocInfo();
        }
        return docInfo;
    }

    public void seekPercent(float percent) {
        if (currentDoc == null) {
            return;
        }
        if (percent <= 0) {
            percent = 0;
        } else if (percent >= 100) {
            percent = 100;
        }
        // Maps a clamped percentage onto positions starting at the chapter's docId: with docId
        // 1000, length 500 and percent 40 the position is 1000 + 500*40/100 = 1200; a percent of
        // 150 is first clamped to 100, giving 1500.
        long p = currentDoc.getDocId() + (long) (currentDoc.getDocLength() * percent / 100);
        currentDoc.setReadPosition(p);
        showCurrentPage(false);
    }

    /**
     * Returns false without drawing when there is no chapter or it yields no current page. The
     * order is: show the current page, pre-render the neighbour in the last direction, start the
     * animation, notify the listener only when notifyConfirm, and finally request neighbouring
     * chapters.
     */
    public boolean showCurrentPage(boolean notifyConfirm) {
        if (currentDoc == null) {
            return false;
        }

        PageLayout pl = currentDoc.getCurrentPage();
        if (pl == null) {
            return false;
        }
        readerContext.getRenderManager().showPage(currentDoc, pl, true, true);
        refreshPage(forward);
        readerContext.getReaderAnim().startAnimation();
        if (notifyConfirm) {
            readerContext.getReaderListener().onOpenBook(pl.pageIndex, currentDoc.getPageCount(), pl.isInited(), currentDoc.getChapterCount());
        }
        updatePrefetch(pl);
        return true;
    }

    public boolean refreshPage(boolean forward) {
        return renderPage(forward, false);
    }

    public boolean renderPageWithAnim(boolean forward) {
        return renderPage(forward, true);
    }

    /**
     * Renders the page one step in the given direction without moving the current position. When
     * currentDoc has none, the adjacent chapter on that side is repositioned (end for forward,
     * start otherwise) and its current page used; if that is also missing, the page turn is
     * cancelled and false returned.
     */
    public final boolean renderPage(boolean forward, boolean animation) {
        this.forward = forward;
        if (currentDoc == null) {
            return false;
        }
        PageLayout currentPage = currentDoc.peekPage(forward);
        ChapterLayout chapterLayout = currentDoc;
        if (currentPage == null) {
            if (forward && preDoc != null) {
                // This repositioning persists in preDoc, so a later turn into it also starts from
                // its end.
                preDoc.setReadPosition(Long.MAX_VALUE);
                chapterLayout = preDoc;
                currentPage = preDoc.getCurrentPage();
            } else if (!forward && nextDoc != null) {
                nextDoc.setReadPosition(0);
                chapterLayout = nextDoc;
                currentPage = nextDoc.getCurrentPage();
            }
        }
        if (currentPage != null) {
            // Passes false as the third flag, where showCurrentPage and turnToAdjacentPage pass
            // true.
            readerContext.getRenderManager().showPage(chapterLayout, currentPage, false, animation);
            return true;
        }
        readerContext.getRenderManager().cancelPageTurn();
        return false;
    }

    // Prepares the neighbouring chapter when fewer than two pages are left on that side.
    public final void updatePrefetch(PageLayout pl) {
        // currentDoc must be non-null here, which both callers check first. Example: on page index
        // 1 the previous side is prepared, and when getPagesRemaining returns 0 or 1 the next side
        // is prepared too.
        int currentPageNo = currentDoc.getPageIndex(pl);
        if (currentPageNo < 2) {
            prepareAdjacentDoc(true);
        }
        int remainingPageCount = currentDoc.getPagesRemaining(pl);
        if (remainingPageCount < 2) {
            prepareAdjacentDoc(false);
        }
    }

    /**
     * Moves the position one page in the given direction and returns whether a page was shown.
     */
    public boolean turnToAdjacentPage(boolean forward) {
        if (currentDoc == null) {
            return false;
        }
        PageLayout page = currentDoc.movePageIndex(forward);
        boolean openNewDoc = false;
        // At a chapter edge the slots rotate: going forward, the current chapter becomes nextDoc
        // and preDoc becomes current, opened at its end; the emptied slot stays null until
        // prepareAdjacentDoc fills it.
        if (page == null) {
            if (forward && preDoc != null) {
                nextDoc = currentDoc;
                currentDoc = preDoc;
                preDoc = null;
                openNewDoc = true;
                currentDoc.setReadPosition(Long.MAX_VALUE);
                page = currentDoc.getCurrentPage();
            } else if (!forward && nextDoc != null) {
                preDoc = currentDoc;
                currentDoc = nextDoc;
                nextDoc = null;
                openNewDoc = true;
                currentDoc.setReadPosition(0);
                page = currentDoc.getCurrentPage();
            }
        }
        if (page == null) {
            return false;
        }
        readerContext.getRenderManager().showPage(currentDoc, page, true, true);

        // Crossing into another chapter is reported as opening a book with its page and chapter
        // counts; ordinary turns go to onTurnPrePage when forward and to onTurnNextPage otherwise.
        if (openNewDoc) {
            readerContext.getReaderListener().onOpenBook(page.pageIndex, currentDoc.getPageCount(), page.isInited(), currentDoc.getChapterCount());
        } else {
            if (forward) {
                readerContext.getReaderListener().onTurnPrePage(page.pageIndex, currentDoc.getPageCount(), page.isInited());
            } else {
                readerContext.getReaderListener().onTurnNextPage(page.pageIndex, currentDoc.getPageCount(), page.isInited());
            }
        }
        updatePrefetch(page);
        return true;
    }

    /**
     * forward true fills preDoc, false fills nextDoc, the same pairing as getAdjacentDoc and
     * getAdjacentDocInfo.
     */
    public void setAdjacentDoc(ChapterLayout doc, boolean forward) {
        if (forward) {
            this.preDoc = doc;
        } else {
            this.nextDoc = doc;
        }
    }

    public AkDocInfo getAdjacentDocInfo(boolean forward) {
        if (forward) {
            return readerContext.getReaderListener().getPreDocInfo();
        } else {
            return readerContext.getReaderListener().getNextDocInfo();
        }
    }

    /**
     * Builds the chapter for one side on an io thread and stores it through setAdjacentDoc on the
     * main thread. Missing info or a failed reloadLayout emit DocException with code 2 or 1
     * respectively, and either ends in the listener's onError.
     */
    public final void prepareAdjacentDoc(final boolean forward) {
        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(final SingleEmitter resultEmitter) {
                final AkDocInfo docInfo = getAdjacentDocInfo(forward);
                if (docInfo == null) {
                    resultEmitter.onError(new DocException(2));
                    return;
                }

                ChapterLayout chapterLayout = getAdjacentDoc(forward);
                if (chapterLayout == null) {
                    chapterLayout = new ChapterLayout(getPageRenderer(), docInfo);
                } else {
                    // When the slot already holds the chapter described by the info, it is reused
                    // without a new layout; otherwise a fresh ChapterLayout replaces it.
                    if (chapterLayout.isSameDoc(docInfo)) {
                        resultEmitter.onSuccess(chapterLayout);
                        return;
                    }
                    chapterLayout = new ChapterLayout(getPageRenderer(), docInfo);
                }
                if (!chapterLayout.reloadLayout(readerContext)) {
                    resultEmitter.onError(new DocException(1));
                    return;
                }
                chapterLayout.reloadPages(readerContext);
                resultEmitter.onSuccess(chapterLayout);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key includes the side, so the two sides run independently while a
                        // repeat request for the same side disposes the older one.
                        disposables.addTask("prepareNextDoc:" + forward, d);
                    }

                    @Override
                    public void onSuccess(Object chapterLayout) {
                        onDocReady((ChapterLayout) chapterLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        readerContext.getReaderListener().onError();
                    }

                    public void onDocReady(ChapterLayout chapterLayout) {
                        ReaderController.this.setAdjacentDoc(chapterLayout, forward);
                    }
                });
    }

    /**
     * Zero in either dimension is ignored, as is a repeated size; a real change updates the render
     * manager and reloads with notifyConfirm true, so the listener hears onOpenBook again.
     */
    public void setViewSize(int cellWidth, int cellHeight) {
        if (cellWidth == 0 || cellHeight == 0) {
            return;
        }
        if (viewWidth != cellWidth || viewHeight != cellHeight) {
            viewWidth = cellWidth;
            viewHeight = cellHeight;
            readerContext.getRenderManager().setViewSize(cellWidth, cellHeight);
            sizeChanged = true;
            reloadDoc();
        }
    }

    public void setSelection(DzSelection selection) {
        if (currentDoc == null) {
            return;
        }
        currentDoc.addOrUpdateSelection(selection);
        showCurrentPage(false);
    }

    /**
     * Hit test on the displayed page: lines are filtered with containsY before their elements are
     * tested, and the first element containing the point wins; null when there is no page, the
     * page is header-only, or nothing is hit.
     */
    public LayoutChar findItemAt(int x, int y) {
        PageLayout pl = getPageList();
        if (pl == null || pl.isEmptyOrHeaderOnly()) {
            return null;
        }
        for (TextLine line : pl.lines) {
            if (!line.containsY(x, y)) {
                continue;
            }
            for (LayoutChar item : line.elements) {
                if (item.containsPoint(x, y)) {
                    return item;
                }
            }
        }
        return null;
    }

    // Collects the run of elements around start that lies between two markers.
    public List getPrecedingItems(LayoutChar start) {
        PageLayout pl = getPageList();
        if (pl == null || pl.isEmptyOrHeaderOnly()) {
            return null;
        }
        ArrayList<LayoutChar> charList = pl.getAllElements();
        try {
            List outList = new ArrayList<>();
            // Example: with elements [M, a, b, M, c], where M is a marker and start is b, the
            // backward scan stops at index 0 and the forward scan collects a and b, stopping at
            // index 3. If no marker precedes start, collection begins at index 0; if start is
            // itself a marker, it begins just after it.
            int idx = charList.indexOf(start);
            int cur = idx;
            while (cur >= 0) {
                LayoutChar item = charList.get(cur);
                if (item.isMarker()) {
                    cur++;
                    break;
                }
                if (cur == 0) {
                    cur = 0;
                    break;
                }
                cur--;
            }
            while (cur < charList.size()) {
                LayoutChar p = charList.get(cur);
                if (p.isMarker()) {
                    break;
                }
                outList.add(p);
                cur++;
            }
            return outList;
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
            return null;
        }
    }

    /**
     * Returns just t when it contains the point; otherwise walks from t towards the point and
     * returns the walked elements, t included, in page order.
     */
    public List getItemsAround(LayoutChar t, int x, int y) {
        PageLayout pl = getPageList();
        if (pl == null || pl.isEmptyOrHeaderOnly()) {
            return null;
        }
        try {
            List<LayoutChar> outList = new ArrayList<>();
            if (t.containsPoint(x, y)) {
                outList.add(t);
                return outList;
            }
            int idx;
            ArrayList<LayoutChar> charList = pl.getAllElements();
            int cur = charList.indexOf(t);
            // isBefore picks the direction: true walks toward lower indices, adding elements while
            // y < clipLeft and stopping once y > clipRight or x > p.x; the list is then reversed
            // into page order.
            if (t.isBefore(x, y)) {
                for (idx = cur; idx >= 0; --idx) {
                    LayoutChar p = charList.get(idx);
                    if (y < p.clipLeft) {
                        outList.add(p);
                        continue;
                    }
                    if (y > p.clipRight || x > p.x) break;
                    outList.add(p);
                }
                Collections.reverse(outList);
            } else {
                // Forward walk: elements with y > clipRight are always taken; otherwise the walk
                // stops when y < clipLeft or x <= p.x.
                idx = cur;
                while (idx < charList.size()) {
                    LayoutChar p = charList.get(idx);
                    if (y > p.clipRight) {
                        outList.add(p);
                    } else {
                        if (y < p.clipLeft || x <= p.x) break;
                        outList.add(p);
                    }
                    ++idx;
                }
            }
            return outList;
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
            return null;
        }
    }

    /**
     * Starts from the first element whose clipRight is at least proposedX, inclusively; with
     * clipRight values 10, 40 and 60 and proposedX 50, the third element is used. When none
     * qualifies, the text after the last element is loaded instead.
     */
    public CharLine loadPageAt(int proposedX) {
        PageLayout pl = getPageList();
        if (pl == null || pl.isEmptyOrHeaderOnly()) {
            return null;
        }
        ArrayList<LayoutChar> itemList = pl.getAllElements();
        for (LayoutChar p : itemList) {
            if (p.clipRight < proposedX) continue;
            return loadPageData(p, true);
        }
        LayoutChar item = pl.getLastElement();
        if (item == null) {
            return null;
        }
        return loadPageData(item, false);
    }

    /**
     * A null start means the page's first element, taken inclusively. When the current chapter has
     * nothing after start, data comes from nextDoc beginning at its first element; null if neither
     * yields elements.
     */
    public CharLine loadPageData(LayoutChar start, boolean inclusive) {
        PageLayout pl = getPageList();
        if (currentDoc == null || pl == null) {
            return null;
        }
        if (start == null) {
            start = pl.getFirstElement();
            inclusive = true;
        }
        if (start == null) {
            return null;
        }
        ArrayList data = currentDoc.collectElementsAfter(start, inclusive);
        if (data != null && data.size() > 0) {
            return new CharLine(currentDoc.getDocName(), currentDoc.getFinalText(), data);
        }
        if (nextDoc != null) {
            start = nextDoc.getFirstElement();
            if (start == null) {
                return null;
            }
            data = nextDoc.collectElementsAfter(start, true);
            if (data != null && data.size() > 0) {
                return new CharLine(nextDoc.getDocName(), nextDoc.getFinalText(), data);
            }
        }
        return null;
    }

    /**
     * Returns the first and last page elements, in page order, that the selection contains; both
     * entries are null when it contains none, but the array itself is still returned.
     */
    public LayoutChar[] getSelectionBounds(DzSelection selection) {
        PageLayout pl = getPageList();
        if (pl == null || pl.isEmptyOrHeaderOnly()) {
            return null;
        }
        ArrayList<LayoutChar> itemList = pl.getAllElements();
        LayoutChar topItem = null;
        LayoutChar leftItem = null;
        for (LayoutChar elt : itemList) {
            if (selection.contains(elt)) {
                if (topItem == null) {
                    topItem = elt;
                }
                leftItem = elt;
            }
        }
        return new LayoutChar[]{topItem, leftItem};
    }

    public DzSelection getSelectionOf(LayoutChar t) {
        if (currentDoc == null) {
            return null;
        }
        return currentDoc.findSelectionAt(t);
    }

    public DzSelection getSelectionBetween(LayoutChar item1, LayoutChar item2) {
        if (currentDoc == null) {
            return null;
        }
        return currentDoc.findSelectionInRange(item1, item2);
    }

    public String getItemText(LayoutChar item) {
        // Null without an open chapter; otherwise looked up by the element's codeUnit.
        return currentDoc == null ? null : currentDoc.getTitle(item.codeUnit);
    }

    public void removeSelection(DzSelection selection) {
        if (currentDoc == null) {
            return;
        }
        currentDoc.removeSelection(selection);
        // Redraws after removal so the highlight goes away.
        showCurrentPage(false);
    }

    /**
     * The page the render manager is currently showing, which every hit-test and selection helper
     * here works on.
     */
    public PageLayout getPageList() {
        return readerContext.getRenderManager().getCurrentPage();
    }

    public void reloadCurrentDoc() {
        loadDoc(getDocInfo(), false);
    }

    /**
     * Unlike setTextSize, this reads both the size and line spacing indices from ReaderSettings,
     * then relayouts the current chapter.
     */
    public void updateLayout() {
        readerContext.getRenderManager().invalidate();
        int paddingIdx = ReaderSettings.getInstance(context).getTextSizeIndex();
        int spaceIdx = ReaderSettings.getInstance(context).getLineSpaceIndex(context);
        TextStyleMetrics textStyle = TextStyleMetrics.create(context, spaceIdx, paddingIdx);
        getPageRenderer().setTextStyle(textStyle);
        loadDoc(getDocInfo(), false);
    }

    /**
     * Synchronized against concurrent callers; it does nothing before a size change is recorded or
     * without info, and otherwise stops the page animation and loads with notifyConfirm true.
     */
    public final synchronized void reloadDoc() {
        if (!sizeChanged || docInfo == null) {
            return;
        }
        readerContext.getReaderAnim().stopAnimation();
        loadDoc(docInfo, true);
    }

    /**
     * Lays out one chapter on an io thread and makes it currentDoc on the main thread. The
     * neighbours are cleared and not rebuilt here; they are refilled only through updatePrefetch's
     * requests after the page is shown.
     */
    public final void loadDoc(final AkDocInfo docInfo, final boolean notifyConfirm) {
        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(final SingleEmitter resultEmitter) {
                if (docInfo == null) {
                    resultEmitter.onError(new DocException(2));
                    return;
                }
                ChapterLayout chapterLayout = new ChapterLayout(getPageRenderer(), docInfo);
                if (!chapterLayout.reloadLayout(readerContext)) {
                    resultEmitter.onError(new DocException(1));
                    return;
                }
                chapterLayout.reloadPages(readerContext);
                resultEmitter.onSuccess(chapterLayout);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs when subscribe is called, so the old chapters are
                        // dropped at once; the "loadDoc" key makes a newer load dispose one still
                        // pending.
                        resetDocs();
                        disposables.addTask("loadDoc", d);
                    }

                    @Override
                    public void onSuccess(Object chapterLayout) {
                        onDocReady((ChapterLayout) chapterLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        readerContext.getReaderListener().onError();
                    }

                    public void onDocReady(ChapterLayout chapterLayout) {
                        currentDoc = chapterLayout;
                        showCurrentPage(notifyConfirm);
                    }
                });
    }

    /**
     * forward true maps to preDoc and false to nextDoc.
     */
    public ChapterLayout getAdjacentDoc(boolean forward) {
        if (forward) {
            return preDoc;
        } else {
            return nextDoc;
        }
    }

    public ChapterLayout getCurrentDoc() {
        return currentDoc;
    }
}
