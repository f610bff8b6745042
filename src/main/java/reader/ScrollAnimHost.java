/*
 * Declares what a scrolling-read host exposes: starting and stopping scroll animation, its
 * Scroller, the fling style and visibility.
 */
package reader;

import android.widget.Scroller;

/**
 * 滚动阅读相关组件的宿主接口。
 */
public interface ScrollAnimHost {
    /**
     * 启动滚动动画
     */
    void startAnimation();

    /**
     * 停止滚动动画
     */
    void stopAnimation();

    Scroller getScroller();

    void setAnimStyle(int animFlingStyle);

    int getVisibility();
}
