/*
 * Callbacks for taps on the previous-page, next-page and menu areas of a page.
 */
package reader.pager;

/**
 * 页面点击区域的回调
 */
public interface OnPageTurnListener {

    void onTurnPreClick();

    void onTurnNextClick();

    void onMenuAreaClick();

}
