/*
 * Lays out and draws chapter pages through the PageRenderer engine. setViewSize computes the
 * content rectangle that every later layout step reads, so it has to run before paginate or
 * buildLines; until then contentRect is all zero. loadDocument opens the chapter's file, fills a
 * BookFile with charset and offsets, stores it on the chapter and lets a reader from ReaderFactory
 * parse it. paginate then turns the parsed chapter into lines with buildLines and packs them into
 * PageLayout objects, which are added to the chapter in order. Drawing and style setters only
 * forward to the engine.
 */
package app.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tormedex.reader.model.AkDocInfo;

import app.model3.LayoutChar;
import app.model3.PageSpec;
import app.model3.ReaderLayoutMetrics;
import app.model3.TextStyleMetrics;
import app.model3.ThemeColors;
import app.format.BaseReader;
import app.format.ReaderFactory;
import app.reader.css.PageRenderer;
import app.util3.BitmapUtil;
import app.util3.ThrowableUtil;
import reader.popup.ReaderContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PageLayout2 {
    public Context context;
    public PageRenderer engine;
    public RectF contentRect;

    public PageLayout2(Context context) {
        this.context = context;
        contentRect = new RectF();
        engine = PageRenderer.getInstance();
    }

    //绘制背景
    public void drawBackground(Canvas canvas) {
        engine.drawBackground(canvas, context);
    }

    /**
     * Draws the header through the engine, passing the selection bitmap and the current content
     * rectangle.
     */
    public void drawPageBitmap(Canvas canvas, ChapterLayout chapter, Bitmap select) {
        engine.drawHeader(canvas, chapter, select, contentRect);
    }

    public void setViewSize(int w, int h) {
        engine.setViewSize(w, h);

        ReaderLayoutMetrics metrics = new ReaderLayoutMetrics(context, w, h);
        engine.setTextLayout(metrics);

        // Content edges come from the metrics: the left padding, the header height on top, the
        // right padding taken off the width, and one maximum line height kept free at the bottom.
        contentRect.left = metrics.statusBarPaddingPortrait;
        contentRect.top = metrics.headerHeight;
        contentRect.right = w - metrics.statusBarPaddingLandscape;
        contentRect.bottom = h - metrics.maxLineHeight;
    }

    public void drawPage(Canvas canvas, ChapterLayout chapter, PageLayout page) {
        engine.drawRows(canvas, chapter, page, contentRect);
    }

    public void drawPageWithOptions(Canvas canvas, ChapterLayout chapter, PageLayout page, PageSpec pageOptions) {
        engine.drawFooter(canvas, chapter, page, pageOptions);
    }

    //解析文档
    public boolean loadDocument(ChapterLayout chapter, ReaderContext view) {
        AkDocInfo chapterDocInfo = chapter.getDocInfo();

        String filePath = chapterDocInfo.docPath;
        long fileStart = chapterDocInfo.startOffset;
        long fileEnd = chapterDocInfo.endOffset;
        
        // Returns false without touching the chapter when no path is set; a missing file or any
        // exception, which is only logged, also ends in false.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        try {
            File bookFile = new File(filePath);

            if (bookFile.exists()) {
                // Four detector results map to a charset and status; any other result leaves the
                // BookFile's own defaults in place.
                String encoding = ChannelUtils.detectCharset(bookFile);
                BookFile book = new BookFile(bookFile);
                if (TextUtils.equals(encoding, "UTF-8")) {
                    book.charset = "UTF-8";
                    book.status = 3;
                } else if (TextUtils.equals(encoding, "UTF-16BE")) {
                    book.charset = "UTF-16BE";
                    book.status = 2;
                } else if (TextUtils.equals(encoding, "UTF-16LE")) {
                    book.charset = "UTF-16LE";
                    book.status = 2;
                } else if (TextUtils.equals(encoding, "UTF8-NO-BOM")) {
                    book.charset = "UTF-8";
                    book.status = 0;
                }

                // position gets the full file length, while fileLength is the chapter end offset,
                // or the file length when endOffset is 0.
                book.position = bookFile.length();
                if (fileEnd == 0) {
                    book.fileLength = bookFile.length();
                } else {
                    book.fileLength = fileEnd;
                }
                // endOffset becomes the larger of the chapter start offset and status: status 3
                // with startOffset 0 gives 3, and startOffset 500 gives 500.
                if (fileStart < book.status) {
                    book.endOffset = book.status;
                } else {
                    book.endOffset = fileStart;
                }

                // The book must be attached before parsing, because paginate returns early while
                // chapter.book is null.
                chapter.book = book;
                // With no reader for this book, the method falls through to false.
                BaseReader reader = ReaderFactory.createReader(book, view);
                if (reader != null) {
                    return reader.parse(chapter);
                }
            }
        } catch (Exception error) {
            ThrowableUtil.printThrowable(error);
        }

        return false;
    }


    //页面样式相关方法
    public void setPageStyle(ThemeColors scheme) {
        engine.setColorScheme(scheme);
    }


    //文本样式相关方法
    public void setTextStyle(TextStyleMetrics textStyle) {
        engine.setLayoutConfig(textStyle);
    }

    public void paginate(ChapterLayout chapter, ReaderContext view) {
        // Does nothing for a chapter that was never loaded.
        if (chapter.book == null)
            return;

        ArrayList<TextLine> lines = buildLines(chapter);

        PageLayout currentPage;
        int pageIndex = 0;

        // pageIndex only advances when a page is kept, so indexes stay consecutive even when an
        // empty page is dropped.
        currentPage = new PageLayout(pageIndex, contentRect);
        currentPage.setupLayout(chapter.getDocInfo(), view);

        int lineIndex = 0;
        while (lineIndex < lines.size()) {
            TextLine line = lines.get(lineIndex++);
            
            // A header line is requested on every iteration, so a fresh page gets it before its
            // first text line.
            currentPage.addHeaderLine();

            // When the page has no room, the line that did not fit becomes the first line of a new
            // page; a page holding only its header is discarded instead of added.
            boolean ret = currentPage.addLine(line);
            if (ret == false) {
                if (!currentPage.isEmptyOrHeaderOnly()) {
                    chapter.addPage(currentPage);
                    pageIndex++;
                }

                currentPage = new PageLayout(pageIndex, contentRect);
                currentPage.setupLayout(chapter.getDocInfo(), view);

                currentPage.addLine(line);
            }
        }

        //保存当前页
        if (!currentPage.isEmptyOrHeaderOnly()) {
            // The last page is kept only if it has more than a header, so a chapter with no lines
            // adds no pages.
            chapter.addPage(currentPage);
        }
    }

    /**
     * Walks every element of every non-end tag and positions it; paragraphIndent is the running x
     * where the next element goes on the current line, starting from the tag's computed indent.
     * Each finished line is appended and replaced with a new TextLine(false); only the first line
     * is created with true.
     */
    public final ArrayList<TextLine> buildLines(ChapterLayout document) {
        ArrayList<TextLine> lines = new ArrayList<TextLine>();
        TextLine line = new TextLine(true);

        //遍历所有标签，
        for (ContentTag tag : document.getChapters()) {
            if (tag.isTypeEnd()) {
                continue;
            }

            // Font size is set per tag before measuring, so marginLeft holds the measured
            // character width for this tag, not a margin from the engine.
            document.applyTextSizeById(engine.getMarginLeft(), tag.type, tag.offset);
            float marginLeft = document.measureCharWidth();

            float paragraphIndent = document.computeIndentX(contentRect, tag, engine.getLayoutScale());

            // A title tag yields one line holding only its first element, with the image found
            // through the title URL attached.
            if (tag.isTypeTitle()) {
                //对父节点的处理。
                LayoutChar parent = document.getChapterElement(tag.startIndex);
                String url = document.getTitle(parent.codeUnit);
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(url)) {
                    // The chapter cache is checked first; on a miss, the image is decoded sampled
                    // to the content width and to the content height less twice the bottom margin,
                    // then cached under the same URL.
                    bitmap = document.getBitmap(url);

                    if (bitmap == null) {
                        bitmap = BitmapUtil.decodeSampledBitmap(url, (int) contentRect.width(),
                                (int) contentRect.height() - engine.getMarginBottom() * 2);
                        document.cacheBitmap(url, bitmap);
                    }
                }

                parent.setBitmap(bitmap);
                // Centers the element: with left 20, width 300 and element width 100, x = 20 +
                // (300 - 100) / 2 = 120.
                parent.setPosition((int)(contentRect.left + (contentRect.width() - parent.width) / 2.0f), 0);

                line.reset(parent, tag.type, tag.offset, engine.getMarginBottom(), marginLeft);
                lines.add(line);

                line = new TextLine(false);
                continue;
            }

            //标签对应的英文，中文。
            for (int pIndex = tag.startIndex; pIndex < tag.startIndex + tag.endIndex; pIndex++) {
                // endIndex is used as a count, so the loop covers startIndex up to startIndex +
                // endIndex - 1.
                LayoutChar parent = document.getChapterElement(pIndex);

                // Kind 9 closes the current line, then adds a separate line holding only this
                // element, sized to the full content width and one line height, followed by
                // paragraph spacing.
                if (parent.kind == 9) {
                    //对换行符的处理。
                    line.addNewElement(tag.type, tag.offset, engine.getMarginRight(), marginLeft);
                    lines.add(line);

                    line = new TextLine(false);
                    //放置换行符
                    float width = contentRect.width();
                    parent.setSize(width, engine.getLineHeight());
                    parent.setPosition(contentRect.left, 0);
                    line.reset(parent, tag.type, tag.offset, engine.getParagraphSpacing(), marginLeft);
                    lines.add(line);

                    line = new TextLine(false);
                } else if (parent.kind == 8) {
                    //对段落内块级元素的处理，此类元素重新成行。
                    parent.measure(document.getPaint());
                    // Kind 8 is measured and placed at the current x on a line of its own.
                    parent.setPosition(paragraphIndent, 0);
                    line.reset(parent, tag.type, tag.offset, engine.getMarginBottom(), marginLeft);
                    lines.add(line);

                    line = new TextLine(false);
                } else {
                    //这里的迭代是一个一个元素单独迭代的。
                    parent.measure(document.getPaint());

                    //================文本中元素绘制时存在换行需求=============
                    //当前迭代的元素与上个元素形成一行时，尝试分析当前行是否需要换行，其实就是当前元素是否超过了边界。

                    //若当前元素的Extent超过了文本区右边时，则此元素需要换到下一行，
                    float nextLeft = paragraphIndent + parent.width;
                    // An element that would cross the right edge goes to a new line starting at
                    // contentRect.left, and the running x resets to its extent.
                    if (nextLeft > contentRect.right) {
                        LayoutChar prev = line.getLast();
                        // For overflowing punctuation, the previous element is taken off the
                        // finished line and moved down with it, so the new line begins with that
                        // element instead of the punctuation mark.
                        if (prev != null && parent.isPunctuation()) {
                            line.removeLast();

                            //结束当前行。
                            line.addNewElement(tag.type, tag.offset, engine.getMarginRight(), marginLeft);
                            lines.add(line);
                            line = new TextLine(false);

                            //区块与标点的处理情况，对上一行的部分内容调整。
                            prev.setPosition(contentRect.left, engine.getMarginTop());
                            line.addElement(prev);
                            parent.setPosition(prev.getExtent(), engine.getMarginTop());
                            line.addElement(parent);
                            paragraphIndent = parent.getExtent();
                        } else {
                            // A previous element of kind 2 gets its width doubled and its kind set
                            // to 3 before the line is closed.
                            if (prev != null && prev.kind == 2) {
                                prev.width = prev.width * 2;
                                prev.kind = 3;
                            }

                            line.addNewElement(tag.type, tag.offset, engine.getMarginRight(), marginLeft);
                            lines.add(line);
                            line = new TextLine(false);

                            //将当前元素处理。
                            parent.setPosition(contentRect.left, engine.getMarginTop());
                            line.addElement(parent);
                            paragraphIndent = parent.getExtent();
                        }
                    } else {
                        parent.setPosition(paragraphIndent, engine.getMarginTop());
                        line.addElement(parent);
                        paragraphIndent = parent.getExtent();
                    }
                }
            }
        }

        // The trailing partial line is closed with the last tag's type and offset; the contains
        // check keeps a line that was already appended from being added twice.
        if (!line.isEmpty() && !lines.contains(line)) {
            List<ContentTag> list = document.getChapters();
            ContentTag tag = list.get(list.size() - 1);
            line.addNewElement(tag.type, tag.offset, engine.getMarginBottom(), document.measureCharWidth());
            lines.add(line);
        }

        return lines;
    }

    public String getEngineName() {
        return engine.buildCacheKey();
    }
}
