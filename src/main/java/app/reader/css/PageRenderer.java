/*
 * A process-wide singleton keeps every rule loaded from stylesheets in one list, where a rule's
 * index is its position, plus a cache from sheet path to that sheet's index range. The find
 * methods walk the ranges handed to them in order and return the first matching rule. The draw
 * methods paint the background, the header, the text rows styled by rules, and a footer with page
 * count, clock and a gauge. setTextLayout, setLayoutConfig, setColorScheme and setViewSize must
 * run first, because the other draw methods and buildCacheKey read those fields without null
 * checks.
 */
package app.reader.css;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.dz.xsdq.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.epub.ChapterLayout;
import app.epub.PageLayout;
import app.epub.TextLine;

import app.model3.LayoutChar;
import app.model3.PageSpec;
import app.model3.ReaderLayoutMetrics;
import app.model3.TextStyleMetrics;
import app.model3.ThemeColors;

public class PageRenderer {
    /**
     * Maps a path to its CssSheetRange. Only sheets that produced rules are added, so loadSheet
     * reads the others again.
     */
    public HashMap sheetCache = new HashMap();
    /**
     * Entries are only appended, so indices in cached ranges stay valid.
     */
    public ArrayList rules = new ArrayList();
    public TextStyleMetrics layoutConfig;
    public ReaderLayoutMetrics textLayout;
    public ThemeColors colorScheme;

    public Paint textPaint;
    public Paint footerPaint;

    public Paint highlightPaint;
    public Paint borderPaint;
    public Paint fillPaint;
    public Bitmap background;
    public int viewHeight;
    public int viewWidth;

    public SimpleDateFormat timeFormat;
    /**
     * Ranges are searched in list order, each from startIndex to endIndex inclusive, so the
     * earlier sheet and then the earlier rule wins. A null tag or an empty list gives null.
     */
    public CssRule findRuleByTag(final String lowerStr, final ArrayList arrayList) {
        if (lowerStr == null || arrayList == null || arrayList.size() == 0) {
            return null;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CssSheetRange range = (CssSheetRange) it.next();
            for (int i = range.startIndex; i <= range.endIndex; i++) {
                CssRule rule = getRule(i);
                if (rule != null && rule.matchesTag(lowerStr)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public void setTextLayout(ReaderLayoutMetrics metrics) {
        this.textLayout = metrics;
        this.textPaint.setTextSize(this.textLayout.marginSmall);
        this.footerPaint.setTextSize(this.textLayout.marginMedium);
    }

    public void setLayoutConfig(TextStyleMetrics TextStyleMetrics) {
        this.layoutConfig = TextStyleMetrics;
    }

    public int getViewWidth() {
        return this.viewWidth;
    }

    /**
     * Joins view size, layout key and theme key with dashes, giving "1080-1920-" followed by the
     * two keys. Returns null only when layoutConfig is unset, and colorScheme must already be set.
     */
    public String buildCacheKey() {
        if (this.layoutConfig == null) {
            return null;
        }
        return this.viewWidth + "-" + this.viewHeight + "-" + this.layoutConfig.cacheKey() + "-" + this.colorScheme.themeKey();
    }

    public CssRule findRuleById(final String id, final String tag, final ArrayList arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        Iterator arrayIterator = arrayList.iterator();
        while (arrayIterator.hasNext()) {
            CssSheetRange range = (CssSheetRange) arrayIterator.next();
            for (int i = range.startIndex; i <= range.endIndex; i++) {
                CssRule rule = getRule(i);
                if (rule != null && rule.matchesId(id, tag)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public CssRule getRule(final int i) {
        if (i >= this.rules.size() || i < 0) {
            return null;
        }
        return (CssRule) this.rules.get(i);
    }

    public CssSheetRange getCachedSheet(String str) {
        return (CssSheetRange) this.sheetCache.get(str);
    }

    public void setViewSize(int i, int i2) {
        this.viewWidth = i;
        this.viewHeight = i2;
    }

    /**
     * volatile makes the instance written under the lock visible to threads doing the unlocked
     * first check.
     */
    public static volatile PageRenderer instance;

    public static PageRenderer getInstance() {
        if (instance == null) {
            synchronized (PageRenderer.class) {
                if (instance == null) {
                    instance = new PageRenderer();
                }
            }
        }
        return instance;
    }

    /**
     * Draws nothing for a null chapter or page, or for one that isEmptyOrHeaderOnly accepts. For
     * each line, the rule at index line.startIndex, if any, supplies the text color and a
     * full-width background band. The band is drawn before the characters so the text lies on top.
     */
    public void drawRows(Canvas canvas, ChapterLayout chapterLayout, PageLayout page, RectF rectF) {
        if (chapterLayout != null && page != null && !page.isEmptyOrHeaderOnly()) {
            page.layoutLines();
            this.highlightPaint.setColor(this.textLayout.backgroundColor);
            Iterator it = page.lines.iterator();
            while (it.hasNext()) {
                TextLine line = (TextLine) it.next();
                CssRule rule = getRule(line.startIndex);

                byte b = line.kind;
                // Lines of kind 8, 9 and 10 keep the paint's current text size.
                if (!(b == 8 || b == 9 || b == 10)) {
                    chapterLayout.applyTextSize(this.layoutConfig.scaledSize, b, rule);
                }
                // Reset to the theme color on every line so a previous line's rule color does not
                // carry over.
                chapterLayout.getPaint().setColor(this.colorScheme.textColor);
                int i = -1;
                int i2 = -1;
                if (rule != null) {
                    i = rule.color;
                    i2 = rule.backgroundColor;
                }
                if (i != -1) {
                    chapterLayout.getPaint().setColor(i);
                }

                if (i2 != -1) {
                    this.fillPaint.setColor(i2);
                    canvas.drawRect(rectF.left, (float) line.getTop(), rectF.right, (float) line.getBottom(), fillPaint);
                }

                for (LayoutChar item : (ArrayList<LayoutChar>) line.elements) {
                    // hasBreak is recomputed from the selection before each draw, because
                    // drawTextItem reads it to add the underline.
                    item.hasBreak = chapterLayout.hasSelection(item);
                    drawTextItem(canvas, chapterLayout, item);
                }
            }
        }
    }

    /**
     * Theme 1 draws a drawable decoded once, kept in background and stretched to the view size.
     * Other themes fill the view with the theme's background color.
     */
    public void drawBackground(Canvas canvas, Context context) {
        if (this.colorScheme == null) {
            return;
        }
        if (this.colorScheme.themeIndex == 1) {
            if (this.background == null) {
                this.background = BitmapFactory.decodeResource(context.getResources(), com.dz.reader.R.drawable.reader_bg_1);
            }
            Rect rect = new Rect(0, 0, this.background.getWidth(), this.background.getHeight());
            Rect rect2 = new Rect(0, 0, this.viewWidth, this.viewHeight);
            canvas.drawBitmap(this.background, rect, rect2, null);
            return;
        }
        canvas.drawColor(this.colorScheme.backgroundColor);
    }

    /**
     * Draws the title on the left and, on the right, the bitmap or else the subtitle, within 90%
     * of the rect width. With a 1000px rect and no bitmap, the subtitle is cut to 450; if it then
     * measures 300, the title gets 600.
     */
    public void drawHeader(Canvas canvas, ChapterLayout chapterLayout, Bitmap bitmap, RectF rectF) {
        if (chapterLayout != null) {
            String docTitle = chapterLayout.getDocTitle();
            String docSubtitle = chapterLayout.getDocSubtitle();
            float width = rectF.width() * 0.9f;
            float width2;
            if (bitmap != null) {
                width2 = (float) bitmap.getWidth();
            } else {
                docSubtitle = ellipsize(docSubtitle, width / 2.0f);
                width2 = this.textPaint.measureText(docSubtitle);
            }

            String ellipsize = ellipsize(docTitle, width - width2);
            ReaderLayoutMetrics metrics = this.textLayout;
            // With hasNotchInset, subtracting the negative ascent moves the baseline down by the
            // ascent's size, so the text top sits at topMargin.
            float ascent = (float) metrics.topMargin;
            if (metrics.hasNotchInset) {
                ascent -= this.textPaint.getFontMetrics().ascent;
            }
            this.textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            canvas.drawText(ellipsize, rectF.left, ascent, this.textPaint);
            if (bitmap == null || bitmap.isRecycled()) {
                this.textPaint.setTextAlign(android.graphics.Paint.Align.RIGHT);
                canvas.drawText(docSubtitle, rectF.right, ascent, this.textPaint);
                return;
            }
            canvas.drawBitmap(bitmap, rectF.right - ((float) bitmap.getWidth()), ascent - this.textPaint.getTextSize(), null);
        }
    }

    public int getMarginRight() {
        return this.layoutConfig.paragraphSpacing;
    }

    public int getMarginTop() {
        return this.layoutConfig.letterSpacing;
    }

    public int getMarginBottom() {
        return this.layoutConfig.indent;
    }

    public int getParagraphSpacing() {
        return this.textLayout.chapterBottomMargin;
    }

    public int getTitleSize() {
        return this.textLayout.chapterTopMargin;
    }

    public int getMarginLeft() {
        return this.layoutConfig.scaledSize;
    }

    public int getLineHeight() {
        return this.textLayout.lineGap;
    }

    public CssRule findRuleByClass(final String className, final String tag, final ArrayList arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        Iterator arrayIterator = arrayList.iterator();
        while (arrayIterator.hasNext()) {
            CssSheetRange range = (CssSheetRange) arrayIterator.next();
            for (int i = range.startIndex; i <= range.endIndex; i++) {
                CssRule rule = getRule(i);
                if (rule != null && rule.matchesClass(className, tag)) {
                    return rule;
                }
            }
        }
        return null;
    }

    /**
     * Draws nothing unless the chapter, its book, the page and the spec are all present. On the
     * left is the page label. On the right is a framed gauge with a small nub, filled by
     * spec.pageCapacity as a percent, with the time just left of the frame.
     */
    public void drawFooter(Canvas canvas, ChapterLayout chapterLayout, PageLayout page, PageSpec spec) {
        if (!(chapterLayout == null || chapterLayout.book == null || page == null || spec == null)) {
            // The int addition runs before the concatenation, so pageIndex 0 of 12 pages gives
            // "1/12".
            String sb = page.pageIndex + 1 +"/"+ chapterLayout.pages.size();
            float f = (float) this.textLayout.statusBarPaddingPortrait;
            // f2 is the nub's left edge at the right padding. f3 = f2 - dividerHeight is the
            // frame's left edge, so the frame is dividerHeight wide.
            float f2 = ((float) this.viewWidth) - ((float) this.textLayout.statusBarPaddingLandscape);
            float f3 = f2 - ((float) this.textLayout.dividerHeight);
            this.footerPaint.setColor(this.colorScheme.shadowColor);
            this.footerPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            canvas.drawText(sb, f, (float) (this.viewHeight - this.textLayout.bottomMargin), this.footerPaint);
            this.footerPaint.setTextAlign(android.graphics.Paint.Align.RIGHT);

            String currentTimeText = currentTimeText();

            canvas.drawText(currentTimeText, f3 - ((float) this.textLayout.iconMargin), (float) (this.viewHeight - this.textLayout.bottomMargin), this.footerPaint);

            RectF rectF = new RectF();
            int i = this.textLayout.strokeWidth;

            // Insetting by half the stroke width keeps the outline inside the frame's box. The
            // halving is integer division, so a stroke of 3 gives an inset of 1.
            rectF.left = f3 + ((float) (i / 2));
            rectF.top = ((float) (this.viewHeight - this.textLayout.bottomMargin - this.textLayout.iconSize)) + ((float) (i / 2));
            rectF.right = (f3 + ((float) this.textLayout.dividerHeight)) - ((float) (i / 2));
            rectF.bottom = ((float) (this.viewHeight - this.textLayout.bottomMargin)) - ((float) (this.textLayout.strokeWidth / 2));
            this.footerPaint.setStyle(Paint.Style.STROKE);
            this.footerPaint.setStrokeWidth((float) this.textLayout.strokeWidth);
            canvas.drawRect(rectF, this.footerPaint);
            rectF.left = f2;
            rectF.top = ((float) (this.viewHeight - this.textLayout.bottomMargin)) - (((float) this.textLayout.iconSize) * 5.0f / 6.0f);
            rectF.right = f2 + (((float) this.textLayout.strokeWidth) * 1.5f);
            rectF.bottom = ((float) (this.viewHeight - this.textLayout.bottomMargin)) - (((float) this.textLayout.iconSize) * 1.0f / 6.0f);
            // FILL stays set after this, so the next call's text is drawn filled rather than
            // outlined.
            this.footerPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rectF, this.footerPaint);
            int i2 = this.colorScheme.shadowColor;
            // Vertical specs take the fill color from fixed values chosen by pageCapacity
            // thresholds.
            if (spec.isVertical) {
                i2 = spec.pageCapacity < 20 ? -R.anim.abc_fade_in : ((double) spec.pageCapacity) < 0.9d ? -12176 : -2147418368;
            }
            // Inner width times pageCapacity as a percent. With dividerHeight 40, stroke 3,
            // hairline 1 and pageCapacity 50 this gives 18, so the fill's right edge is f3 + 18
            // while its left edge is f3 + 4.
            float f4 = ((((float) (this.textLayout.dividerHeight - this.textLayout.strokeWidth)) - ((float) this.textLayout.hairlineWidth)) * ((float) spec.pageCapacity)) / 100.0f;
            rectF.left = f3 + ((float) this.textLayout.strokeWidth) + ((float) this.textLayout.hairlineWidth);
            rectF.top = ((float) (this.viewHeight - this.textLayout.bottomMargin - this.textLayout.iconSize)) + ((float) this.textLayout.strokeWidth) + ((float) this.textLayout.hairlineWidth);
            rectF.right = f4 + f3;
            rectF.bottom = ((float) (this.viewHeight - this.textLayout.bottomMargin)) - ((float) this.textLayout.strokeWidth) - ((float) this.textLayout.hairlineWidth);
            this.footerPaint.setColor(i2);
            canvas.drawRect(rectF, this.footerPaint);
        }
    }

    /**
     * Kind 9 draws a solid block in rawTextColor over the item's box, with clipLeft as its top.
     * Kind 11 draws the bitmap chapterLayout returns for the title of the item's codeUnit, or
     * nothing. Kind 12 draws nothing, and any other kind draws its characters.
     */
    public final void drawTextItem(Canvas canvas, ChapterLayout chapterLayout, LayoutChar item) {
        if (item.kind == 9) {
            chapterLayout.getPaint().setColor(this.colorScheme.rawTextColor);
            canvas.drawRect(item.x, item.clipLeft, item.getExtent(), item.clipLeft + item.height, chapterLayout.getPaint());
        } else if (item.kind == 11) {
            Bitmap bitmap = null;
            String f = chapterLayout.getTitle(item.codeUnit);
            if (!TextUtils.isEmpty(f)) {
                bitmap = chapterLayout.getBitmap(f);
            }
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, item.x, item.clipLeft, null);
            }
        } else if (item.kind != 12) {
            char[] toChars = item.toChars();
            // Subtracting the negative ascent puts the baseline below the item's top. hasBreak
            // adds a borderWidth-high band under the item in highlightPaint.
            canvas.drawText(toChars, 0, toChars.length, item.x, item.clipLeft - chapterLayout.getPaint().getFontMetrics().ascent, chapterLayout.getPaint());
            if (item.hasBreak) {
                canvas.drawRect(item.x, item.clipLeft + item.height, item.getExtent(), item.clipLeft + item.height + this.textLayout.borderWidth, this.highlightPaint);
            }
        }
    }

    public void setColorScheme(ThemeColors TextStyle) {
        this.colorScheme = TextStyle;
        this.textPaint.setColor(TextStyle.translucentColor);
    }

    /**
     * Locked so concurrent loads get distinct, consecutive indices. Each rule's index equals its
     * position, so 3 rules added after 5 existing ones get 5, 6 and 7.
     */
    public void addRules(List list) {
        synchronized (this) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                CssRule rule = (CssRule) it.next();
                this.rules.add(rule);
                rule.setIndex(this.rules.size() - 1);
            }
        }
    }

    public void cacheSheet(CssSheetRange range) {
        this.sheetCache.put(range.path, range);
    }

    /**
     * Creates every paint once; setTextLayout and setColorScheme set their sizes and colors later.
     * The clock format is 24-hour HH:mm.
     */
    public PageRenderer() {
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.footerPaint = new Paint();
        this.footerPaint.setAntiAlias(true);
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(872349696);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(3.0f);
        this.highlightPaint = new Paint();
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Removes one trailing character at a time until the text plus "..." fits within f; with f at
     * 100 and "..." 15 wide, the text is cut to at most 85. Text that fits is returned as is, and
     * null gives null. If even "..." cannot fit, the text shrinks to empty and the next substring
     * throws, so the catch returns the empty string.
     */
    public final String ellipsize(String text, float f) {
        if (text == null) {
            return null;
        }
        try {
            if (this.textPaint.measureText(text) <= f) {
                return text;
            }
            float measureText = this.textPaint.measureText("...");

            do {
                text = text.substring(0, text.length() - 1);
            } while (this.textPaint.measureText(text) + measureText > f);
            return text + "...";
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    public float getLayoutScale() {
        return this.layoutConfig.strokeWidth;
    }

    public final String currentTimeText() {
        return this.timeFormat.format(Long.valueOf(System.currentTimeMillis()));
    }
}
