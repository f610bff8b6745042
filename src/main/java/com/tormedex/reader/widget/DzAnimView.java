/*
 * DzAnimView hosts a single PageAnim at a time and forwards touch, tap, scroll and draw calls to
 * it. Every forwarder does nothing while no animation is set. setAnimStyle always builds a fresh
 * instance and stops the previous one first. The view owns one Scroller, which it hands to the
 * animation in computeScroll and exposes through getScroller.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import reader.popup.ReaderContext;

import app.model3.ReaderSettings;

import app.reader.page.ScrollPageAnimation;
import app.reader.page.SlidePageAnimation;
import app.reader.page.PageAnim;
import app.reader.page.CoverPageAnimation;
import app.reader.page.SlidePageAnim;
import app.reader.page.TtsHighlightAnim;
import app.reader.page.VerticalScrollAnim;

import reader.ScrollAnimHost;

/**
 * 翻页动画视图：把触摸、绘制和滚动分发给当前的翻页动画。
 *
 */
public class DzAnimView extends View implements ScrollAnimHost {

    public PageAnim pageAnim;
    public ReaderContext host;
    public final Scroller scroller;
    public DzAnimView(Context context, ReaderContext host) {
        super(context);
        this.host = host;
        this.scroller = new Scroller(context);
    }

    /**
     * Forwards to the animation's onLongPress together with the gesture's first point.
     */
    public void dispatchMove(MotionEvent event, int firstX, int firstY) {
        if (pageAnim != null) pageAnim.onLongPress(event, firstX, firstY);
    }

    public void dispatchTouchDown(MotionEvent event, int x, int y) {
        if (pageAnim != null) pageAnim.onTouchDown(event, x, y);
    }

    public void dispatchTouchUp(MotionEvent event, int x, int y) {
        if (pageAnim != null) pageAnim.onLongPressUp(event, x, y);
    }

    public void dispatchTouchCancel() {
        if (pageAnim != null) pageAnim.onStart();
    }

    /**
     * 处理屏幕点击：左右各三分之一交给翻页动画，中间区域回调菜单点击。
     */
    public void handleTap(MotionEvent event, int firstX, int firstY) {
        // Splits the width into thirds, with the boundaries going to the side zones. On a 1080 px
        // view, x ≤ 360 goes to onSwipeRelease and x ≥ 720 goes to onSwipeReleaseBack. Anything in
        // between goes to the host's menu click.
        if (firstX <= getWidth() / 3f) {
            if (pageAnim != null) pageAnim.onSwipeRelease(event, firstX, firstY);
        } else if (firstX >= getWidth() * 2 / 3f) {
            if (pageAnim != null) pageAnim.onSwipeReleaseBack(event, firstX, firstY);
        } else {
            host.getReaderListener().onMenuAreaClick();
        }
    }

    public void abortScroll() {
        // computeScrollOffset returns true only while a scroll is running, so abortAnimation is
        // called only then.
        if (scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
    }

    public void resetAnim() {
        if (pageAnim != null) pageAnim.onCancel();
    }

    @Override
    public void computeScroll() {
        // The framework calls this during drawing, and the animation advances the shared scroller
        // from here.
        if (pageAnim != null) pageAnim.computeScroll(scroller);
    }

    public PageAnim getPageAnim() {
        return pageAnim;
    }

    @Override
    public Scroller getScroller() {
        return scroller;
    }

    public void drawAnim(Canvas canvas) {
        if (pageAnim != null) pageAnim.drawPage(canvas);
    }

    public void releaseAnim() {
        if (pageAnim != null) pageAnim.onStop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 将画布裁剪为 view 尺寸，防止动画绘制超出边界
        canvas.clipRect(0, 0, getWidth(), getHeight());
        drawAnim(canvas);
    }

    @Override
    public void startAnimation() {
        postInvalidate();
    }

    @Override
    public void stopAnimation() {
        // 按当前动画类型重新设置动画样式，没有动画时使用设置中的样式
        if (pageAnim != null) {
            // Rebuilds an animation of the same type, which discards the old instance's state.
            // With no animation yet, it uses the style stored in the reader settings.
            setAnimStyle(pageAnim.animType);
        } else {
            setAnimStyle(ReaderSettings.getInstance(host.getContext()).getPageAnimStyle());
        }
    }

    /**
     * 设置动画样式（每次都重新创建动画实例）。
     */
    @Override
    public void setAnimStyle(int animStyle) {
        // The outgoing animation is stopped before it is replaced.
        if (pageAnim != null) {
            pageAnim.onStop();
        }

        // Style mapping: 0 gives slide, 1 gives cover, 3 gives vertical scroll, 4 and 5 give
        // ScrollPageAnimation with true and false, and 6 gives TTS highlight. Any other value,
        // including 2, falls to SlidePageAnim. The position of default among the cases does not
        // change this.
        switch (animStyle) {
            case 0:
                pageAnim = new SlidePageAnimation(host);
                break;
            case 1:
                pageAnim = new CoverPageAnimation(host);
                break;
            default:
                pageAnim = new SlidePageAnim(host);
                break;
            case 3:
                pageAnim = new VerticalScrollAnim(host);
                break;
            case 4:
                pageAnim = new ScrollPageAnimation(host, true);
                break;
            case 5:
                pageAnim = new ScrollPageAnimation(host, false);
                break;
            case 6:
                pageAnim = new TtsHighlightAnim(host);
                break;
        }

        // Posts an invalidate so the new animation draws at once.
        startAnimation();
    }

    /**
     * 设置动画速度。
     */
    public void setSpeed(int speed) {
        // Applies only to the current instance. setAnimStyle does not reapply it to the instance
        // it creates.
        if (pageAnim != null) {
            pageAnim.setSpeed(speed);
        }
    }
}
