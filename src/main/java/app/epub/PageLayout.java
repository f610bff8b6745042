/*
 * Fills one page rectangle with TextLines from the top down, then settles their final positions.
 * Callers add lines through addLine, which moves currentY down and refuses a line whose tallest
 * element would cross the page bottom. setupLayout fetches layoutConfig from the reader listener,
 * after which addHeaderLine may append one kind-9 line holding a placeholder element. layoutLines
 * then runs once, sharing a small leftover height among the lines and re-laying and justifying
 * each one. Start and end offsets are read lazily from the timestamps of the first content element
 * and the last element, then cached.
 */
package app.epub;

import android.graphics.RectF;

import app.model3.LayoutChar;
import app.model3.ViewSize;
import app.reader.css.PageRenderer;
import reader.popup.ReaderContext;

import com.tormedex.reader.model.AkDocInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class PageLayout {

    public int pageIndex;
    public RectF pageRect;
    public float currentY;
    public ArrayList<TextLine> lines;
    public boolean layoutDone;
    public LayoutChar startElement;
    public ViewSize layoutConfig;
    /**
     * Both offsets start at -1, meaning not yet computed; getStartOffset and getEndOffset fill and
     * cache them on first call.
     */
    public long startOffset;
    public long endOffset;
    /**
     * 0 until addHeaderLine places its line, then 1 if the header line fit or -1 if it did not.
     */
    public int state;
    public boolean isLastPage;

    public PageLayout(int i, RectF rect) {
        this.startOffset = -1L;
        this.endOffset = -1L;
        this.pageIndex = i;
        this.pageRect = rect;
        this.currentY = this.pageRect.top;
        this.lines = new ArrayList();
    }

    /**
     * Computes coef, the gap between the last element's right edge and the page's right edge
     * divided by the number of gaps between elements; lines with zero or one element are left
     * alone.
     */
    public final void justifyLine(TextLine line) {
        int taxi = line.elements.size();
        if (taxi <= 1) {
            return;
        }
        LayoutChar end = line.getLast();
        if (end == null) {
            return;
        }
        // spread the remaining width over the gaps, unless it is too large
        float necessary = this.pageRect.right - end.getRight();
        float coef = 0.0F;
        // The gap counts only when its size, either sign, is under twice the line's height4Next;
        // e.g. right edge 300, last element right 290, six elements gives coef 10 / 5 = 2.
        if (Math.abs(necessary) < line.getDoubleTextHeight()) {
            coef = necessary / (float) (taxi - 1);
        }

        LayoutChar first = line.getFirst();
        // x positions are re-chained from the first element's x, each element starting where the
        // previous one's extent ends.
        float currentX = first.x;
        for (int i = 0; i < taxi; ++i) {
            LayoutChar char1 = (LayoutChar) line.elements.get(i);
            char1.x = currentX;
            char1.y += coef;
            currentX = char1.getExtent();
        }

    }
    public LayoutChar getLastElement() {
        TextLine line = this.getLastLine();
        return line != null ? line.getLast() : null;
    }
    /**
     * Returns the first line, or the second when the first is the kind-9 header; a page holding
     * only the header returns the header itself.
     */
    public final TextLine getFirstContentLine() {
        int size = this.lines.size();
        TextLine line = size > 0 ? (TextLine) this.lines.get(0) : null;
        // skip a leading header line
        if (line != null && line.kind == 9) {
            if (size > 1) {
                line = (TextLine) this.lines.get(1);
            }
        }

        return line;
    }
    /**
     * A rejected line leaves the page unchanged; the test adds only the line's tallest-element
     * height to currentY, not its margins or spacing. The first line on a page with zero marginTop
     * gets the renderer's right margin as its top margin.
     */
    public boolean addLine(TextLine line) {
        if (this.currentY + line.marginTop2 > this.pageRect.bottom) {
            return false;
        } else {
            if (this.lines.size() == 0 && line.marginTop == 0.0F) {
                line.marginTop = PageRenderer.getInstance().getMarginRight();
            }

            this.lines.add(line);
            // layoutAt positions the elements first, so getEnd can give the y where the next line
            // starts.
            line.layoutAt(this.currentY);
            this.currentY = line.getEnd();
            return true;
        }
    }
    public boolean isInited() {
        return this.state == 1;
    }
    /**
     * Acts only once layoutConfig is set and while state is 0, so a page gets at most one header
     * line; while currentY is below layoutConfig.widthPx it returns early and leaves state at 0.
     */
    public void addHeaderLine() {
        if (this.layoutConfig != null && this.state == 0) {
            if (this.currentY < this.layoutConfig.widthPx) {
                return;
            }

            LayoutChar lastElement = this.getLastElement();
            long position = 0L;
            boolean marker = false;
            // The placeholder takes the last element's timestamp, or 0 on an empty page; the gap
            // below the header is the renderer's bottom margin after a marker element, otherwise
            // its right margin.
            if (lastElement != null) {
                position = lastElement.timestamp;
                marker = lastElement.isMarker();
            }

            TextLine headerLine = new TextLine(false);
            LayoutChar placeholder = LayoutChar.createPlaceholder(this.layoutConfig.heightPx, position);
            headerLine.addElement(placeholder);
            float margin;
            if (marker) {
                margin = PageRenderer.getInstance().getMarginBottom();
            } else {
                margin = PageRenderer.getInstance().getMarginRight();
            }

            // Through TextLine.reset this sets kind 9, startIndex -1, marginBottom to the chosen
            // margin and height4Next to the renderer's left margin.
            headerLine.addNewElement((byte)9, -1, margin, PageRenderer.getInstance().getMarginLeft());
            // If the header line does not fit, state becomes -1 and this method does nothing more
            // for the page.
            if (this.addLine(headerLine)) {
                this.startElement = placeholder;
                this.state = 1;
            } else {
                this.state = -1;
            }

        }
    }
    public boolean isOnlyHeaderLine() {
        return this.state == 1 && this.lines.size() == 1;
    }
    public TextLine getLastLine() {
        int taxi = this.lines.size();
        return taxi > 0 ? (TextLine) this.lines.get(taxi - 1) : null;
    }
    /**
     * Unlike isOnlyHeaderLine this goes by the first line's kind rather than state, and also
     * counts a page with no lines.
     */
    public boolean isEmptyOrHeaderOnly() {
        if (this.lines.isEmpty()) {
            return true;
        } else {
            TextLine line = (TextLine) this.lines.get(0);
            return this.lines.size() == 1 && line.kind == 9;
        }
    }

    /**
     * Linear scan that stops at the first line whose element list contains the element, compared
     * by equals.
     */
    public boolean containsElement(LayoutChar element) {
        boolean found = false;
        Iterator lines = this.lines.iterator();
        while (found == false && lines.hasNext()) {
            TextLine line = (TextLine) lines.next();
            found = line.elements.contains(element);
        }
        return found;
    }
    /**
     * With no lines the end offset caches Long.MAX_VALUE, so an empty page's range reaches every
     * offset.
     */
    public long getEndOffset() {
        if (this.endOffset != -1L) {
            return this.endOffset;
        } else {
            this.endOffset = 9223372036854775807L;
            LayoutChar lastElement = this.getLastElement();
            if (lastElement != null) {
                this.endOffset = lastElement.timestamp;
            }

            return this.endOffset;
        }
    }
    /**
     * The first element comes from the first content line, skipping the header when another line
     * follows; with no lines the start offset is 0.
     */
    public long getStartOffset() {
        if (this.startOffset != -1L) {
            return this.startOffset;
        }
        this.startOffset = 0L;
        LayoutChar firstElement = this.getFirstElement();
        if (firstElement != null) {
            this.startOffset = firstElement.timestamp;
        }

        return this.startOffset;
    }
    public LayoutChar getFirstElement() {
        TextLine line = this.getFirstContentLine();
        return line != null ? line.getFirst() : null;
    }
    /**
     * Returns a single space instead of an empty string for an empty or header-only page, and also
     * when building any line's text throws.
     */
    public String getText() {
        if (this.isEmptyOrHeaderOnly()) {
            return " ";
        } else {
            try {
                StringBuilder builder = new StringBuilder();
                Iterator iterator = this.lines.iterator();
                while (iterator.hasNext()) {
                    TextLine line = (TextLine) iterator.next();
                    builder.append(line.getText());
                }
                return builder.toString();
            } catch (Exception e) {
                return " ";
            }
        }
    }
    /**
     * Gathers the elements of every line except kind-9 header lines, in line order.
     */
    public ArrayList getAllElements() {
        ArrayList elements = new ArrayList();
        Iterator iterator = this.lines.iterator();

        while (iterator.hasNext()) {
            TextLine line = (TextLine) iterator.next();
            if (line.kind != 9) {
                elements.addAll(line.elements);
            }
        }

        return elements;
    }
    /**
     * Without a listener layoutConfig keeps its value, null on a fresh page, and addHeaderLine
     * then does nothing.
     */
    public void setupLayout(AkDocInfo docInfo, ReaderContext readerContext) {
        if (readerContext.getReaderListener() == null) {
            return;
        }
        this.layoutConfig = readerContext.getReaderListener().onLayoutPage(docInfo, this.pageRect, this.pageIndex);
    }
    /**
     * Runs once per page; layoutDone blocks repeat calls, so lines added afterwards are not
     * re-laid here.
     */
    public void layoutLines() {

        if (this.layoutDone) {
            return;
        }

        float spacing = 0.0F;
        int taxi = this.lines.size();
        TextLine lastLine = this.getLastLine();
        if (lastLine != null) {
            // share a small leftover height between the lines
            float remaining = this.pageRect.bottom - lastLine.getBottom();
            // Only a remainder under twice the renderer's left margin is shared, and only among
            // two or more lines; a negative remainder also passes and pulls the lines closer.
            // Example: bottom 800, last line bottom 780, five lines, threshold 30 gives spacing 20
            // / 4 = 5 on every line, the last included.
            if (taxi > 1 && remaining < lastLine.getDoubleDefaultHeight()) {
                spacing = remaining / (float) (this.lines.size() - 1);
            }
        }

        // Re-lays from the page top so each line's new extraSpacing shifts every line below it.
        this.currentY = this.pageRect.top;
        int index = 0;

        while (index < taxi) {
            TextLine line = (TextLine) this.lines.get(index);
            line.extraSpacing = spacing;
            line.layoutAt(this.currentY);
            this.currentY = line.getEnd();
            this.justifyLine(line);
            ++index;
        }

        this.layoutDone = true;
    }
}
