/*
 * Declares what a reading view's host provides: a Handler, page-ready notification, page blocking,
 * refresh, page-turn checks, the page View, layout updates and pausing page loading.
 */
package reader;

import android.os.Handler;
import android.view.View;

import app.epub.ChapterLayout;
import app.epub.PageLayout;

/**
 * 阅读视图对外暴露的宿主接口。
 */
public interface ReadViewHost {
    Handler getMainHandler();

    void onPageReady(ChapterLayout chapterLayout, PageLayout pageLayout);

    boolean setPageBlocked(boolean blocked);

    void refreshPageView();

    boolean checkPageTurn(boolean order);

    View getPageView();

    boolean updateLayout(boolean isFromUser);

    boolean canOperate();

    void pausePageLoad();
}
