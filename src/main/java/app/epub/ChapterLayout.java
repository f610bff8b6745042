/*
 * Holds the layout state of one document section: its pages, chapter tags with their layout
 * characters, titles, the user's selections, a shared Paint for measuring text and a bitmap cache.
 * The PageLayout2 controller fills it. reloadLayout clears the chapter data and calls
 * loadDocument, and reloadPages clears the pages, calls paginate and then records the engine name
 * that isSameDoc checks. The current page is found lazily from readPosition while currentIndex is
 * -1. setReadPosition resets that index. snapshotDocInfo writes the position, progress and
 * selections back into a new AkDocInfo.
 */
package app.epub;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import app.model3.LayoutChar;
import reader.popup.ReaderContext;
import app.reader.css.CssRule;
import app.reader.css.PageRenderer;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterLayout {

    public String layoutKey;
    public BookFile book;
    /**
     * -1 means no page has been resolved yet. getCurrentPage picks one from readPosition, and the
     * index then stays fixed until setReadPosition or movePageIndex changes it.
     */
    public int currentIndex = -1;
    public ArrayList<DzSelection> selections = new ArrayList<>();
    public Paint paint;
    /**
     * addChapter adds one element per tag, but addChapterWithElements can add many, so the index
     * of an element need not match the index of a chapter. getChapterCount counts elements.
     */
    public ArrayList<LayoutChar> chapterElements = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<ContentTag> chapters = new ArrayList<>();
    public ArrayList<PageLayout> pages = new ArrayList<>();
    public PageLayout2 controller;
    public AkDocInfo docInfo;
    /**
     * Starts as docInfo.fileSize. snapshotDocInfo stores the current page's start offset back into
     * fileSize, so the same field carries the reading offset both ways.
     */
    public long readPosition;
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public ChapterLayout(PageLayout2 ctl, AkDocInfo docInfo) {
        controller = ctl;
        this.docInfo = docInfo.copy();
        paint = new Paint();
        paint.setAntiAlias(true);
        // Selections are read from the argument, not from the copy kept in this.docInfo.
        if (docInfo.selections != null && docInfo.selections.size() > 0) {
            selections.addAll(docInfo.selections);
        }
        readPosition = docInfo.fileSize;
    }

    /**
     * Builds a range from the two characters' timestamps and returns the first stored selection
     * with the same range, or null.
     */
    public DzSelection findSelectionInRange(LayoutChar ct, LayoutChar ct1) {
        if (ct == null || ct1 == null) {
            return null;
        }
        DzSelection r = new DzSelection(ct.timestamp, ct1.timestamp);
        for (DzSelection selection : selections) {
            if (selection.sameRange(r)) {
                return selection;
            }
        }
        return null;
    }

    public void addChapter(ContentTag ct, LayoutChar ct1) {
        chapters.add(ct);
        chapterElements.add(ct1);
    }

    /**
     * The layoutKey check means a layout paginated by a different engine is not treated as the
     * same document, even when the path and offsets match.
     */
    public boolean isSameDoc(AkDocInfo docInfo) {
        return TextUtils.equals(this.docInfo.docPath, docInfo.docPath) &&
               this.docInfo.startOffset == docInfo.startOffset &&
               this.docInfo.endOffset == docInfo.endOffset &&
               TextUtils.equals(layoutKey, controller.getEngineName());
    }

    public int getPageIndex(PageLayout layout) {
        if (layout == null) {
            return 0;
        }
        return layout.pageIndex;
    }

    /**
     * For example, with 5 pages only a page whose pageIndex is 4 counts as last.
     */
    public boolean isLastPage(PageLayout pageLayout) {
        return pageLayout != null && pageLayout.pageIndex < pages.size() &&
               pageLayout.pageIndex == pages.size() - 1;
    }

    /**
     * Pages and selections are left as they are. Only chapter data is rebuilt, and the
     * controller's result is returned.
     */
    public boolean reloadLayout(ReaderContext context) {
        chapterElements.clear();
        titles.clear();
        chapters.clear();
        return controller.loadDocument(this, context);
    }

    public AkDocInfo snapshotDocInfo() {
        AkDocInfo info = new AkDocInfo(this.docInfo);
        PageLayout currentPage = getCurrentPage();
        if (currentPage != null && book != null) {
            info.fileSize = currentPage.getStartOffset();
            info.md5 = currentPage.getText();
            // For example, start offset 250 with book.position 1000 gives 25.0. Anything under 0.1
            // is reported as 0.
            float progress = currentPage.getStartOffset() * 100f / book.position;
            info.progress = progress < 0.1f ? 0.0f : progress;
        } else {
            info.fileSize = readPosition;
            info.md5 = "";
            info.progress = 0.0f;
        }

        if (selections != null && selections.size() > 0) {
            info.selections.addAll(selections);
        }
        // updateTime carries the chapter element count, not a time.
        info.updateTime = getChapterCount();
        return info;
    }

    /**
     * Returns the characters whose timestamp is strictly greater than ct's, plus ct itself when
     * includeFirst is set. It starts from the first page that does not end before ct, skipping
     * empty or header-only pages, and returns null when ct is null or there are no pages.
     */
    public ArrayList collectElementsAfter(LayoutChar ct, boolean includeFirst) {
        if (ct == null || pages.size() == 0) {
            return null;
        }

        ArrayList result = new ArrayList();
        if (includeFirst) {
            result.add(ct);
        }

        // Once a break condition is met, the rest of that line is still collected
        // and collection stops before the next line.
        boolean done = false;
        label:
        for (PageLayout pageLayout : pages) {
            if (pageLayout.isEmptyOrHeaderOnly()) {
                continue;
            }

            if (pageLayout.getEndOffset() < ct.timestamp) {
                continue;
            }

            for (TextLine textLine : pageLayout.lines) {
                if (done) {
                    break label;
                }

                for (LayoutChar ct1 : textLine.elements) {
                    // The cap is checked before adding, so the result holds at most 501 entries.
                    // Unlike the line-end stop, it can cut a line in the middle.
                    if (result.size() > 500) {
                        break label;
                    }
                    if (ct1.timestamp > ct.timestamp) {
                        result.add(ct1);
                        if (textLine.endsWithSpecialBreak() ||
                            (result.size() >= 150 && textLine.isLastFull())) {
                            done = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    public String getDocName() {
        return docInfo.bookName;
    }

    /**
     * Width of one full-width CJK character at the Paint's current size. computeIndentX uses it as
     * the indent unit, so call applyTextSize first.
     */
    public float measureCharWidth() {
        return paint.measureText(new char[]{'中'}, 0, 1);
    }

    public Paint getPaint() {
        return paint;
    }

    public PageLayout getPage(int index) {
        if (index >= 0 && index < pages.size()) {
            return pages.get(index);
        }
        return null;
    }

    /**
     * A rule font size is a percentage of baseSize: base 16 with rule 150 gives 24. Without a
     * rule, sizeMode picks a multiplier. Any nonzero sizeMode turns on fake bold, even when a rule
     * sets the size.
     */
    public void applyTextSize(float baseSize, byte sizeMode, CssRule rule) {
        float fontSize;
        if (rule != null && rule.fontSize != -1) {
            fontSize = baseSize * rule.fontSize / 100.0f;
        } else {
            fontSize = scaleTextSize(baseSize, sizeMode);
        }
        paint.setTextSize(fontSize);
        if (sizeMode == 0) {
            paint.setFakeBoldText(false);
        } else {
            paint.setFakeBoldText(true);
        }
    }

    public ArrayList<ContentTag> getChapters() {
        return chapters;
    }

    /**
     * true steps back and false steps forward. The index changes only when the target page exists,
     * so at either end it returns null and stays put.
     */
    public PageLayout movePageIndex(boolean direction) {
        PageLayout pageLayout = getPage(direction ? currentIndex - 1 : currentIndex + 1);
        if (pageLayout != null) {
            currentIndex = direction ? currentIndex - 1 : currentIndex + 1;
        }
        return pageLayout;
    }

    public String getFinalText() {
        return docInfo.chapterId;
    }

    /**
     * While the index is unresolved, it takes the first page that is not header-only and ends
     * after readPosition. For pages ending at 100, 200 and 300 with readPosition 150, that gives
     * index 1. If no page matches, the loop leaves it on the last page.
     */
    public PageLayout getCurrentPage() {
        if (book == null || pages.size() == 0) {
            return null;
        }

        int pagesCount = pages.size();
        if (currentIndex == -1) {
            if (readPosition >= book.position) {
                currentIndex = pagesCount - 1;
            }

            for (int i = 0; i < pagesCount; i++) {
                currentIndex = i;
                PageLayout page = pages.get(i);
                if (!page.isOnlyHeaderLine() && readPosition < page.getEndOffset()) {
                    break;
                }
            }
        }
        return getPage(currentIndex);
    }

    public int getChapterCount() {
        return chapterElements.size();
    }

    public void applyTextSizeById(float baseSize, byte sizeMode, int styleId) {
        applyTextSize(baseSize, sizeMode, PageRenderer.getInstance().getRule(styleId));
    }

    public long getDocId() {
        return docInfo.startOffset;
    }

    public AkDocInfo getDocInfo() {
        return docInfo;
    }

    /**
     * Unlike getTitle, this throws for an out-of-range index.
     */
    public LayoutChar getChapterElement(int index) {
        return chapterElements.get(index);
    }

    public DzSelection findOverlappingSelection(DzSelection target) {
        if (selections != null) {
            for (DzSelection selection : selections) {
                if (selection.sameRange(target)) {
                    return selection;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for any index without a title instead of throwing.
     */
    public String getTitle(int index) {
        String title;
        try {
            title = titles.get(index);
        } catch (Exception e) {
            title = null;
        }
        return title;
    }

    /**
     * For example, 10 pages and pageIndex 7 leave 2 pages after this one.
     */
    public int getPagesRemaining(PageLayout pageLayout) {
        if (pageLayout == null) {
            return 0;
        }
        return pages.size() - pageLayout.pageIndex - 1;
    }

    /**
     * Same direction rule as movePageIndex, but currentIndex is not changed.
     */
    public PageLayout peekPage(boolean direction) {
        int nextIndex = direction ? currentIndex - 1 : currentIndex + 1;
        return getPage(nextIndex);
    }

    public final void setLayoutKey(String key) {
        layoutKey = key;
    }

    public int getPageCount() {
        return pages.size();
    }

    public DzSelection findSelectionAt(LayoutChar ct) {
        if (ct == null) {
            return null;
        }
        for (DzSelection selection : selections) {
            if (selection.contains(ct)) {
                return selection;
            }
        }
        return null;
    }

    /**
     * Resetting the index makes the next getCurrentPage search the pages again for this offset.
     */
    public void setReadPosition(long offset) {
        readPosition = offset;
        currentIndex = -1;
    }

    /**
     * A selection with the same range is updated in place with the new note and text, and the
     * stored object is kept. Only a new range is appended, so this path adds no duplicate ranges.
     */
    public void addOrUpdateSelection(DzSelection newSelection) {
        DzSelection overlapping = findOverlappingSelection(newSelection);
        if (overlapping != null) {
            overlapping.note = newSelection.note;
            overlapping.text = newSelection.text;
            return;
        }
        selections.add(newSelection);
    }

    public void addChapterWithElements(ContentTag tag, ArrayList elements) {
        chapters.add(tag);
        chapterElements.addAll(elements);
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
    }

    /**
     * The isLastPage flag marks a page as already added, so passing the same page again is
     * ignored.
     */
    public void addPage(PageLayout pageLayout) {
        if (!pageLayout.isLastPage) {
            pages.add(pageLayout);
            pageLayout.isLastPage = true;
        }
    }

    /**
     * Fills in endOffset from book.position the first time it is 0, which changes the stored
     * docInfo.
     */
    public long getDocLength() {
        if (docInfo.endOffset == 0L && book != null) {
            docInfo.endOffset = book.position;
        }
        return docInfo.getLength();
    }

    public String getDocTitle() {
        if (TextUtils.isEmpty(docInfo.fileName)) {
            return "";
        }
        return docInfo.fileName;
    }

    /**
     * Only normal tags are indented. For example, left 20 with a character width of 16 and
     * indentCount 2 gives 52.
     */
    public float computeIndentX(RectF bounds, ContentTag tag, float indentCount) {
        if (tag.isTypeNormal()) {
            return bounds.left + measureCharWidth() * indentCount;
        }
        return bounds.left;
    }

    /**
     * Mode 0 and any unlisted value keep 1.0. For example, base 20 in mode 3 gives 30.
     */
    public float scaleTextSize(float baseSize, byte sizeMode) {
        float multiplier = 1.0f;
        switch (sizeMode) {
            case 1:
                multiplier = 1.1f;
                break;
            case 2:
                multiplier = 2.0f;
                break;
            case 3:
                multiplier = 1.5f;
                break;
            case 4:
                multiplier = 1.17f;
                break;
            case 5:
                multiplier = 1.12f;
                break;
            case 6:
                multiplier = 0.83f;
                break;
            case 7:
                multiplier = 0.75f;
                break;
        }
        return baseSize * multiplier;
    }

    /**
     * Looks up the key given to cacheBitmap and returns null when it is absent. Null bitmaps were
     * never stored.
     */
    public Bitmap getBitmap(String md5) {
        return bitmapCache.get(md5);
    }

    public LayoutChar getFirstElement() {
        if (pages.size() == 0) {
            return null;
        }
        return pages.get(0).getFirstElement();
    }

    public boolean hasSelection(LayoutChar ct) {
        if (selections == null || selections.size() == 0) {
            return false;
        }
        for (DzSelection selection : selections) {
            if (selection.contains(ct)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first stored selection with the same range is removed.
     */
    public void removeSelection(DzSelection target) {
        if (target == null || selections == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < selections.size(); i++) {
            if (target.sameRange(selections.get(i))) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            selections.remove(index);
        }
    }

    /**
     * layoutKey is set only after paginate returns, so isSameDoc matches the engine that built
     * these pages.
     */
    public void reloadPages(ReaderContext context) {
        pages.clear();
        controller.paginate(this, context);
        setLayoutKey(controller.getEngineName());
    }

    public void clearSelections() {
        if (selections != null) {
            selections.clear();
        }
    }

    public String getDocSubtitle() {
        if (TextUtils.isEmpty(docInfo.bookId)) {
            return "";
        }
        return docInfo.bookId;
    }
}
