/*
 * Hosts the reading screen by stacking a page view under an animation view and routing every
 * touch, draw and reader call into a `ReaderController`, a `TextSelector` and a `LayoutCallback`
 * built once in the constructor. Raw touches go to `GestureHandler`, which calls back the
 * `TouchListener` methods here. Each of those gives the selector the first chance and passes to
 * the animation view only when the selector returns false. A receiver registered while the view is
 * attached writes battery state into `readerConfig` and asks for a redraw. Page turns triggered
 * from code are synthesized as short fake swipes through the same touch path.
 */
package com.tormedex.reader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;

import java.util.List;

import reader.DefaultReaderListener;
import reader.ReadViewHost;
import reader.ScrollAnimHost;

import app.reader.page.ScrollPageAnimation;
import app.reader.page.GestureHandler;
import app.reader.page.PageAnim;
import app.reader.page.CoverPageAnimation;
import app.reader.page.SlidePageAnim;
import app.reader.page.TouchListener;

import app.epub.ChapterLayout;
import app.epub.LayoutCallback;
import app.epub.PageLayout;
import app.epub.PageRenderer2;
import app.epub.ReaderController;
import app.epub.TextSelector;

import app.model3.BookEntry;
import app.model3.CharLine;
import app.model3.LayoutChar;
import app.model3.PageSpec;
import app.model3.ReaderLayoutMetrics;
import app.model3.ReaderSettings;

import app.util3.BitmapUtil;
import app.util3.ThrowableUtil;

import listener.LayoutContext;
import listener.ReaderListener;

import reader.popup.ReaderContext;

public class DzReaderLayout extends FrameLayout implements TouchListener, ReadViewHost, ReaderContext {
	public ReaderController readerManager;
	public PageSpec readerConfig;
	public ReaderListener readerListener;
	public LayoutCallback ttsController;
	public Handler mainHandler;
	public PageRenderer2 renderManager;
	public DzPageView pageView;
	public DzAnimView animView;
	public int viewWidth, viewHeight;
	public boolean longPressEnabled;
	public GestureHandler gestureDetector;
	public Bitmap copyrightImg;
	public boolean traditionalChineseEnabled;
	public TextSelector touchDispatcher;
	public LayoutContext ttsListener;
	public MotionEvent lastEvent;

	/**
	 * Registered in `onAttachedToWindow` and removed in `onDetachedFromWindow`; each tick or
	 * battery change only stores values and posts a redraw, and `dispatchDraw` later passes
	 * `readerConfig` to the renderer.
	 */
	public BroadcastReceiver timeBatteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			final String action = intent.getAction();
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				postInvalidate();///时间
			} else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				// The level falls back to 100 when the extra is absent. A full battery counts as
				// charging, so `isVertical` stays true while the charger is plugged in after the
				// level reaches full.
				int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
				readerConfig.pageCapacity = current;
				readerConfig.isVertical = isCharging;
				postInvalidate();///电量
			}
		}
	};

	public DzReaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The defaults below are assigned before `initManagers` runs, so the config, listener and
		// TTS listener already exist when the managers are built with `this`.
		mainHandler = new Handler();
		longPressEnabled = true;
		readerConfig = PageSpec.createDefault();
		readerListener = new DefaultReaderListener();
		traditionalChineseEnabled = false;
		ttsListener = new LayoutContext();
		initManagers(context);
	}

	@Override
	public CharLine getSection(int id) {
		return readerManager.loadPageAt(id);
	}

	@Override
	public void onPageReady(ChapterLayout doc, PageLayout page) {
		pageView.setPage(doc, page);
		postInvalidate();
	}

	@Override
	public List getCharsAt(LayoutChar item) {
		return readerManager.getPrecedingItems(item);
	}

	@Override
	public List getCharsInRange(LayoutChar start, int limit, int dir) {
		return readerManager.getItemsAround(start, limit, dir);
	}

	@Override
	public void onLongPressUp(MotionEvent e, int x, int y) {
		touchDispatcher.onLongPress(e, x, y);
	}

	@Override
	public void onLongPress(MotionEvent e, int x, int y) {
		touchDispatcher.onDown(e, x, y);
	}

	@Override
	public LayoutChar[] getCharsOfSelection(DzSelection sel) {
		return readerManager.getSelectionBounds(sel);
	}

	@Override
	public String getCharText(LayoutChar item) {
		return readerManager.getItemText(item);
	}

	@Override
	public DzSelection getSelectionAt(LayoutChar item) {
		return readerManager.getSelectionOf(item);
	}

	@Override
	public LayoutChar getCharAt(int x, int y) {
		return readerManager.findItemAt(x, y);
	}

	@Override
	public void prevPage() {
		// A fake swipe starting 10 px from the left edge and moving 1 px rightward, at half the
		// view height; `nextPage` mirrors it from the right edge.
		simulateTouchSwipe(10, viewHeight / 2, 1);
	}

	@Override
	public boolean isPageCurlAnim() {
		PageAnim anim = animView.getPageAnim();
		// Style 6 is the value `playTtsSection` switches to, so this reports whether the TTS page
		// style is active.
		return anim != null && anim.animType == 6;
	}

	@Override
	public void onSlopExceeded(MotionEvent event, int x, int y) {
		// The selector gets the press first; only when it does not claim it does the page
		// animation start tracking the touch.
		if (!touchDispatcher.onPressStart(event, x, y)) {
			animView.dispatchTouchDown(event, x, y);
		}
	}

	@Override
	public DzSelection getSelectionRange(LayoutChar start, LayoutChar end) {
		return readerManager.getSelectionBetween(start, end);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Children draw first, so the page bitmap, the page content and finally the selection
		// highlight are painted over both child views.
		super.dispatchDraw(canvas);

		readerManager.getPageRenderer().drawPageBitmap(canvas, readerManager.getCurrentDoc(), getCopyrightImg());
		readerManager.getPageRenderer().drawPageWithOptions(canvas, readerManager.getCurrentDoc(), readerManager.getPageList(), readerConfig);

		touchDispatcher.drawSelection(canvas);
	}

	@Override
	public void setScrollPosition(float percent) {
		readerManager.seekPercent(percent);
	}

	@Override
	public boolean canOperate() {
		return isAttachedToWindow();
	}

	public View getAnimView() {
		return animView;
	}

	public Bitmap getCopyrightImg() {
		return copyrightImg;
	}

	@Override
	public CharLine getCurrentTtsSection() {
		return ttsController.getCurrentChapter();
	}

	@Override
	public AkDocInfo getDocument() {
		return readerManager.getDocInfo();
	}

	@Override
	public boolean getLongPressEnabled() {
		return longPressEnabled;
	}

	@Override
	public Handler getMainHandler() {
		return mainHandler;
	}

	@Override
    public View getMainView() {
		return this;
	}

	@Override
    public View getPageView() {
		return pageView;
	}

	@Override
	public ScrollAnimHost getReaderAnim() {
		return animView;
	}

	@Override
	public ReadViewHost getReaderContainer() {
		return this;
	}

	@Override
	public ReaderListener getReaderListener() {
		return readerListener;
	}

	@Override
	public PageRenderer2 getRenderManager() {
		return renderManager;
	}

	@Override
	public List<LayoutChar> getSelectedChars() {
		return touchDispatcher.getSelectedItems();
	}

	@Override
	public int getViewHeight() {
		return viewHeight;
	}

	@Override
	public int getViewWidth() {
		return viewWidth;
	}

	/**
	 * Order matters: `pageView` needs `readerManager.getPageRenderer()`, and `animView` is added
	 * after `pageView` so it sits on top in the frame's drawing order.
	 */
	public void initManagers(Context context) {
		renderManager = new PageRenderer2(context, this);
		readerManager = new ReaderController(context, this);
		touchDispatcher = new TextSelector(this);
		ttsController = new LayoutCallback(this);
		gestureDetector = new GestureHandler(this, this);
		pageView = new DzPageView(context, readerManager.getPageRenderer());
		addView(pageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		animView = new DzAnimView(context, this);
		addView(animView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean isCharSelected(LayoutChar item) {
		PageLayout page = readerManager.getPageList();
		// Returns false when either the item or the current page list is missing; otherwise it
		// asks the page whether the item is one of its elements.
		if (item == null || page == null) {
			return false;
		}
		return page.containsElement(item);
	}

	@Override
	public boolean isCurlAnim() {
		// With long press disabled this always reports false. Otherwise it is true only for the
		// slide, scroll and cover animation classes.
		if (!longPressEnabled) {
			return false;
		}
		PageAnim anim = animView.getPageAnim();
		return anim instanceof SlidePageAnim || anim instanceof ScrollPageAnimation || anim instanceof CoverPageAnimation;
	}

	@Override
	public boolean isSelectionActive() {
		return touchDispatcher.hasSelection();
	}

	@Override
	public boolean isPageViewActive() {
		return pageView.hasVisibleOverlay();
	}

	@Override
	public boolean isTraditionalChinese() {
		return traditionalChineseEnabled;
	}

	@Override
	public boolean isTtsPlaying() {
		return false;
	}

	@Override
	public boolean isTtsSpeakable(String text) {
		return false;
	}

	@Override
	public void finishTts() {
		ttsController.onFinish();
	}

	@Override
	public void releaseDocs() {
		readerManager.releaseDocs();
	}

	@Override
	public void loadDocument(AkDocInfo doc) {
		readerManager.setDocInfo(doc);
	}

	@Override
	public void onTap(MotionEvent event, int x, int y) {
		if (!touchDispatcher.onClick(event, x, y)) {
			animView.handleTap(event, x, y);
		}
	}

	@Override
	public void clearSelection() {
		readerManager.updateLayout();
	}

	@Override
	public void checkTtsPosition(int pageNo) {
		// The receiver's view is redrawn even when there is no TTS chapter and the method returns
		// early.
		CharLine chapter = getCurrentTtsSection();
		animView.postInvalidate();

		if (chapter == null) {
			return;
		}
		// `pageNo` is treated as 1-based when picking the character within the chapter.
		LayoutChar elem = chapter.getChar(pageNo - 1);
		ChapterLayout currentChapter = readerManager.getCurrentDoc();
		PageLayout currentPage = readerManager.getPageList();

		if (elem == null || currentChapter == null || currentPage == null) {
			return;
		}

		// A page turn is requested when the spoken chapter's title differs from the displayed
		// chapter's text. It is also requested when the displayed page ends before the spoken
		// character's `timestamp` offset.
		if (!TextUtils.equals(chapter.chapterTitle, currentChapter.getFinalText())) {
			checkPageTurn(false);
		}else if(currentPage.getEndOffset() < elem.timestamp) {
			checkPageTurn(false);
		}
	}

	@Override
	public void nextPage() {
		// The swipe starts 10 px inside the right edge and moves 1 px leftward. For a 1080×1920
		// view it goes from (1070, 960) to (1069, 960).
		int rightX = viewWidth - 10;
		int midY = viewHeight / 2;
		simulateTouchSwipe(rightX, midY, -1);
	}

	@Override
	public void onDrag(MotionEvent e, int x, int y) {
		if (!touchDispatcher.onDrag(e, x, y)) {
			animView.dispatchMove(e, x, y);
		}
	}

	@Override
	public void onLongPressMove(MotionEvent e, int x, int y) {
		touchDispatcher.onScroll(e, x, y);
	}

	@Override
	public void onRelease(MotionEvent event, int x, int y) {
		if (!touchDispatcher.onTapUp(event, x, y)) {
			animView.dispatchTouchUp(event, x, y);
		}
	}

	/**
	 * 模拟滑动
	 * 
	 */
	public final void simulateTouchSwipe(int startX, int startY, int delta) {
		long downTime = SystemClock.uptimeMillis();
		lastEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, startX, startY, 0);
		dispatchTouchEvent(lastEvent);
		lastEvent = MotionEvent.obtain(downTime + 50L, downTime, MotionEvent.ACTION_MOVE, startX + delta, startY, 0);
		dispatchTouchEvent(lastEvent);
		lastEvent = MotionEvent.obtain(downTime + 100L, downTime, MotionEvent.ACTION_UP, startX, startY, 0);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				dispatchTouchEvent(lastEvent);
			}
		}, 100L);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A new finger-down stops any running scroll before the gesture handler sees the event.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			animView.abortScroll();
		}
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void pause() {
		animView.resetAnim();
	}

	@Override
	public void pauseAnim() {
		animView.dispatchTouchCancel();
	}

	@Override
	public void pausePageLoad() {
		// `pausePageLoad` and `refreshPageView` are opposites. One hides the animation layer and
		// lets the page view take touches; the other shows the animation layer and blocks them.
		pageView.setTouchEnabled(true);
		animView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean setPageBlocked(boolean direction) {
		return readerManager.renderPageWithAnim(direction);
	}

	@Override
	public void resetTts() {
		ttsController.onReset();
	}

	@Override
	public void refreshPageView() {
		animView.setVisibility(View.VISIBLE);
		pageView.setTouchEnabled(false);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// `ACTION_BATTERY_CHANGED` is a sticky broadcast, so registering delivers the current
		// battery state straight away and the indicator is filled before the first change.
		if (timeBatteryReceiver != null && getContext() != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_TIME_TICK);
			intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			getContext().registerReceiver(timeBatteryReceiver, intentFilter);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		// Unregistering a receiver that is not registered throws, for example when registration
		// was skipped; the exception is logged so detaching still completes.
		try {
			getContext().unregisterReceiver(timeBatteryReceiver);
		} catch (Exception e) {
			ThrowableUtil.printThrowable(e);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// The controller gets every new size, but the listener hears only of height-only changes
		// with a non-zero width. Going from 1080×1920 to 1080×1800 calls `onSizeException(1920,
		// 1800)`, while a rotation to 1920×1080 does not.
		readerManager.setViewSize(w, h);
		if (w > 0 && w == oldw && h != oldh) { //只检测宽度不变 高度变化的时候的情况ß
			getReaderListener().onSizeException(oldh, h);
		}
	}

	@Override
	public void clearCache() {
		readerManager.reloadCurrentDoc();
	}

	@Override
	public boolean updateLayout(boolean direction) {
		return readerManager.showCurrentPage(direction);
	}

	@Override
	public void resetTouch() {
		touchDispatcher.clearSelection();
	}

	@Override
	public void playTtsSection(CharLine chapter) {
		// Switches to style 6 unless it is already active, then pauses TTS before starting the
		// given chapter.
		if (!isPageCurlAnim()) {
			setAnimStyle(6);
		}
		ttsController.onPause();
		ttsController.onChapterStart(chapter);
	}

	@Override
	public void resumeTts() {
		ttsController.onResume();
	}

	@Override
	public void setAdView(View view) {
		pageView.setAdView(view);
	}

	@Override
	public void setAnimStyle(int style) {
		readerManager.setAnimStyle2(style);
	}

	@Override
	public void setChapterEndView(View view) {
		pageView.setChapterEndView(view);
	}

	@Override
	public void setColorStyle(int id) {
		readerManager.setPageStyle(id);
	}

	@Override
	public void setCopyrightImg(Bitmap bitmap) {
		// Null is stored without a redraw. A bitmap is scaled by the small margin of metrics
		// computed from the view's current size, so calling before layout uses a 0×0 size.
		if (bitmap == null) {
			copyrightImg = bitmap;
		} else {
			copyrightImg = BitmapUtil.scaleBitmap(bitmap, new ReaderLayoutMetrics(getContext(), getWidth(), getHeight()).marginSmall);
			postInvalidate();
		}
	}

	public boolean getPageCurlCacheEnable() {
		return false;
	}

	@Override
	public void setLayoutStyle(int style) {
		readerManager.setTextSize(style);
	}

	public void setLongPressEnabled(boolean enabled) {
		longPressEnabled = enabled;
	}

	@Override
	public void setReaderListener(ReaderListener listener) {
		// A null argument is replaced by a default instance, so these setters never leave the
		// field null; `setTtsListener` follows the same rule.
		if (listener == null) {
			readerListener = new DefaultReaderListener();
		}else {
			readerListener = listener;
		}

	}

	@Override
	public void setSelection(DzSelection sel) {
		readerManager.removeSelection(sel);
	}

	@Override
	public void applySelection(DzSelection sel) {
		readerManager.setSelection(sel);
	}

	@Override
	public void setSpeed(int speed) {
		animView.setSpeed(speed);
	}

	@Override
	public void setTraditionalChineseEnable(boolean enabled) {
		traditionalChineseEnabled = enabled;
	}

	@Override
	public void setTtsListener(LayoutContext listener) {
		if (listener == null) {
			ttsListener = new LayoutContext();
		}else {
			ttsListener = listener;
		}

	}

	@Override
	public void setTtsSpeed(String speed) {
		ttsController.onTitle(speed);
		playTtsSection(getCurrentTtsSection());
	}

	@Override
	public void setTtsText(String text, String channel) {
		ttsController.onInfo(text, channel);
		playTtsSection(getCurrentTtsSection());
	}

	@Override
	public boolean checkPageTurn(boolean forward) {
		return readerManager.turnToAdjacentPage(forward);
	}

	@Override
	public int getTtsState(BookEntry doc) {
		// Mode 3 is started first. The mode is then read again, so a start that leaves it at 1
		// also triggers `getPriority`. The returned value is the mode after both steps.
		if (ttsController.getMode() == 3) {
			ttsController.onStart();
		}
		if (ttsController.getMode() == 1) {
			ttsController.getPriority(doc, ttsListener);
		}
		return ttsController.getMode();
	}

	@Override
	public void setVoicePlusType(int speed) {
		ttsController.onPageChanged(speed);
		playTtsSection(getCurrentTtsSection());
	}

	@Override
	public CharLine getSectionAt(LayoutChar item, boolean direction) {
		return readerManager.loadPageData(item, direction);
	}

	@Override
	public void skipTtsSection() {
		ttsController.onClose();
	}

	@Override
	public void stop() {
		animView.releaseAnim();
	}

	@Override
	public void restartTts() {
		// Starts TTS, checks the position with page 0 and restores the animation style saved in
		// the reader settings.
		ttsController.onStart();
		checkTtsPosition(0);
		setAnimStyle(ReaderSettings.getInstance(getContext()).getAnimStyle());
	}

}
