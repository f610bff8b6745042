/*
 * DzPageView is one page view. dispatchDraw paints the background and the laid-out text through
 * pageDrawer before drawing children, so the ad and chapter-end views sit on top of the text.
 * setPage stores the chapter layout and page info, then places both overlays from them, then
 * repaints. Both overlays are added hidden and only the layout methods make them visible. With
 * touchEnabled false, the view intercepts every event and then declines it, so neither it nor its
 * children handle touches.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.epub.ChapterLayout;
import app.epub.PageLayout;
import app.epub.PageLayout2;

import app.model3.LayoutChar;
import app.model3.ReaderLayoutMetrics;

import app.util.DensityUtil;

/**
 * 单页绘制视图。
 * 负责：背景绘制、文本绘制(分发给PageLayout2)、广告卡片、章末提示。
 * <p>
 * 章末提示与正文最后一行之间留 15dp 间距；剩余高度放不下时隐藏章末提示。
 */
public class DzPageView extends FrameLayout {

	//是否允许当前视图继续处理触摸事件
	public boolean touchEnabled = true;
	public PageLayout2 pageDrawer;
	public View adView;
	public View chapterEndView;
	public ChapterLayout page;
	public PageLayout pageInfo;

	public DzPageView(Context context, PageLayout2 pageDrawer) {
		super(context);
		this.pageDrawer = pageDrawer;
		setDrawingCacheEnabled(false);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The order matters: background, then text, then child overlays on top.
		pageDrawer.drawBackground(canvas);
		pageDrawer.drawPage(canvas, page, pageInfo);
		super.dispatchDraw(canvas);
	}

	/**
	 * 设置当前需要展示的页面内容，并同步刷新广告位/章末提示。
	 *
	 * @param page     当前章节排版结果。
	 * @param pageInfo 当前页信息。
	 */
	public void setPage(ChapterLayout page, PageLayout pageInfo) {
		this.page = page;
		this.pageInfo = pageInfo;

		// Runs after the fields are set, with the same page and pageInfo that the next draw will
		// use.
		layoutAdView(pageInfo);
		layoutChapterEnd(page, pageInfo);

		postInvalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting routes the events to this view's onTouchEvent, which returns false, so
		// children never get them.
		if (!touchEnabled) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return false;
		}
		return super.onTouchEvent(event);
	}

	public final void layoutAdView(PageLayout pageInfo) {
		if (adView == null) {
			return;
		}

		// With no page info or uninitialised page info, the ad is hidden.
		if (pageInfo == null || !pageInfo.isInited()) {
			adView.setVisibility(View.INVISIBLE);
			return;
		}

		adView.setVisibility(View.VISIBLE);
		LayoutParams params = (LayoutParams) adView.getLayoutParams();
		if (params == null) {
			// The ad takes its size from the page's startElement, and its top margin from
			// startElement.clipLeft.
			params = new LayoutParams((int) pageInfo.startElement.width, (int) pageInfo.startElement.height);
		} else {
			params.width = (int) pageInfo.startElement.width;
			params.height = (int) pageInfo.startElement.height;
		}
		params.topMargin = (int) pageInfo.startElement.clipLeft;
		adView.setLayoutParams(params);
	}

	/**
	 * 根据版式结果摆放或隐藏章末提示。
	 * <p>
	 * 仅当本页是本章最后一页、章末提示可用、其标签与章末文字一致，
	 * 且剩余高度放得下章末提示时才显示，否则隐藏。
	 */
	public final void layoutChapterEnd(ChapterLayout page, PageLayout pageInfo) {
		if (chapterEndView == null) {
			return;
		}

		// The view is hidden unless this is the chapter's last page and the view is enabled.
		if (page == null || pageInfo == null || !page.isLastPage(pageInfo) || !chapterEndView.isEnabled()) {
			chapterEndView.setVisibility(View.INVISIBLE);
			return;
		}

		LayoutChar last = pageInfo.getLastElement();
		if (last == null) {
			chapterEndView.setVisibility(View.INVISIBLE);
			return;
		}

		String tag = (String) chapterEndView.getTag();
		// TextUtils.equals treats two nulls as equal. A null tag with non-null final text still
		// hides the view.
		if (!TextUtils.equals(tag, page.getFinalText())) {
			chapterEndView.setVisibility(View.INVISIBLE);
			return;
		}

		//布局高度只依赖文本，直接测量后读取高度
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		chapterEndView.measure(spec, spec);
		// With an UNSPECIFIED spec, this is the view's natural height, whatever size the page has.
		int viewH = chapterEndView.getMeasuredHeight();

		ReaderLayoutMetrics metric = new ReaderLayoutMetrics(getContext(), getWidth(), getHeight());

		//额外加一个 15dp 的间距，避免章末提示紧贴正文
		int extraGap = DensityUtil.dpToPx(getContext(), 15.0F);
		// The margin is the last char's clipRight plus the gap. For example, clipRight 900 and a
		// 45 px gap (15 dp at density 3) give 945.
		int topMargin = (int) (last.clipRight + extraGap);

		//保底：如果剩余空间已经放不下整行+章末提示，就不显示，避免出现两行压在一起
		boolean fitsInto = getHeight() - topMargin - metric.maxLineHeight >= viewH;
		// Continuing the example: height 1920 − 945 − maxLineHeight 60 leaves 915 px. A 120 px tip
		// fits and is shown, while a 1000 px tip is hidden.
		if (fitsInto) {
			chapterEndView.setVisibility(View.VISIBLE);
			LayoutParams params = (LayoutParams) chapterEndView.getLayoutParams();
			if (params == null) {
				// Existing params are reused, and only topMargin is changed.
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			params.topMargin = topMargin;
			chapterEndView.setLayoutParams(params);
		} else {
			chapterEndView.setVisibility(View.INVISIBLE);
		}
	}

	public void setAdView(View adView) {
		this.adView = adView;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The view starts hidden; layoutAdView decides its visibility and size for each page.
		adView.setVisibility(View.INVISIBLE);
		addView(adView, params);
	}

	//是否有广告或者章末提示等浮层可见
	public boolean hasVisibleOverlay() {
		// Reports true as soon as either overlay is visible; a null overlay counts as not visible.
		if (adView != null && adView.getVisibility() == View.VISIBLE) {
			return true;
		}
		if (chapterEndView != null && chapterEndView.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	public void setChapterEndView(View chapterEndView) {
		this.chapterEndView = chapterEndView;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		chapterEndView.setVisibility(View.INVISIBLE);
		addView(chapterEndView, params);
	}

	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}
}
