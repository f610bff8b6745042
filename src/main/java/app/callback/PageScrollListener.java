/*
 * Callback contract for page scrolling: scroll-state changes, the scrolled position with two page
 * flags, and scroll end.
 */
package app.callback;

import com.tormedex.view.PageView.ScrollState;

public interface PageScrollListener {

    void onScrollStateChanged(ScrollState state);

    void onPageScrolled(int position, boolean showOldPage, boolean showNextPage);

    void onScrollEnd();
}
