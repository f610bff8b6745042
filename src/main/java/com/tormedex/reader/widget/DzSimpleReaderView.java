/*
 * Paints a single preview page into an offscreen bitmap. The page holds the header line, a bold
 * chapter title, a rule and as much body text as fits in the upper half. The bitmap is then scaled
 * down, optionally blurred, and set as the view's background, and a translucent black foreground
 * darkens it. Paints and text metrics come from the reader settings at construction.
 * `onSizeChanged` builds the layout metrics, content rectangle and buffer, then posts the first
 * draw. `needsRedraw` is true once a background has been produced, and `setTexts` and
 * `setBlurEnable` clear it to force a new one.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dz.reader.R;

import app.model3.ReaderLayoutMetrics;
import app.model3.TextStyleMetrics;
import app.model3.ReaderSettings;
import app.model3.ThemeColors;

import app.util3.BitmapUtil;
import app.util3.CatalogLoader;
import app.util.DensityUtil;

public class DzSimpleReaderView extends View {

	public Paint titlePaint, contentPaint, extraPaint;
	public RectF contentRect;
	public float[] charWidths = new float[128];
	public float spaceWidth;
	public TextStyleMetrics textStyle;
	public ThemeColors colorStyle;
	public ReaderLayoutMetrics layoutMetrics;
	public Paint footerPaint;
	public Paint.FontMetrics contentFontMetrics;
	public Paint.FontMetrics titleFontMetrics;
	public int viewWidth, viewHeight;
	public Bitmap backgroundBitmap;
	public Bitmap readerBackground;
	public boolean needsRedraw;
	public String headerText;
	public String footerText;
	public String bodyText;
	public boolean blurEnabled = true;
	public ReaderSettings readerSettings;
	public RenderScript renderScript;

	public DzSimpleReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	@Override
	public void onDrawForeground(Canvas canvas) {
		super.onDrawForeground(canvas);
		// Draws a fixed 20%-alpha black wash over the blurred background.
		canvas.drawColor(0x33000000);
	}

	public final void cacheCharWidths() {
		// Caches widths for codes 0–127 so ASCII text avoids a measure call per character.
		// `spaceWidth` holds the width of one CJK character and is used for full-width characters
		// and paragraph indents.
		for (int i = 0; i < charWidths.length; i++) {
			charWidths[i] = contentPaint.measureText(new char[] {(char) i}, 0, 1);
		}
		spaceWidth = contentPaint.measureText(new char[] {'中'}, 0, 1);
	}

	public final void drawContent() {
		// True means a background was already produced, so repeated calls do nothing until a
		// setter clears the flag.
		if (needsRedraw) {
			return;
		}

		// Before the first size change there is no buffer, so only an invalidate is posted and the
		// flag stays false, letting a later call draw.
		if (backgroundBitmap != null) {
			Canvas buffer = new Canvas(backgroundBitmap);
			drawBackground(buffer);
			drawHeader(buffer);
			drawBody(buffer);
			// The scaled copy, not the full-size buffer, is blurred and used as background; radius
			// 15 stays within the intrinsic blur's 25 limit.
			Bitmap bitmap = BitmapUtil.scaleBitmap(backgroundBitmap, viewHeight / 4f);
			if (blurEnabled) {
				blurBitmap(bitmap, 15);
			}
			setBackground(new BitmapDrawable(getResources(), bitmap));
			needsRedraw = true;
		}
		postInvalidate();
	}

	public final void drawBackground(Canvas canvas) {
		if (colorStyle == null) {
			return;
		}

		// Theme 1 stretches a bundled texture over the full view size, decoding it once and
		// caching it; other themes fill with a solid color.
		if (colorStyle.themeIndex == 1) {
			if (readerBackground == null) {
				readerBackground = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.reader_bg_1);
			}
			Rect src = new Rect(0, 0, readerBackground.getWidth(), readerBackground.getHeight());
			Rect dst = new Rect(0, 0, viewWidth, viewHeight);
			canvas.drawBitmap(readerBackground, src, dst, null);
		} else {
			canvas.drawColor(colorStyle.backgroundColor);
		}
	}

	public final String ellipsize(String text, float limit) {
		if (text == null) {
			return null;
		}

		try {
			// Text that already fits is returned unchanged. Otherwise one character is dropped at
			// a time until the rest plus "..." fits. If even "..." alone is too wide, trimming
			// reaches an empty string and `substring` throws; the catch then returns the empty
			// string with no ellipsis.
			if (footerPaint.measureText(text) > limit) {
				String ellipsis = "...";
				int len = text.length();
				float ellipsisWidth = footerPaint.measureText(ellipsis);
				do {
					text = text.substring(0, --len);
				} while (footerPaint.measureText(text) + ellipsisWidth > limit);
				text += ellipsis;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return text;
	}

	public final void drawHeader(Canvas canvas) {
		if (colorStyle == null || layoutMetrics == null) {
			return;
		}

		footerPaint.setColor(colorStyle.translucentColor);
		String leftText = TextUtils.isEmpty(headerText) ? " " : headerText;
		String rightText = TextUtils.isEmpty(footerText) ? " " : footerText;

		// The right text may take at most half of 90% of the content width, and the left text gets
		// the rest. With a 1000 px content width the right text is capped at 450 px; if it
		// measures 300 px, the left text may use 600 px.
		float totalWidth = contentRect.width() * 0.9f;
		float rightLimit = totalWidth / 2;
		rightText = ellipsize(rightText, rightLimit);
		float rightWidth = footerPaint.measureText(rightText);
		leftText = ellipsize(leftText, totalWidth - rightWidth);

		float baselineY = layoutMetrics.topMargin;
		// With a notch inset the baseline moves down by the font ascent, so the text's top rather
		// than its baseline sits at `topMargin`.
		if (layoutMetrics.hasNotchInset) {
			baselineY -= footerPaint.getFontMetrics().ascent;
		}

		footerPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(leftText, layoutMetrics.statusBarPaddingPortrait, baselineY, footerPaint);

		footerPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(rightText, contentRect.right, baselineY, footerPaint);
	}

	public final void drawBody(Canvas canvas) {
		if (TextUtils.isEmpty(bodyText)) {
			return;
		}

		// Characters are laid out one by one with manual wrapping. The title comes from
		// `headerText`, then a rule is drawn, then the body follows with a first-line indent of
		// `spaceWidth × strokeWidth`. Leading whitespace before the title and at the start of each
		// paragraph is skipped until `contentStarted` is set.
		float lineSpacing = textStyle.paragraphSpacing;
		float currentY = contentRect.top + layoutMetrics.chapterTopMargin;
		float startX = contentRect.left;
		boolean contentStarted = false;

		if (!TextUtils.isEmpty(headerText)) {
			for (int i = 0; i < headerText.length(); i++) {
				char c = headerText.charAt(i);
				if (contentStarted || !CatalogLoader.isWhitespace(c)) {
					float w = getTitleCharWidth(c);
					if (startX + w > contentRect.right) {
						startX = contentRect.left;
						currentY += getLineHeight(titleFontMetrics) + lineSpacing;
					}
					canvas.drawText(new char[] {c}, 0, 1, startX, currentY - titleFontMetrics.ascent, titlePaint);
					startX += w + textStyle.letterSpacing;
					contentStarted = true;
				}
			}
		}

		// Even with no title, one title line height plus spacing is added before the rule, so the
		// body always begins at the same offset.
		currentY += getLineHeight(titleFontMetrics) + lineSpacing;
		canvas.drawRect(contentRect.left, currentY, contentRect.right, currentY + layoutMetrics.lineGap, titlePaint);
		currentY += layoutMetrics.lineGap + layoutMetrics.chapterBottomMargin;
		startX = contentRect.left + spaceWidth * textStyle.strokeWidth;
		contentStarted = false;

		for (int i = 0; i < bodyText.length(); i++) {
			char c = bodyText.charAt(i);
			if (contentStarted || !CatalogLoader.isWhitespace(c)) {
				// A newline starts a new paragraph: it resets the indent, adds `textStyle.indent`
				// instead of the normal line spacing and skips leading whitespace again.
				if (c == '\n') {
					contentStarted = false;
					startX = contentRect.left + spaceWidth * textStyle.strokeWidth;
					currentY += getLineHeight(contentFontMetrics) + textStyle.indent;
				} else {
					float w = getCharWidth(c);
					if (startX + w > contentRect.right) {
						startX = contentRect.left;
						currentY += getLineHeight(contentFontMetrics) + lineSpacing;
					}
					// only the upper half of the view is filled
					if (currentY > viewHeight / 2) {
						return;
					}
					canvas.drawText(new char[] {c}, 0, 1, startX, currentY - contentFontMetrics.ascent, contentPaint);
					startX += w + textStyle.letterSpacing;
					contentStarted = true;
				}
			}
		}
	}

	public final float getLineHeight(Paint.FontMetrics fm) {
		if (fm != null) {
			// Ascent is negative, so this gives the full glyph height; an ascent of -30 and
			// descent of 8 gives 38.
			return fm.descent - fm.ascent;
		} else {
			return 0;
		}
	}

	public final void initPaints(Context context) {
		// The `RenderScript` context is created from the application context and kept for every
		// blur.
		renderScript = RenderScript.create(context.getApplicationContext());
		contentPaint = new Paint();
		contentPaint.setAntiAlias(true);
		titlePaint = new Paint();
		titlePaint.setAntiAlias(true);
		titlePaint.setFakeBoldText(true);
		footerPaint = new Paint();
		footerPaint.setAntiAlias(true);
		extraPaint = new Paint();
		extraPaint.setAntiAlias(true);
		contentRect = new RectF();

		readerSettings = ReaderSettings.getInstance(context);
		int textSize = readerSettings.getTextSize(context);
		int lineSpacing = readerSettings.getLineSpacing();
		textStyle = TextStyleMetrics.create(context, textSize, lineSpacing);
		colorStyle = ThemeColors.create(context, readerSettings.getColorStyle());

		contentPaint.setTextSize(textStyle.scaledSize);
		contentFontMetrics = contentPaint.getFontMetrics();
		// The title's text size is taken from `textStyle.lineHeight`, not from `scaledSize`, so
		// the title is drawn larger than the body text.
		titlePaint.setTextSize(textStyle.lineHeight);
		titleFontMetrics = titlePaint.getFontMetrics();
		int extraSizePx = DensityUtil.dip2px(context, 12.0f);
		footerPaint.setTextSize(extraSizePx);

		cacheCharWidths();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new buffer and metrics are built only when the size really changes. The draw is posted
		// so it runs after the current layout pass, with `layoutMetrics` already set for
		// `drawHeader` and `drawBody`.
		if (viewWidth != w || viewHeight != h) {
			viewWidth = w;
			viewHeight = h;
			layoutMetrics = new ReaderLayoutMetrics(getContext(), w, h);
			contentRect.left = layoutMetrics.statusBarPaddingPortrait;
			contentRect.top = layoutMetrics.headerHeight;
			contentRect.right = viewWidth - layoutMetrics.statusBarPaddingLandscape;
			contentRect.bottom = viewHeight - layoutMetrics.maxLineHeight;
			backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			needsRedraw = false;
			post(new Runnable() {
				@Override
				public void run() {
					drawContent();
				}
			});
		}
	}

	public final float getCharWidth(char c) {
		// A `char` is never negative, so only the upper bound decides the cache hit; full-width
		// characters reuse the cached CJK width.
		if (c >= 0 && c <= 127) {
			return charWidths[c];
		} else {
			if (CatalogLoader.isFullWidth(c)) {
				return spaceWidth;
			}
			return contentPaint.measureText(new char[] {c}, 0, 1);
		}
	}

	public final float getTitleCharWidth(char c) {
		return titlePaint.measureText(new char[] {c}, 0, 1);
	}

	public boolean blurBitmap(Bitmap bitmap, float radius) {
		// The blur writes into a second allocation of the same type and copies the result back, so
		// the bitmap is changed in place; the method always returns true.
		Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
		Allocation output = Allocation.createTyped(renderScript, input.getType());

		ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
		script.setRadius(radius);
		script.setInput(input);
		script.forEach(output);
		output.copyTo(bitmap);

		return true;
	}

	public void setBlurEnable(boolean blurEnable) {
		this.blurEnabled = blurEnable;
		this.needsRedraw = false;
		drawContent();
	}

	public void setTexts(String headerStr, String footerStr, String bodyStr) {
		this.headerText = headerStr;
		this.footerText = footerStr;
		this.bodyText = bodyStr;
		this.needsRedraw = false;
		drawContent();
	}

}
